// Stand-in for Play services location: this device has no location, so a settings check answers
// SETTINGS_CHANGE_UNAVAILABLE (location off and nothing here can turn it on).
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public class LocationServices {
    public static final Object API = new Object();
    public static final Settings SettingsApi = new Settings();

    public static FusedLocationProviderClient getFusedLocationProviderClient(android.content.Context context) {
        return new FusedLocationProviderClient();
    }

    public static class Settings {
        public PendingResult<LocationSettingsResult> checkLocationSettings(
                GoogleApiClient client, LocationSettingsRequest request) {
            // The client and request are ignored.
            return new PendingResult<>(new LocationSettingsResult(
                    new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)));
        }
    }

    public static class PendingResult<R> {
        private final R result;

        PendingResult(R result) {
            this.result = result;
        }

        /** Calls back at once: the answer is known. */
        public void setResultCallback(ResultCallback<? super R> callback) {
            callback.onResult(result);
        }
    }
}
