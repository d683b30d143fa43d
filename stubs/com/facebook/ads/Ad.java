package com.facebook.ads;

/**
 * Stand-in for the Audience Network ad type (no ad server here).
 */
public interface Ad {
}
