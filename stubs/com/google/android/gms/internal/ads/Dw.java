// Stand-in for the ads SDK's future callback: o gets the result, u the failure.
package com.google.android.gms.internal.ads;

public interface Dw {

    void o(Object result);

    void u(Throwable failure);
}
