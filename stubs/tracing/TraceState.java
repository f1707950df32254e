// Stand-in for androidx.tracing's enabled check (tracing.TraceState), handed on to androidx.tracing.Trace.
package tracing;

public final class TraceState {
    public static boolean isEnabled() {
        return androidx.tracing.Trace.isEnabled();
    }
}
