// Stand-in for the Audience Network SDK; it contacts nothing.
// Renders a native ad as a plain text view of its placement id.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        return render(context, nativeAd, new NativeAdViewAttributes());
    }

    public static View render(Context context, NativeAd nativeAd, NativeAdViewAttributes attributes) {
        // A TextView takes the place of the SDK's template, which lays out the ad's title, media
        // and call-to-action button.
        TextView view = new TextView(context);
        view.setText(nativeAd.getPlacementId());
        view.setBackgroundColor(attributes.backgroundColor);
        view.setTextColor(attributes.titleTextColor);
        return view;
    }
}
