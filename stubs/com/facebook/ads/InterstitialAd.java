package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network interstitial (no ad server, no ad screen here): loading
 * succeeds, and a shown ad is dismissed at once.
 */
public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;
    private boolean loaded;
    public boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports onAdLoaded before returning; the real SDK answers later and may call onError
     * instead.
     */
    public void loadAd() {
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        loaded = false;
        listener.onInterstitialDismissed(this);
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
