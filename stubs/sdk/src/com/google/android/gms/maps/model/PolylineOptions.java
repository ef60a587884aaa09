// Stand-in for Google Maps' PolylineOptions (no map renderer here).
package com.google.android.gms.maps.model;

public class PolylineOptions {
    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions add(LatLng point) {
        return this;
    }
}
