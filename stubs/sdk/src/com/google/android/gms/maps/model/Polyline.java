// Stand-in for Google Maps' Polyline (no map renderer here).
package com.google.android.gms.maps.model;

public class Polyline {
    public void remove() {
    }
}
