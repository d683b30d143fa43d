package com.facebook.ads;

/**
 * Stand-in for the Audience Network interstitial listener: a loaded, b clicked, c impression,
 * d displayed, e dismissed.
 */
public interface InterstitialAdListener {

    void a(Ad ad);

    void onError(Ad ad, AdError adError);

    void b(Ad ad);

    void c(Ad ad);

    void d(Ad ad);

    void e(Ad ad);
}
