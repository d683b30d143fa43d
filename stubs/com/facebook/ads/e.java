package com.facebook.ads;

/**
 * Stand-in for the Audience Network settings (no ad server here).
 */
public class e {

    public static void a(String deviceId) {
    }
}
