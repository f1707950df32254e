// Stand-in for the measurement SDK's client (minified measurement.e1_2): runs posted tasks over its values by kind.
package com.google.android.gms.internal.measurement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class e1_2 {
    public final Map<Integer, String> a = new ConcurrentHashMap<>();

    public void f(Runnable task) {
        task.run();
    }
}
