// Stand-in for the ads SDK's signal webview (type only).
package signals;

public class SignalWebView {
}
