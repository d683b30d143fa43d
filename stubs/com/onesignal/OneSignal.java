package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK (no push server here): it keeps the set-up that a() finished.
 */
public class OneSignal {

    public enum OSInFocusDisplayOption { Notification }

    public static Builder current;

    public static Builder b(Context context) {
        return new Builder();
    }

    public static class Builder {
        public OSInFocusDisplayOption displayOption;
        public boolean unsubscribeWhenDisabled;

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder a(boolean unsubscribe) {
            unsubscribeWhenDisabled = unsubscribe;
            return this;
        }

        public void a() {
            current = this;
        }
    }
}
