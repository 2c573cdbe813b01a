// Stand-in for the Google Mobile Ads AdMob adapter, which no registry here serves: the class that
// keys a request's network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
