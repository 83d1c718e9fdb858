package com.google.android.gms.internal.ads;

// Stand-in for the ads SDK's future callback: o gets the result, u the failure.
public interface Dw {

    void o(Object result);

    void u(Throwable failure);
}
