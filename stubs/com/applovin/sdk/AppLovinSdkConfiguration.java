// Plain stand-in for the AppLovin SDK (an ad service, not rebuilt): the configuration given on init.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
