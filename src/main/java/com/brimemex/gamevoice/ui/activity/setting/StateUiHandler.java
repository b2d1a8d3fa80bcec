/*
 * Switches StateActivity between its online and offline images from the status code in msg.what,
 * running on the thread that built it, the UI thread in onCreate.
 */
package com.brimemex.gamevoice.ui.activity.setting;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class StateUiHandler extends Handler
{

    final StateActivity activity;

    StateUiHandler( StateActivity activity ){
        this.activity = activity;
    }

    public void handleMessage( Message msg ){
        switch( msg.what ) {
            // 在线状态
            case 32:
            case 4:
            case 2:
            case 34:
                activity.state_online.setVisibility( View.VISIBLE );
                activity.state_offline.setVisibility( View.INVISIBLE );
                break;
            default:
                activity.state_online.setVisibility( View.INVISIBLE );
                activity.state_offline.setVisibility( View.VISIBLE );
                break;
        }
    }
}
