// Stand-in for the AdColony SDK's interstitial (see AdColony.java): show() opens a plain dialog
// with the word "Ad"; a tap on it is a click, and dismissing it is the user's close, which on a
// rewarded zone gives the reward first.
package com.adcolony.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

public class AdColonyInterstitial {
    private final Activity activity;
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    boolean shown;

    AdColonyInterstitial(Activity activity, String zoneId, AdColonyInterstitialListener listener) {
        this.activity = activity;
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public boolean show() {
        // Only a second show() is refused here; the real SDK's show() also returns false once the
        // ad has expired, which this class never checks.
        if (shown) {
            return false;
        }
        shown = true;
        Dialog dialog = new Dialog(activity);
        TextView text = new TextView(activity);
        text.setText("Ad");
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClicked(AdColonyInterstitial.this);
            }
        });
        dialog.setContentView(text);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                AdColonyRewardListener rewardListener = AdColony.rewardListenerFor(zoneId);
                if (rewardListener != null) {
                    rewardListener.onReward(new AdColonyReward(true));
                }
                listener.onClosed(AdColonyInterstitial.this);
            }
        });
        dialog.show();
        listener.onOpened(this);
        return true;
    }
}
