package com.google.ads.mediation;

// Stand-in for the Mobile Ads mediation adapter base class; the app only passes one along.
public abstract class AbstractAdViewAdapter {
}
