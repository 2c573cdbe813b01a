/*
 * Interstitial provider that is never ready and whose show does nothing, so no events reach the
 * listener; release stays the base no-op.
 */
package ads.core;

/**
 * The Vungle interstitial network. Its SDK is not part of this code, so it never loads and
 * AdCache does not map it.
 */
public class VungleAdNetwork extends AdInterstitialBase {
    private static VungleAdNetwork INSTANCE = new VungleAdNetwork();

    public static VungleAdNetwork getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public String getPlatformName() {
        return "vungle";
    }

    @Override
    public void show(InterstitialEventListener listener, String page) {
    }
}
