// Stand-in for Google Maps' LatLngBounds (no map renderer here).
package com.google.android.gms.maps.model;

public class LatLngBounds {
    public static class Builder {
        public Builder include(LatLng point) {
            return this;
        }

        /**
         * Succeeds even with no points, unlike Google Maps.
         */
        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
