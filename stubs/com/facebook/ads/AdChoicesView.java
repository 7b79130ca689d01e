// Stand-in for Facebook Audience Network (com.facebook.ads), which cannot run here: see README.md.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** The AdChoices mark that each native ad shows beside it. */
public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAdBase nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
    }
}
