/*
 * Lets a row be dragged horizontally to reveal a strip of mHolderWidth pixels on its right, by
 * scrolling its content between 0 and that width. onTouchEvent follows the finger on mostly
 * horizontal moves, then on release snaps fully open or closed with a Scroller that computeScroll
 * steps frame by frame. The OnSlideListener hears when a touch starts and whether the release
 * ended open or closed; shrink closes the row from outside.
 */
package com.brimemex.gamevoice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.brimemex.gamevoice.R;

/**
 * 侧滑Layout
 * 
 */
public class SlidingLayout extends LinearLayout {

	private static final String tag = "SlidingLayout";

	private Context mContext;

	private OnSlideListener mOnSlideListener;

	private Scroller mScroller;

	/**
	 * The default is replaced in initView by the more_width dimension, in pixels.
	 */
	private int mHolderWidth = 120;

	/**
	 * A move counts as horizontal only when |dx| is at least twice |dy|.
	 */
	private static final int TAN = 2;

	private int mLastX = 0;
	private int mLastY = 0;

	public interface OnSlideListener {

		public static final int SLIDE_STATUS_OFF = 0;
		public static final int SLIDE_STATUS_START_SCROLL = 1;
		public static final int SLIDE_STATUS_ON = 2;

		/**
		 * @param view
		 *            current SlidingLayout
		 * @param status
		 *            SLIDE_STATUS_START_SCROLL, SLIDE_STATUS_ON or
		 *            SLIDE_STATUS_OFF
		 */
		void onSlide(View view, int status);
	}

	public SlidingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public SlidingLayout(Context context) {
		super(context);
		initView();
	}

	private void smoothScrollTo(int destX, int destY) {
		// 缓慢滚动到指定位置
		int scrollX = getScrollX();

		int delta = destX - scrollX;

		// Duration is 3 ms per pixel, e.g. closing from 120 takes 360 ms; a zero delta gives a
		// zero-length scroll.
		mScroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta) * 3);
		invalidate();
	}

	public void computeScroll() {

		// Each frame applies the scroller's current x and asks for another frame until the scroll
		// finishes.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), 0);
			postInvalidate();
		}

	}

	public void initView() {

		mContext = getContext();
		mScroller = new Scroller(mContext);

		mHolderWidth = (int) getContext().getResources().getDimension(
				R.dimen.more_width);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();

		int scrollX = getScrollX();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Touching during an animation stops it where it is, so the drag continues from the
			// current offset.
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}

			if (null != mOnSlideListener) {
				mOnSlideListener.onSlide(this,
						OnSlideListener.SLIDE_STATUS_START_SCROLL);
			}

			break;

		case MotionEvent.ACTION_MOVE:

			int deltaX = x - mLastX;
			int deltaY = y - mLastY;

			// Example: dx 10 and dy 6 give 10 < 12, so the move is ignored; mLastX and mLastY are
			// still updated below.
			if (Math.abs(deltaX) < Math.abs(deltaY) * TAN) {
				break;
			}

			// Dragging left (negative dx) increases the scroll, clamped to 0..mHolderWidth.
			int newScrollX = scrollX - deltaX;
			if (deltaX != 0) {
				if (newScrollX < 0) {
					newScrollX = 0;
				} else if (newScrollX > mHolderWidth) {
					newScrollX = mHolderWidth;
				}
				this.scrollTo(newScrollX, 0);
			}

			break;

		case MotionEvent.ACTION_UP:

			int desScrollX = 0;

			// The snap threshold is half the width: with mHolderWidth 120, a scroll of 61 opens
			// and 60 closes.
			if (scrollX - mHolderWidth * 0.5 > 0) {
				desScrollX = mHolderWidth;
			} else {
				desScrollX = 0;
			}

			this.smoothScrollTo(desScrollX, 0);

			if (null != mOnSlideListener) {
				mOnSlideListener
						.onSlide(
								this,
								desScrollX != 0 ? OnSlideListener.SLIDE_STATUS_ON
										: OnSlideListener.SLIDE_STATUS_OFF);
			}

			break;
		case MotionEvent.ACTION_CANCEL:

			// Cancel closes the row without notifying the listener.
			shrink();

			break;

		}

		// The values saved on ACTION_DOWN are the base for the first move's delta.
		mLastX = x;
		mLastY = y;

		return super.onTouchEvent(event);
	}

	public void setOnSlideListener(OnSlideListener onSlideListener) {
		mOnSlideListener = onSlideListener;
	}

	public void shrink() {
		if (getScrollX() != 0) {
			this.smoothScrollTo(0, 0);
		}
	}

}
