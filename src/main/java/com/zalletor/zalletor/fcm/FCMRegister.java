package com.zalletor.zalletor.fcm;

import android.content.Context;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zalletor.zalletor.api.API;

/**
 * Gets the Firebase Cloud Messaging token of the device. The listener always gets an answer: the
 * token, or "" when Firebase gives none, so a start or a login that waits for it goes on.
 */
public class FCMRegister {

    public interface OnFCMRegisterListener {
        void onFCMRegistered(String token);
    }

    private final Context context;

    public FCMRegister(Context context) {
        this.context = context;
    }

    public void register(OnFCMRegisterListener listener) {
        register(listener, null);
    }

    /**
     * With a user hash, a token that was got is also sent to the server for that user (on a
     * background thread, as API.setTokenFCM blocks).
     */
    public void register(OnFCMRegisterListener listener, String userHash) {
        try {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnSuccessListener(result -> {
                        String token = result.getToken();
                        if (userHash != null && token != null && !token.isEmpty()) {
                            new Thread(() -> API.setTokenFCM(token, userHash)).start();
                        }
                        listener.onFCMRegistered(token != null ? token : "");
                    })
                    .addOnFailureListener(e -> {
                        Log.e(FCMRegister.class.getSimpleName(), "No FCM token: " + e.getMessage());
                        listener.onFCMRegistered("");
                    });
        } catch (IllegalStateException e) {
            // Firebase is not set up in this process (no FirebaseApp): there is no token.
            Log.e(FCMRegister.class.getSimpleName(), "No FCM token: " + e.getMessage());
            listener.onFCMRegistered("");
        }
    }
}
