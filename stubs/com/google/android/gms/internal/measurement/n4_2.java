// Stand-in for Google Maps' BitmapDescriptorFactory.fromResource (minified n4_2.s).
package com.google.android.gms.internal.measurement;

import com.google.android.gms.maps.model.BitmapDescriptor;

public final class n4_2 {
    public static BitmapDescriptor s(int resourceId) {
        // There is no initialization check here, whereas Google Maps' fromResource throws when the
        // descriptor factory is not yet initialized.
        return new BitmapDescriptor(resourceId);
    }
}
