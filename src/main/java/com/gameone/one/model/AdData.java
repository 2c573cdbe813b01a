/*
 * Filled by AdDataRepository, whose copies add the page, and handed to listeners as an AdBase.
 */
package com.gameone.one.model;

/**
 * One configured ad: its type, the network name, the network's ad id and the page it is for.
 */
public class AdData extends AdBase {
	public String type;
	public String name;
	public String adId;
	public String page;
}
