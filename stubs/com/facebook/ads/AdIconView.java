// Stand-in for Facebook Audience Network (com.facebook.ads), which cannot run here: see README.md.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Where an ad's icon goes; a test ad has none, so it stays empty. */
public class AdIconView extends ImageView {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
