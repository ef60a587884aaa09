// Stand-in for Google Maps' SupportMapFragment: there is no map renderer here, so it shows an empty
// view and hands out a GoogleMap that never loads.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    public interface OnMapReadyCallback {
        void onMapReady(GoogleMap map);
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Hands a new, never-loading map to each call, before returning.
        callback.onMapReady(new GoogleMap());
    }
}
