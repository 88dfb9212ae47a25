// Plain stand-in for AdMob (an ad service, not rebuilt): loads succeed at once; a shown ad reports
// opened, then (posted to the main looper) it is no longer loaded and reports closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Skips AdMob's ad unit id check and fetch; always succeeds at once.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        if (listener != null) {
            listener.onAdOpened();
        }
        // Closes itself; in AdMob the user closes it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = false;
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
    }
}
