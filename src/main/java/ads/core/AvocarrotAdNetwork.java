/*
 * Interstitial provider whose readiness is the public loaded flag, which starts false and is not
 * set anywhere in this class.
 */
package ads.core;

/**
 * The Avocarrot interstitial network. Its SDK is not part of this code, so it never loads and
 * AdCache does not map it.
 */
public class AvocarrotAdNetwork extends AdInterstitialBase {
    private static AvocarrotAdNetwork INSTANCE = new AvocarrotAdNetwork();
    public boolean loaded;

    public static AvocarrotAdNetwork getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isReady() {
        return loaded;
    }

    @Override
    public String getPlatformName() {
        return "avocarrot";
    }

    /**
     * No callbacks are sent, so a caller waiting for shown or closed hears nothing.
     */
    @Override
    public void show(InterstitialEventListener listener, String page) {
    }
}
