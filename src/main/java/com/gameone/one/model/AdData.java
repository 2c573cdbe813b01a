package com.gameone.one.model;

/**
 * One configured ad: its type, the network name and the network's ad id. b holds the page.
 */
public class AdData extends AdBase {
	public String type;
	public String name;
	public String adId;
	public String b;
}
