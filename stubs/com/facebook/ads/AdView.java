package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Audience Network banner (no ad server here): an empty view.
 */
public class AdView extends View implements Ad {

    public boolean loaded, destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Only sets a flag; the real banner fetches an ad from the network asynchronously.
     */
    public void loadAd() {
        loaded = !destroyed;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
