// Stand-in for the Google Mobile Ads SDK's banner view (see AdListener.java): a bar with the word
// "Ad" once a request is filled.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Extends TextView here; the SDK's AdView is a ViewGroup that holds the ad's own views.
 */
public class AdView extends TextView {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(final AdRequest request) {
        this.request = request;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (request.fills(adUnitId)) {
                    setText("Ad");
                    setTextColor(Color.WHITE);
                    setBackgroundColor(Color.DKGRAY);
                    // Width is taken in raw pixels and the height is never set, while the SDK
                    // sizes banners in density-independent pixels.
                    setWidth(adSize.width > 0 ? adSize.width : getResources().getDisplayMetrics().widthPixels);
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        setText("");
    }
}
