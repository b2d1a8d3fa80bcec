/*
 * Extends ListView so that a listener receives each touch event of a gesture that began on a list
 * item, along with that item's view and position. onTouchEvent records the item on ACTION_DOWN,
 * tracks whether the finger moved horizontally by more than a tenth of the list width, and
 * forwards down, move, up and cancel events to the OnFlingListener while an item is held. On
 * ACTION_UP it rewrites the event's action before ListView sees it, so a horizontal drag reaches
 * ListView as a cancel.
 */
package com.brimemex.gamevoice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class FlingListView extends ListView {
	private OnFlingListener flingListener;

	private GestureDetector gd;

	String tag = "CustomLV";

	/**
	 * View and adapter position of the item under the first touch; touchDownView is null when the
	 * touch started outside any item.
	 */
	private View touchDownView;
	private int touchDownPosition;

	private float startx;
	private float movedx;
	/**
	 * Set once a move goes more than 10% of the list width from startx; cleared on each down.
	 */
	boolean ismoved = false;

	public FlingListView(Context paramContext, AttributeSet paramAttributeSet,
			int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);

		init(paramContext);
	}

	public FlingListView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);

		init(paramContext);
	}

	public FlingListView(Context paramContext) {
		super(paramContext);

		init(paramContext);
	}

	protected void init(Context paramContext) {
		gd = new GestureDetector(paramContext,
				new GestureDetector.SimpleOnGestureListener() {

					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {

						Log.d(tag, "ListView onFling");

						return true;
					}

				});

		flingListener = null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			ismoved = false;
			startx = event.getX();
			touchDownPosition = this.pointToPosition((int) event.getX(),
					(int) event.getY());
			int firstVisiblePosition = this.getFirstVisiblePosition();
			if (touchDownPosition != AdapterView.INVALID_POSITION) {
				// getChildAt takes an index among visible children, so the first visible position
				// is subtracted; e.g. position 12 with first visible 10 gives child 2.
				touchDownView = this.getChildAt(touchDownPosition
						- firstVisiblePosition);
			} else {
				touchDownView = null;
			}

			if (touchDownPosition != AdapterView.INVALID_POSITION
					&& flingListener != null && touchDownView != null)
				flingListener.onFling(this, touchDownView, touchDownPosition,
						event);

			break;
		case MotionEvent.ACTION_UP:

			int position = this.pointToPosition((int) event.getX(),
					(int) event.getY());

			// Lifting over another item or over no item clears the drag flag, so the gesture then
			// counts as not moved.
			if (position != touchDownPosition
					|| position == AdapterView.INVALID_POSITION) {
				ismoved = false;
			}

			// When not moved, the listener receives this up event as ACTION_CANCEL.
			if (!ismoved) {
				// Cancel the list item's click
				event.setAction(MotionEvent.ACTION_CANCEL);
			}

			if (touchDownPosition != AdapterView.INVALID_POSITION
					&& flingListener != null && touchDownView != null)
				flingListener.onFling(this, touchDownView, touchDownPosition,
						event);

			// ListView gets the reverse of the listener: a moved gesture arrives as ACTION_CANCEL,
			// so no item click, while an unmoved one is restored to ACTION_UP and can click.
			if (ismoved) {
				event.setAction(MotionEvent.ACTION_CANCEL);
				break;
			} else {
				event.setAction(MotionEvent.ACTION_UP);

				break;
			}
		case MotionEvent.ACTION_CANCEL:

			if (touchDownPosition != AdapterView.INVALID_POSITION
					&& flingListener != null && touchDownView != null)
				flingListener.onFling(this, touchDownView, touchDownPosition,
						event);
			break;
		case MotionEvent.ACTION_MOVE:
			movedx = event.getX();
			
			if (!ismoved) {
				// Example: in a 720-pixel-wide list the finger must move more than 72 pixels
				// horizontally; vertical movement does not count.
				if (Math.abs(movedx - startx) > this.getWidth()*0.1) {
					ismoved = true;
					Log.e(tag, "ismoved true");
				}
			} 
			

			if (touchDownPosition != AdapterView.INVALID_POSITION
					&& flingListener != null && touchDownView != null)
				flingListener.onFling(this, touchDownView, touchDownPosition,
						event);

			break;

		}

		// The event, possibly with its action rewritten, still goes to ListView for scrolling and
		// clicks.
		return super.onTouchEvent(event);
	}

	/**
	 * An interface for listening to touch events on the item touched down in
	 * the ListView
	 */
	public interface OnFlingListener {
		/**
		 * Called for each touch event while an item was touched down.
		 */
		public void onFling(AdapterView parentView, View view, int position,
				MotionEvent event);
	}

	/**
	 * Sets the {@link FlingListView.OnFlingListener} that will be
	 * notified of touch events on the touched item.
	 * 
	 * @param listener
	 *            Receiver.
	 */
	public void setOnFlingListener(OnFlingListener listener) {
		// Passing null stops notifications, since every forwarding site checks for a null
		// listener.
		this.flingListener = listener;
	}
}
