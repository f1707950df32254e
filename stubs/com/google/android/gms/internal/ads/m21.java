// Stand-in for Tink's Registry holder (minified ads.m21): the current key manager registry.
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicReference;

public final class m21 {
    public static final AtomicReference a = new AtomicReference(new a21());
}
