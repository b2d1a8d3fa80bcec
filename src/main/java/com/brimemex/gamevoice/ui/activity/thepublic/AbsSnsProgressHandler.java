/*
 * Shows or hides the forum activity's progress bar from the PROGRESS_START and PROGRESS_END codes
 * sent by AbsSnsWebViewClient; other codes are ignored.
 */
package com.brimemex.gamevoice.ui.activity.thepublic;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AbsSnsProgressHandler extends Handler
{

    final AbsSnsActivity activity;

    AbsSnsProgressHandler( AbsSnsActivity activity ){
        this.activity = activity;
    }

    public void handleMessage( Message msg ){
        switch( msg.what ) {
            case AbsSnsActivity.PROGRESS_END:
                // progress is null when findViewById found no progressBar1 in the layout, so the
                // bar is touched only if present.
                if( activity.progress != null ){
                    activity.progress.setVisibility( View.INVISIBLE );
                }
                break;
            case AbsSnsActivity.PROGRESS_START:
                if( activity.progress != null ){
                    activity.progress.setVisibility( View.VISIBLE );
                }
                break;
        }
    }
}
