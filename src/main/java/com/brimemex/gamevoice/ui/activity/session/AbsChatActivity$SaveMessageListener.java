/*
 * Callback pair for a message save: onSaved runs on the worker thread right after storing, and
 * onPosted runs later on the UI thread.
 */
package com.brimemex.gamevoice.ui.activity.session;

import com.brimemex.gamevoice.bean.IChatMessage;

abstract interface AbsChatActivity$SaveMessageListener {
  public abstract void onSaved(IChatMessage message, byte status);

  public abstract void onPosted(IChatMessage message, byte status);
}
