// Stand-in for Facebook login (a sign-in service): logging in answers the fragment's onActivityResult on
// the main looper, which reaches the registered callback as onCancel, or as onSuccess when a test has
// called signInForTest beforehand.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LoginManager {
    private static final int REQUEST_CODE = 0xFB;
    private static final LoginManager INSTANCE = new LoginManager();
    private static Map<String, String> account;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Signs an account in for the following logins; its fields are what a "me" request answers. */
    public static void signInForTest(String id, String firstName, String lastName, String email) {
        account = new HashMap<>();
        account.put("id", id);
        account.put("first_name", firstName);
        account.put("last_name", lastName);
        account.put("name", firstName + " " + lastName);
        account.put("email", email);
    }

    public static void signOutForTest() {
        account = null;
    }

    /** The signed-in account's fields when it has this id, else null. */
    public static Map<String, String> findAccount(String userId) {
        return account != null && account.get("id").equals(userId) ? account : null;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                AccessToken token = new AccessToken(data.getStringExtra("token"), data.getStringExtra("user_id"));
                callback.onSuccess(new LoginResult(token));
            } else {
                // Any non-OK result reaches onCancel; onError is never called here, unlike the
                // real SDK.
                callback.onCancel();
            }
        });
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        Intent data = new Intent();
        int resultCode = Activity.RESULT_CANCELED;
        if (account != null) {
            // The token is a fresh random UUID on each login.
            data.putExtra("user_id", account.get("id")).putExtra("token", UUID.randomUUID().toString());
            resultCode = Activity.RESULT_OK;
        }
        int result = resultCode;
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(REQUEST_CODE, result, data));
    }
}
