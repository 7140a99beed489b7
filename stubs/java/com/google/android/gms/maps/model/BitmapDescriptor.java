// Stand-in for Google Play services maps' BitmapDescriptor: a marker icon, here only the hue of a
// default marker; no bitmap.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }

    public float getHue() {
        return hue;
    }
}
