// Stand-in for the Google Mobile Ads listener: only the closing of an ad is told.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
