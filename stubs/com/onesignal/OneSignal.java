package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK (no push server here): it keeps the set-up that init() finished.
 */
public class OneSignal {

    public enum OSInFocusDisplayOption { Notification }

    public static Builder current;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
            // Only stores this builder; the real init starts the push SDK.
            current = this;
        }
    }
}
