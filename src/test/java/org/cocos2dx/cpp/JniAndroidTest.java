/*
 * Loads the game's native library and invokes every native JniAndroid method with no arguments;
 * each must link, and 24 pins how many exist.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class JniAndroidTest {
	@Test
	public void everyNativeCallReachesTheGamesLibrary() throws Exception {
		System.loadLibrary("game");
		int called = 0;
		for (Method method : JniAndroid.class.getDeclaredMethods()) {
			if (Modifier.isNative(method.getModifiers())) {
				// A method without its native function throws UnsatisfiedLinkError here.
				method.invoke(null);
				called++;
			}
		}
		assertEquals(24, called);
	}
}
