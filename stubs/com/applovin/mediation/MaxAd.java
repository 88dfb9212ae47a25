// Plain stand-in for AppLovin MAX (an ad service, not rebuilt): an ad passed to listeners.
package com.applovin.mediation;

public interface MaxAd {
}
