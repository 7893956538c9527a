// Stand-in for the Google Mobile Ads service, which is not rebuilt here: a plain view that holds the
// banner's place (its layout gives it a solid colour); loading fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
