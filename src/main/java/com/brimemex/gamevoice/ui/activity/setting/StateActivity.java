/*
 * Screen for choosing between online and hidden presence, showing one of two images for the
 * current status. Each action runs on a new background thread. StateLoginStatusTask reads the
 * stored status at start, and StateOnlineTask or StateHiddenTask sends a presence change. All
 * three report back through StateUiHandler.
 */
package com.brimemex.gamevoice.ui.activity.setting;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import com.brimemex.gamevoice.ui.activity.BaseActivity;

public class StateActivity extends BaseActivity
{

    ImageView state_online, state_offline;
    StateUiHandler uihandler;

    @Override
    protected void onCreate( Bundle savedInstanceState ){
        super.onCreate( savedInstanceState );
        setContentView( cn.com.duoduo.mobilevoice.ui.R.layout.setting_state );
        state_online = (ImageView) findViewById( cn.com.duoduo.mobilevoice.ui.R.id.setting_state_img_online );
        state_offline = (ImageView) findViewById( cn.com.duoduo.mobilevoice.ui.R.id.setting_state_img_offline );
        // Built before the thread on the next line starts, because that task posts to uihandler as
        // soon as it runs.
        uihandler = new StateUiHandler( this );
        new Thread( new StateLoginStatusTask( this ) ).start();
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu ){
        getMenuInflater().inflate( cn.com.duoduo.mobilevoice.ui.R.menu.state, menu );
        return false;
    }

    public void setHidden( View target ){
        new Thread( new StateHiddenTask( this ) ).start();
    }

    public void setOnline( View target ){
        new Thread( new StateOnlineTask( this ) ).start();
    }
}
