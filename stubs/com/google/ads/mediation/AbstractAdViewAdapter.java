// Stand-in for the Mobile Ads mediation adapter base class; the app only passes one along.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
