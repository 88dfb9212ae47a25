// Plain stand-in for AdMob (an ad service, not rebuilt): a load error (never raised here).
package com.google.android.gms.ads;

public class LoadAdError {
}
