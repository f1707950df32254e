// Stand-in for the measurement SDK's blocking result receiver (minified measurement.r0_2).
package com.google.android.gms.internal.measurement;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class r0_2 {
    private final CountDownLatch a = new CountDownLatch(1);
    private volatile String b;

    public void a(String result) {
        b = result;
        a.countDown();
    }

    public String K1(long timeoutMillis) {
        try {
            a.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return b;
    }
}
