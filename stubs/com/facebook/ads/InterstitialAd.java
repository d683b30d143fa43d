package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network interstitial (no ad server, no ad screen here): loading
 * succeeds until it is destroyed, and a shown ad is dismissed at once.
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

    public void a() {
        loaded = !destroyed;
        if (loaded) listener.a(this);
        else listener.onError(this, new AdError("Ad was destroyed"));
    }

    public boolean c() {
        return loaded;
    }

    public void d() {
        listener.d(this);
        listener.c(this);
        loaded = false;
        listener.e(this);
    }

    public void b() {
        destroyed = true;
        loaded = false;
    }
}
