// Stand-in for the Google Mobile Ads SDK's interstitial (see AdListener.java): show() opens a plain
// dialog with the word "Ad"; a tap on it leaves the application (a click), and dismissing it is the
// user's close.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(final AdRequest request) {
        main.post(new Runnable() {
            @Override
            public void run() {
                loaded = request.fills(adUnitId);
                if (loaded) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Dialog dialog = new Dialog(context);
        TextView text = new TextView(context);
        text.setText("Ad");
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only fires the callback here; the SDK's click opens the ad's landing page.
                adListener.onAdLeftApplication();
            }
        });
        dialog.setContentView(text);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                adListener.onAdClosed();
            }
        });
        dialog.show();
        adListener.onAdOpened();
    }
}
