// Stand-in for Play services' fused location client: this device never has a fix, so the last location is null.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.tasks.Task;

public class FusedLocationProviderClient {
    public Task<Location> getLastLocation() {
        return new Task<>(null);
    }
}
