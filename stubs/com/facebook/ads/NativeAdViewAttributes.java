// Stand-in for the Audience Network SDK; it contacts nothing.
// Only the background and title colours show in NativeAdView's plain rendering.
package com.facebook.ads;

import android.graphics.Color;

public class NativeAdViewAttributes {
    int backgroundColor = Color.WHITE;
    int titleTextColor = Color.BLACK;

    public NativeAdViewAttributes setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public NativeAdViewAttributes setTitleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    /**
     * The colour is not stored, so it is never rendered; in the SDK it colours the description
     * text.
     */
    public NativeAdViewAttributes setDescriptionTextColor(int color) {
        return this;
    }

    /**
     * The colour is dropped here as well; the SDK uses it for the call-to-action button's
     * background.
     */
    public NativeAdViewAttributes setButtonColor(int color) {
        return this;
    }

    /**
     * The colour is dropped here as well; the SDK uses it for the button's label.
     */
    public NativeAdViewAttributes setButtonTextColor(int color) {
        return this;
    }
}
