package com.facebook.ads;

/**
 * Stand-in for the Audience Network settings (no ad server here).
 */
public class AdSettings {

    /**
     * Empty here; the real SDK marks the device for test ads.
     */
    public static void addTestDevice(String deviceId) {
    }
}
