/*
 * Clears the chat history off the UI thread: backgroundClearMessage runs in the background. Then,
 * on the UI thread, the clear button is enabled again and the result is passed to
 * postExecuteClearMessage.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.os.AsyncTask;

class AbsChatActivity$ClearHistory extends AsyncTask<Void, Void, Boolean> {
    final AbsChatActivity activity;

    AbsChatActivity$ClearHistory(AbsChatActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return this.activity.backgroundClearMessage();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        this.activity.btnClearchat.setEnabled(true);
        this.activity.postExecuteClearMessage(result);
    }
}
