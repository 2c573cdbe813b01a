/*
 * Adapts CampaignStore and AdViewer to the interstitial contract. The provider is ready whenever
 * any campaign is stored. show takes the next campaign and reports shown at once; a click or the
 * dialog's dismissal then reports clicked or closed, and close removes the dialog silently. Every
 * report passes data, the AdData that load last stored.
 */
package ads.core;

import android.app.Dialog;
import android.content.DialogInterface;

import com.gameone.one.SDKAgent;
import com.gameone.one.model.SelfAdData;

/**
 * The game's own campaigns as an interstitial, shown through AdViewer on the current activity.
 */
public class SelfAdProvider extends AdInterstitialBase {
    private static SelfAdProvider INSTANCE = new SelfAdProvider();
    private Dialog dialog;

    public static SelfAdProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isReady() {
        return !CampaignStore.getInstance().getCampaigns().isEmpty();
    }

    @Override
    public String getPlatformName() {
        return "self";
    }

    @Override
    public void show(final InterstitialEventListener listener, String page) {
        SelfAdData selfAdData = CampaignStore.getInstance().getSelfAdData(AdConstants.TYPE_INTERSTITIAL, page);
        if (selfAdData == null) {
            // With no campaign, nothing is shown and no callback fires.
            return;
        }
        dialog = AdViewer.show(SDKAgent.getCurrentActivity(), selfAdData, AdConstants.TYPE_INTERSTITIAL, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked(data);
            }
        });
        // The user's close, by the button or by leaving the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onAdClosed(data);
            }
        });
        // Reported right after AdViewer returns, and by then the dialog is already showing.
        listener.onAdShown(data);
    }

    /**
     * Takes the view away without reporting a close, which the caller reports itself.
     */
    @Override
    public void close() {
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            // Dropping the reference means a second close only runs release.
            dialog = null;
        }
        super.close();
    }
}
