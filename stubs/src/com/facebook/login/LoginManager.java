// Stand-in for the Facebook SDK's LoginManager (facebook-login; Facebook's login cannot be had here): starts the
// login screen for a result and reads its answer. With no Facebook account on this device the answer is
// "cancelled" unless the result intent carries a profile (toIntent, as a test's own call makes it); a profile
// signs its user in with a new access token, whose "me" Graph request then answers that profile.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    /** The request code the SDK's login screen answers on. */
    public static final int REQUEST_CODE = 64206;
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The login screen's answer for the user of this profile (with at least its "id"), as an activity result intent. */
    public static Intent toIntent(JSONObject profile) {
        return new Intent().putExtra("facebook.profile", profile.toString());
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent("com.facebook.LOGIN").setPackage(activity.getPackageName())
                .putExtra("permissions", permissions.toArray(new String[0])), REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Registry) callbackManager).register(REQUEST_CODE, (resultCode, data) -> {
            String profile = data == null ? null : data.getStringExtra("facebook.profile");
            if (resultCode != Activity.RESULT_OK || profile == null) {
                callback.onCancel();
                return;
            }
            try {
                JSONObject user = new JSONObject(profile);
                // The SDK saves the new token as the current access token and records the granted
                // permissions. This token is a random UUID that is not saved and carries no
                // permissions, so only GraphRequest's in-memory map can answer for it.
                AccessToken token = new AccessToken(UUID.randomUUID().toString(), user.getString("id"));
                GraphRequest.PROFILES.put(token.getToken(), user);
                callback.onSuccess(new LoginResult(token));
            } catch (JSONException e) {
                callback.onError(new FacebookException(e.getMessage()));
            }
        });
    }
}
