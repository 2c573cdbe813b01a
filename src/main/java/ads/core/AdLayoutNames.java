/*
 * Returns fixed name strings for triangle, close-button, native, banner, interstitial and exit
 * layouts, some with a numeric suffix picked at random on each call so repeated calls can differ.
 * The ByMode methods read layoutMode from the AdSettings singleton and choose the suffix by that
 * mode, returning null for any mode they do not list. Every random pick builds a new Random, so
 * nothing is kept between calls.
 */
package ads.core;

import java.util.Random;

public class AdLayoutNames {
	public static String triangleAdName() {
		// nextInt(3) gives 0 to 2, so the suffix is 1, 2 or 3 with equal chance.
		return "gameone_triangle_" + (new Random().nextInt(3) + 1);
	}
	
	public static String buttonCloseName() {
		// Same 1 to 3 suffix pick as triangleAdName.
		return "gameone_button_close_" + (new Random().nextInt(3) + 1);
	}
	
	public static String native2Name() {  
		return "gameone_native_2";
	}
	
	public static String portraitInterstitialName() {
		return "gameone_interstitial_p_i_" + (new Random().nextInt(2) + 1); // get 1 or 2
	}
	
	public static String portraitInterstitial3Name() {
		return "gameone_interstitial_p_i_3";
	}
	
	public static String portraitInterstitialRandom3Name() {
		return "gameone_interstitial_p_i_" + (new Random().nextInt(3) + 1); // get 1,2,3
	}
	
	public static String portraitInterstitial4Name() {
		return "gameone_interstitial_p_i_4";
	}
	
	/**
	 * Returns the same string as portraitInterstitial4Name.
	 */
	public static String portraitInterstitial4AltName() {
		return "gameone_interstitial_p_i_4";
	}
	
	public static String landscapeInterstitialName() {
		return "gameone_interstitial_l_i_" + (new Random().nextInt(2) + 1); // get 1 or 2
	}
	
	public static String landscapeInterstitial3Name() {
		return "gameone_interstitial_l_i_3";
	}
	
	public static String landscapeInterstitial4Name() {
		return "gameone_interstitial_l_i_4";
	}
	
	public static String landscapeInterstitialRandomName() {
		return "gameone_interstitial_l_i_" + (new Random().nextInt(3) + 1); // get 1,2,3
	}
	
	/**
	 * Returns the same string as landscapeInterstitial4Name.
	 */
	public static String landscapeInterstitial4AltName() {
		return "gameone_interstitial_l_i_4";
	}
	
	/**
	 * Modes 0 and 1 both pick a suffix from 1 to 3, mode 2 always gives 3, and mode 3 picks 1 or
	 * 2; any other layoutMode falls to default and null comes back, so callers must handle null.
	 */
	public static String portraitInterstitialByMode() {
		String randomLayout = null;
		switch (AdSettings.getInstance().layoutMode) {
			case 0 :
				randomLayout = "gameone_interstitial_p_i_" + (new Random().nextInt(3) + 1); // get 1, 2 or 3
				break;
			case 1 :
				randomLayout = "gameone_interstitial_p_i_" + (new Random().nextInt(3) + 1); // get 1, 2 or 3
				break;
			case 2 :
				randomLayout = "gameone_interstitial_p_i_3";
				break;
			case 3 :
				randomLayout = "gameone_interstitial_p_i_" + (new Random().nextInt(2) + 1); // get 1 or 2
				break;
			default :
				break;
		}
		return randomLayout;
	}

	/**
	 * Only mode 0 yields the 4 variant; every other mode returns null.
	 */
	public static String portraitInterstitial4ByMode() {
		String randomLayout = null;
		switch (AdSettings.getInstance().layoutMode) {
			case 0 :
				randomLayout = "gameone_interstitial_p_i_4";
				break;
			default :
				break;
		}
		return randomLayout;
	}
	
	/**
	 * Landscape counterpart of portraitInterstitialByMode with the same mode table: for example
	 * mode 2 always returns the l_i_3 name and mode 5 returns null.
	 */
	public static String landscapeInterstitialByMode() {
		String randomLayout = null;
		
		switch (AdSettings.getInstance().layoutMode) {
			case 0 :
				randomLayout = "gameone_interstitial_l_i_" + (new Random().nextInt(3) + 1); // get 1, 2 or 3
				break;
			case 1 :
				randomLayout = "gameone_interstitial_l_i_" + (new Random().nextInt(3) + 1); // get 1, 2 or 3
				break;
			case 2 :
				randomLayout = "gameone_interstitial_l_i_3";
				break;
			case 3 :
				randomLayout = "gameone_interstitial_l_i_" + (new Random().nextInt(2) + 1); // get 1 or 2
				break;
			default :
				break;
		}
		
		return randomLayout;
	}
	
	/**
	 * Only mode 0 yields a name; every other mode returns null.
	 */
	public static String landscapeInterstitial4ByMode() {
		String randomLayout = null;
		
		switch (AdSettings.getInstance().layoutMode) {
			case 0 :
				randomLayout = "gameone_interstitial_l_i_4";
				break;
			default :
				break;
		}
		
		return randomLayout;
	}

	public static String banner1Name() {
		return "gameone_banner_1";
	}

	public static String native1Name() {
		return "gameone_native_1";
	}
	
	public static String noImageInterstitialName() {
		return "gameone_interstitial_no_image";
	}

	public static String portraitFbInterstitialName() {
		return "gameone_interstitial_p_fb_2";
	}

	public static String landscapeFbInterstitialName() {
		return "gameone_interstitial_l_fb";
	}

	public static String bannerFbName() {
		return "gameone_banner_fb";
	}

	public static String exitNoAdName() {
		return "gameone_exit_noad_1";
	}

	public static String exitLandscapePortraitName() {
		return "gameone_exit_l_p_1";
	}

	public static String exitName() {
		return "gameone_exit_1";
	}
}
