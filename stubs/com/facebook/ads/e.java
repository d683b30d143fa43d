package com.facebook.ads;

/**
 * Stand-in for the Audience Network settings: a(id) would register a test device; no ad server here.
 */
public class e {

    public static void a(String deviceId) {
    }
}
