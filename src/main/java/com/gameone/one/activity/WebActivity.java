/*
 * Builds an HTML page from CampaignStore's campaigns each time the activity is created and shows
 * it in a WebView; the ad_type extra only becomes the title. Every field is HTML-escaped before it
 * is inserted, and every tapped link goes to the system as an ACTION_VIEW intent instead of
 * loading in the view.
 */
package com.gameone.one.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;

import ads.core.CampaignStore;

import com.gameone.one.model.SelfAdData;

/**
 * The "more games" screen: the stored campaigns as a page of titles, images and links. A tapped
 * link opens outside the game.
 */
public class WebActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String adType = getIntent().getStringExtra("ad_type");
		// A missing extra gives a null title.
		setTitle(adType);

		StringBuilder html = new StringBuilder("<html><body>");
		// With no campaigns, the page is an empty body.
		for (SelfAdData campaign : CampaignStore.getInstance().getCampaigns()) {
			String link = TextUtils.htmlEncode(campaign.link);
			html.append("<p><a href=\"").append(link).append("\">");
			if (!TextUtils.isEmpty(campaign.res)) {
				html.append("<img src=\"").append(TextUtils.htmlEncode(Uri.fromFile(new File(campaign.res)).toString())).append("\"><br>");
			}
			html.append(TextUtils.htmlEncode(campaign.title)).append("</a></p>");
		}
		html.append("</body></html>");

		WebView webView = new WebView(this);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				// Returning true stops the WebView from loading the URL itself.
				return true;
			}
		});
		webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
		setContentView(webView);
	}
}
