package ads.core;

import android.graphics.Color;

/**
 * Settings that the game sets, and whether a remote config has been applied.
 */
public class AdSettings2 {
	public static boolean enabled = true;
	public static String testDeviceId;
	public static int nativeBackgroundColor = Color.WHITE;
	public static boolean configLoaded;
}
