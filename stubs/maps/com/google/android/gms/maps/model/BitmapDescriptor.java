// Stand-in for the Google Maps Android API (play-services-maps), not the real library: a plain
// Java class that lets the app run without Play services. Nothing is rendered.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** An image for a marker or overlay: a drawable resource id or a bitmap, kept as given. */
public final class BitmapDescriptor {

    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** Test hook: the resource id, or 0 for a bitmap. */
    public int getResourceId() {
        return resourceId;
    }

    /** Test hook: the bitmap, or null for a resource. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
