// Plain stand-in for AppLovin MAX (an ad service, not rebuilt): loads succeed at once; a shown ad
// reports displayed, then (posted to the main looper) it is hidden and no longer ready.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    public final String adUnitId;
    private final MaxAd ad = new MaxAd() { };
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports loaded at once and never fails, unlike MAX, which loads over the network and calls
     * back later, possibly with onAdLoadFailed.
     */
    public void loadAd() {
        ready = true;
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    /** Drops the listener and the loaded ad. */
    public void destroy() {
        listener = null;
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        if (listener != null) {
            listener.onAdDisplayed(ad);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = false;
                if (listener != null) {
                    listener.onAdHidden(ad);
                }
            }
        });
    }
}
