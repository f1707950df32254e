// Stand-in for the ads SDK's multi-purpose Runnable (minified ads.q5_2); kind 7 evaluates a script in a WebView.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

import app.util2.AppHelper;

public final class q5_2 implements Runnable {
    private final Object a, b, c;
    private final int d;

    public q5_2(Object a, Object b, Object c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public void run() {
        if (d == 7) {
            AppHelper.evaluateJs((WebView) b, (String) c);
        }
    }
}
