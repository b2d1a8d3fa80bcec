/*
 * On a touch-down in the message list, hides the soft keyboard and also hides the face panel if it
 * is visible. It returns false, so the list still receives the touch and scrolls as usual.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

final class AbsChatActivity$ListviewTouchDownListener implements View.OnTouchListener {
  final AbsChatActivity activity;
  private Context context;

  public AbsChatActivity$ListviewTouchDownListener(AbsChatActivity activity, Context mcontext) {
    this.activity = activity;
    context = mcontext;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    int action = event.getAction();
    if (action == MotionEvent.ACTION_DOWN) {
        activity.closeInputMethod();
      if (activity.facepanel.getVisibility() == View.VISIBLE)
      activity.  facepanel.setVisibility(View.GONE);
    }
    return false;
  }
}
