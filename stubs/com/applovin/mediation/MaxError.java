// Plain stand-in for AppLovin MAX (an ad service, not rebuilt): an ad error.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
