// Stand-in for the Facebook SDK. The login and share screens that LoginManager and ShareDialog open
// with startActivityForResult answer through the activity's onActivityResult, which hands the answer
// on here: the callback registered for that request code gets onError when the answer carries an
// error message (extra ERROR), else onSuccess for RESULT_OK and onCancel for anything else.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class CallbackManager {
    public static final String ERROR = "com.facebook.ERROR";

    private final Map<Integer, Callback> callbacks = new HashMap<>();

    private interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    public <RESULT> void register(int requestCode, FacebookCallback<RESULT> callback, Function<Intent, RESULT> success) {
        callbacks.put(requestCode, (resultCode, data) -> {
            String error = data == null ? null : data.getStringExtra(ERROR);
            if (error != null) {
                callback.onError(new FacebookException(error));
            } else if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(success.apply(data));
            } else {
                callback.onCancel();
            }
        });
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.onActivityResult(resultCode, data);
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
