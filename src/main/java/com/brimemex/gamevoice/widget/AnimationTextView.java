/*
 * Displays text whose ImageSpans may hold animated drawables, and keeps those animations running
 * and redrawn. setText makes this view the callback of each span drawable and starts Animatable
 * ones, while window focus changes start or stop AnimationDrawables through
 * handleAnimationDrawable. The drawable callbacks send frame changes to invalidate and frame
 * runnables to the view's handler, or to a lazily created fallback handler while the view has
 * none. On detach, running AnimationDrawables are stopped, their bitmap frames recycled and their
 * callbacks cleared.
 */
package com.brimemex.gamevoice.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class AnimationTextView extends TextView {

	private static final String tag = "AnimationTextView";

	private Handler mFallbackHandler;

	public AnimationTextView(Context context) {
		super(context);
	}

	public AnimationTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AnimationTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * With flag true, starts each stopped AnimationDrawable in the current text's ImageSpans and
	 * sets this view as its callback; with false, stops the running ones. Text that is not
	 * Spanned, or has no image spans, is left as is.
	 */
	private void handleAnimationDrawable(boolean flag) {
		CharSequence text = getText();
		if (text instanceof Spanned) {
			Spanned spText = (Spanned) text;
			ImageSpan spans[] = spText.getSpans(0, spText.length(),
					ImageSpan.class);
			for (ImageSpan imageSpan : spans) {
				Drawable drawable = imageSpan.getDrawable();
				if (drawable instanceof AnimationDrawable) {
					AnimationDrawable animDrawable = (AnimationDrawable) drawable;
					if (flag) {
						if (!animDrawable.isRunning()) {
							animDrawable.start();
							animDrawable.setCallback(AnimationTextView.this);
						}
					} else {
						if (animDrawable.isRunning())
							animDrawable.stop();
					}
				}
			}
		}
	}

	@Override
	public void invalidateDrawable(Drawable dr) {
		invalidate();
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Log.d(tag, "onDetachedFromWindow");
		CharSequence text = getText();
		if (text instanceof Spanned) {
			Spanned spText = (Spanned) text;
			ImageSpan spans[] = spText.getSpans(0, spText.length(),
					ImageSpan.class);
			for (ImageSpan imageSpan : spans) {
				Drawable drawable = imageSpan.getDrawable();
				if (drawable instanceof AnimationDrawable) {
					AnimationDrawable animDrawable = (AnimationDrawable) drawable;
					// Only animations that are still running are released; a stopped
					// AnimationDrawable keeps its frame bitmaps and callbacks.
					if (animDrawable.isRunning()) {
						animDrawable.stop();
						Bitmap bmap;
						for (int i = 0; i < animDrawable.getNumberOfFrames(); i++) {
							Drawable frame = animDrawable.getFrame(i);
							if (frame instanceof BitmapDrawable) {
								bmap = ((BitmapDrawable) frame).getBitmap();
								// Frames whose bitmap is already recycled are skipped, but their
								// callback is still cleared below.
								if (!bmap.isRecycled()) {
									bmap.recycle();
								}
							}
							frame.setCallback(null);
						}
						animDrawable.setCallback(null);
					}
				}
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		handleAnimationDrawable(hasWindowFocus);
	}

	@Override
	public void scheduleDrawable(Drawable who, Runnable what, long when) {

		// Null drawables or runnables are ignored rather than posted.
		if (who == null || what == null) {
			return;
		}

		if (getHandler() != null) {
			// postAtTime expects an uptime-based time, the same base drawables use for when.
			getHandler().postAtTime(what, when);
		} else {
			// Without an attached handler, a Handler created on the first such call's thread looper is used.
			if (mFallbackHandler == null) {
				mFallbackHandler = new Handler();
			}
			mFallbackHandler.postAtTime(what, when);
		}
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Stops the animations in the old text first, so drawables leaving the view do not keep
		// running.
		handleAnimationDrawable(false);

		if (text instanceof Spannable) {
			Spannable span2 = (Spannable) text;
			ImageSpan[] ips = span2.getSpans(0, (span2).length(),
					ImageSpan.class);
			for (ImageSpan span : ips) {
				Drawable drawable = span.getDrawable();
				// Every span drawable gets this view as its callback, not only animatable ones, so
				// any of them can trigger invalidateDrawable.
				drawable.setCallback(this);
				if (drawable instanceof Animatable) {
					Animatable anim = (Animatable) drawable;
					if (!anim.isRunning()) {
						// Animations are started before the text reaches the superclass.
						anim.start();
					}
				}
			}
		}
		super.setText(text, type);
	}

	@Override
	public void unscheduleDrawable(Drawable who, Runnable what) {

		if (who == null || what == null) {
			return;
		}

		// Removes the runnable from both handlers, since it may have been posted to either one
		// depending on whether a handler was attached when it was scheduled.
		if (getHandler() != null) {
			getHandler().removeCallbacks(what);
		}
		if (mFallbackHandler != null) {
			mFallbackHandler.removeCallbacks(what);
		}
	}
}
