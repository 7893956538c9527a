// Stand-in for the Google Mobile Ads service, which is not rebuilt here: the load callback only.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }
}
