/*
 * Holds one shared string constant, readable without creating an instance.
 */
package org.cocos2dx.cpp;

public class AppProperties {
	public static final String BASE_64_KEY = "YOUR_BASE64_PUBLIC_KEY";
}
