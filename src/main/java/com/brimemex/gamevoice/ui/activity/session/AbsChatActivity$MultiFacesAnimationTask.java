/*
 * Converts a chat message's text into its animated-face form in the background and sets it on the
 * message row when done. Game ids 24 and 26 each have their own converter. Any other id is logged
 * and yields null, which leaves the row unchanged. The task checks holder.position, so a row
 * recycled for another message is not overwritten.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.brimemex.gamevoice.biz.msgcoder.AccountMessageCode;
import com.brimemex.gamevoice.biz.msgcoder.ShendiaoxialvCode;
import com.brimemex.gamevoice.ui.adapter.BaseChatAdapter;

public class AbsChatActivity$MultiFacesAnimationTask extends AsyncTask<CharSequence, Void, CharSequence> {
  private Context context;
  private BaseChatAdapter.ViewHolder holder;
  private int gameid;
  private int position;

  public AbsChatActivity$MultiFacesAnimationTask(BaseChatAdapter.ViewHolder holder, Context context, int position, byte gameid) {
    this.holder = holder;
    this.context = context;
    this.position = position;
    this.gameid = gameid;
  }


  @Override
  protected CharSequence doInBackground(CharSequence... textArr) {
    CharSequence text = null;
    // A task already cancelled when it starts returns the input text unchanged.
    if (isCancelled())
      text = textArr[0];
     else
     {
      try {
        switch (gameid) {
          case 24:
            AccountMessageCode coder = new AccountMessageCode(context);
            text = coder.toAnimation(textArr[0]);
            break;
          case 26:
            ShendiaoxialvCode codershen = new ShendiaoxialvCode(context);
            text = codershen.toAnimation(textArr[0]);
            break;
          default:
            Log.e("__AbsChatActivity", "MultiFacesAnimationTask, not config gameid:" + gameid);
        }
      } catch (Exception e) {
        // Any conversion error falls back to the raw text, so the row still shows the message.
        text = textArr[0];
      }
      return text;
    }
    return text;
  }


  @Override
  protected void onCancelled() {
    super.onCancelled();

      Log.d("__AbsChatActivity","onCancelled");
  }

  @Override
  protected void onPostExecute(CharSequence contentCS) {

    if ((contentCS != null) && (holder.position == position)) {
      if (contentCS != null)
        holder.tvObj.setText(contentCS);
      // holder.task is cleared only when the row still matches, so a row rebound to another
      // position keeps its own task reference.
      holder.task = null;
    }

    super.onPostExecute(contentCS);
  }

}
