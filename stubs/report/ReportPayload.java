// Stand-in for a Crashlytics report payload (encoded by the encoder registered for its class).
package report;

public class ReportPayload {
}
