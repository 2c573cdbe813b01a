/*
 * CampaignStore fills it from a campaign's "title", "res" and "link" keys.
 */
package com.gameone.one.model;

/**
 * One campaign of the game's own ads. res is the local path of its image and may be empty.
 */
public class SelfAdData {
	public String title;
	public String res;
	public String link;
}
