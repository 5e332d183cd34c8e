// Stand-in for Google Mobile Ads' banner view, which no registry here serves: it only logs the request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only logs; the library's version fetches a banner.
     */
    public void loadAd(AdRequest adRequest) {
        Log.d("Ads", "banner loadAd, request agent " + adRequest.requestAgent);
    }
}
