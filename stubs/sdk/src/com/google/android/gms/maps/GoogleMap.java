// Stand-in for Google Maps' GoogleMap: there is no map renderer here, so the map never loads and
// draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

public class GoogleMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    /** Never called back: nothing is rendered here. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
    }

    /**
     * Returns nothing, unlike Google Maps, which returns a Marker.
     */
    public void addMarker(MarkerOptions options) {
    }

    public void moveCamera(CameraUpdateFactory.CameraUpdate update) {
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline();
    }
}
