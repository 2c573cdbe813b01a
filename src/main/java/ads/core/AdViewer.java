/*
 * Builds the self ad dialog. It picks a layout name by orientation, preferring the mode-specific
 * name and falling back to the plain one when that is null, inflates the layout by resource name,
 * and fills in the image, the title and the click handlers. The returned dialog is already
 * showing, and the caller keeps it, for example to set a dismiss listener.
 */
package ads.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gameone.one.R;
import com.gameone.one.model.SelfAdData;

/**
 * Shows one campaign full screen in the interstitial layout that AdLayoutNames picks for the
 * orientation. A tap on the ad opens its link; the close button dismisses the dialog.
 */
class AdViewer {
	static Dialog show(Context context, SelfAdData data, String type) {
		return show(context, data, type, null);
	}

	static Dialog show(final Context context, final SelfAdData data, final String type, final Runnable onClick) {
		boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		String layout = landscape ? AdLayoutNames.landscapeInterstitialByMode() : AdLayoutNames.portraitInterstitialByMode();
		if (layout == null) {
			layout = landscape ? AdLayoutNames.landscapeInterstitialName() : AdLayoutNames.portraitInterstitialName();
		}
		// The layout is looked up by name at run time, so it must exist in the app package under
		// exactly that name.
		int id = context.getResources().getIdentifier(layout, "layout", context.getPackageName());
		View view = LayoutInflater.from(context).inflate(id, null);

		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		ImageView image = (ImageView) view.findViewById(R.id.gameone_image);
		// An empty res leaves the image that the layout itself provides.
		if (!TextUtils.isEmpty(data.res)) {
			image.setImageBitmap(BitmapFactory.decodeFile(data.res));
		}
		((TextView) view.findViewById(R.id.gameone_title)).setText(data.title);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdLogger.log("self", type, "click " + data.link);
				// The click hook runs before the link opens, so the caller's click report comes
				// first.
				if (onClick != null) {
					onClick.run();
				}
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.link));
				// NEW_TASK lets the link start from any context, not only from an activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
		view.findViewById(R.id.gameone_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		dialog.show();
		return dialog;
	}
}
