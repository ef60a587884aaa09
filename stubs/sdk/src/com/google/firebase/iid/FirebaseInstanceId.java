// Stand-in for Firebase Instance ID: the token is made on the device, a random UUID kept for the process.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final InstanceIdResult result = new InstanceIdResult(UUID.randomUUID().toString());

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return new Task<>(result);
    }

    public static class InstanceIdResult {
        private final String token;

        InstanceIdResult(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }
}
