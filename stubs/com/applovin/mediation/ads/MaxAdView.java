// Plain stand-in for AppLovin MAX (an ad service, not rebuilt): a banner that stays an empty view.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxAdView extends FrameLayout {
    public final String adUnitId;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    /**
     * Fetches nothing, unlike MAX; the banner stays empty.
     */
    public void loadAd() {
    }

    /** The empty banner holds nothing to release. */
    public void destroy() {
    }
}
