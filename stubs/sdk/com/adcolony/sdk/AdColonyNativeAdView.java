// Stand-in for the AdColony SDK's native ad view (see AdColony.java): a box with the word "Ad";
// a tap on it is a click.
package com.adcolony.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class AdColonyNativeAdView extends TextView {
    AdColonyNativeAdView(Context context, AdColonyAdSize size, final AdColonyNativeAdViewListener listener) {
        super(context);
        setText("Ad");
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setWidth(size.width);
        setHeight(size.height);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClicked(AdColonyNativeAdView.this);
            }
        });
    }

    /**
     * A fixed true with no effect here; the real view pauses or resumes its video.
     */
    public boolean pause() {
        return true;
    }

    public boolean resume() {
        return true;
    }

    public boolean destroy() {
        setOnClickListener(null);
        return true;
    }
}
