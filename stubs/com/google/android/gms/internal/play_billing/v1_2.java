// Stand-in for Play Billing's log event (minified play_billing.v1_2): failure code, operation and result.
package com.google.android.gms.internal.play_billing;

import b3.g_2;

public final class v1_2 {
    public final int code;
    public final int operation;
    public final g_2 result;

    public v1_2(int code, int operation, g_2 result) {
        this.code = code;
        this.operation = operation;
        this.result = result;
    }

    @Override
    public String toString() {
        return "event " + code + " op " + operation + ": " + result;
    }
}
