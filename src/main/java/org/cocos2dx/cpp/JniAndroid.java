/*
 * Declares static native methods whose bodies live in a native library reached through JNI, so
 * Java code can trigger native-side handlers by calling them. None take arguments or return
 * values, and the class keeps no state of its own. The native library must be loaded before any of
 * these is called, or the JVM throws UnsatisfiedLinkError.
 */
package org.cocos2dx.cpp;

public class JniAndroid {
	public static native void AppOnStop();
	
	/**
	 * Each variant is a separate method because no index is passed to the native side.
	 */
	public static native void removeYellowOne();
	public static native void removeYellowTwo();
	public static native void removeYellowThree();
	public static native void removeYellowFour();
	
	public static native void GameOverDoubleCoin();

	public static native void leavePuzzleScene();
	public static native void leaveStoreScene();
	public static native void leaveSkinScene();
	public static native void leaveMenuScene();
	public static native void leavePuzzleGoScene();
	public static native void leaveAchievementScene();

	/**
	 * Renaming a method or moving this class breaks its binding to the native symbol.
	 */
	public static native void StoreFreeCoin();
	public static native void StoreCoins1000();
	public static native void StoreCoins2500();
	public static native void StoreCoins5000();
	public static native void StoreCoins10000();
	public static native void StoreCoinsSkinRotation();
	public static native void StoreCoins3000SkinRotation();
	
	public static native void ComeBackToLife();

	public static native void isFullVideoContinue();
	public static native void isFullVideoContinue2();
	public static native void isFullVideoStore();
	public static native void isFullVideoOver();
}
