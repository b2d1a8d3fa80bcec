/*
 * Keeps the list's view anchored to its bottom when its height changes. The first visible item is
 * moved by the height difference after the resize, so content near the bottom stays where it was.
 */
package com.brimemex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/** ListView that shifts its first visible item by the height change when its size changes. **/
public class ListviewSelectionFromBottom extends ListView {
    public ListviewSelectionFromBottom(Context context) {
        super(context);
    }

    public ListviewSelectionFromBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListviewSelectionFromBottom(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        synchronized (this) {
            // Skips the first sizing, where the old sizes are zero, and any change of width alone.
            if (oldw != 0 && oldh != 0 && h != oldh) {
                View visibleSelectedView = getChildAt(0);
                if (visibleSelectedView != null) {
                    // Example: the height shrinks from 800 to 500 with the first item's top at
                    // -20. Delta is 300, so the item is placed at -320 and the content moves up by
                    // the lost height.
                    final int deltaHeight = oldh - h;
                    final int selection = getFirstVisiblePosition();
                    final int heightOfSelectedView = (visibleSelectedView!=null)?visibleSelectedView.getTop():0;

                    // Posted so the new position is applied after the current size change has been
                    // handled.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            setSelectionFromTop(selection,heightOfSelectedView - deltaHeight);
                        }
                    });

                }
            }
        }
    }
}
