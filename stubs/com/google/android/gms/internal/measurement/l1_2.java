// Stand-in for the measurement SDK's posted lookup task (minified measurement.l1_2): hands the client's value to the receiver.
package com.google.android.gms.internal.measurement;

public final class l1_2 implements Runnable {
    private final e1_2 a;
    private final r0_2 b;
    private final int c;

    public l1_2(e1_2 client, r0_2 receiver, int kind) {
        this.a = client;
        this.b = receiver;
        this.c = kind;
    }

    @Override
    public void run() {
        b.a(a.a.get(c));
    }
}
