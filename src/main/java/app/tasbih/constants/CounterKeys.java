/*
 * Holds one shared ResourceKeys instance built from three short keys.
 */
package app.tasbih.constants;

import keys.ResourceKeys;

public abstract class CounterKeys {

    public static final ResourceKeys keys =
            ResourceKeys.of("nm", "hd", "it");

}
