// Stand-in for the ads SDK's latency listener (minified e11): detailed h and plain e records.
package com.google.android.gms.internal.ads;

public interface e11 {
    void h(int event, long startMillis, String label);

    void e(int event, long startMillis);
}
