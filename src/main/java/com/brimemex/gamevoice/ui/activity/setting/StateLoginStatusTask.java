/*
 * Reads the login status held in the application's user data on a background thread. It posts that
 * status as the message code to StateUiHandler, which sets the screen's first image.
 */
package com.brimemex.gamevoice.ui.activity.setting;

import com.brimemex.gamevoice.app.BaseApplication;

class StateLoginStatusTask implements Runnable
{

    final StateActivity activity;

    StateLoginStatusTask( StateActivity activity ){
        this.activity = activity;
    }

    @Override
    public void run(){
        int status = BaseApplication.app().userData.getLoginaccount().getLoginstatus();
        activity.uihandler.obtainMessage( status ).sendToTarget();
    };
}
