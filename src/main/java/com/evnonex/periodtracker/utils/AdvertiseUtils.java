/*
 * Cross-fades an ImageView's background between two drawables every six seconds and sets a
 * matching label, using a Handler callback that reposts itself with no stop.
 */
package com.evnonex.periodtracker.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnonex.periodtracker.R;
import com.evnonex.periodtracker.activity.MainActivity;

public class AdvertiseUtils {
	private Context context;
	private Animation animation;
    int[] drawableImages = {R.drawable.yoga, R.drawable.aerobics};
	public AdvertiseUtils(Context context){
		this.context = context;
	}
	/**
	 * The context must be a MainActivity, since the callback casts it; returns the label text as
	 * it stands when called, before the posted cycle changes it.
	 */
	public String advertise(final ImageView advertise, final TextView advertise_Textview){
        animation  = AnimationUtils.loadAnimation(context , R.anim.scale);
        animation.setRepeatCount(Animation.INFINITE);

		final Handler handler = new Handler();
		// One-element arrays let the anonymous Runnables change these indices; i is the image
		// fading out, j the one fading in, kept one apart modulo the array length.
		final int[] i = {0};
		final int[] j = {1};
		// Cross-fades between the images in turn, rescheduling itself every 6 seconds
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				((MainActivity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Drawable[] drawables = { context.getResources().getDrawable(drawableImages[i[0]]),context.getResources().getDrawable(drawableImages[j[0]])
								};
						TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);
						transitionDrawable.setCrossFadeEnabled(true);
						advertise.setBackgroundDrawable(transitionDrawable);
						transitionDrawable.startTransition(2000);
						i[0]++;
						j[0]++;
						// Example: the first run fades 0 to 1, then j reaches 2, wraps to 0 and
						// shows "Aerobics"; the next fades 1 to 0, then i wraps and shows "Yoga".
						if (j[0] == drawableImages.length) {
                            advertise_Textview.setText("Aerobics");
							j[0] = 0;
						}
						if (i[0] == drawableImages.length) {
                            advertise_Textview.setText("Yoga");
							i[0] = 0;
                        }
                        // Reposts this inner Runnable, so later cycles run directly on the
                        // handler's thread.
                        handler.postDelayed(this, 6000);
                    }
                });
            }
        }, 0);

        return (String) advertise_Textview.getText();
    }
}
