// Stand-in for the Google Mobile Ads SDK's ad size (see AdListener.java). -1 is the full width and
// -2 a height fitted to the screen.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    final int width;
    final int height;

    /**
     * Package-private here, whereas the SDK's AdSize constructor is public.
     */
    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
