// Stand-in for Play services' Status: a status code; no resolution can be started here.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

public class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // Always throws, unlike Play services, which starts the resolution.
        throw new IntentSender.SendIntentException("no resolution on this device");
    }
}
