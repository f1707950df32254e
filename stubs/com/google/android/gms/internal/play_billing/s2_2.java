// Stand-in for Play Billing's immutable list (minified play_billing.s2_2).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class s2_2 extends AbstractList<Object> {
    private final Object[] items;

    private s2_2(Object[] items) {
        this.items = items;
    }

    public static s2_2 o(List list) {
        // Null elements are kept here, whereas a Guava-style ImmutableList copy throws
        // NullPointerException on them.
        return new s2_2(new ArrayList<Object>(list).toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
