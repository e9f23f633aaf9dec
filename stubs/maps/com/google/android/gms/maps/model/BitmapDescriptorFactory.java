// Stand-in for the Google Maps Android API (play-services-maps), not the real library: a plain
// Java class that lets the app run without Play services. Nothing is rendered.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Makes BitmapDescriptors; nothing is loaded. a(..) are the obfuscated names. */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(0, image);
    }

    /** Obfuscated fromResource. */
    public static BitmapDescriptor a(int resourceId) {
        return fromResource(resourceId);
    }

    /** Obfuscated fromBitmap. */
    public static BitmapDescriptor a(Bitmap image) {
        return fromBitmap(image);
    }
}
