/*
 * Shows the reminder settings layout. onCreateOptionsMenu inflates the remind menu but returns
 * false, which under the Android menu contract keeps the menu from being shown.
 */
package com.brimemex.gamevoice.ui.activity.setting;

import android.os.Bundle;
import android.view.Menu;

import com.brimemex.gamevoice.ui.activity.BaseActivity;

public class RemindActivity extends BaseActivity
{

    @Override
    protected void onCreate( Bundle savedInstanceState ){
        super.onCreate( savedInstanceState );
        setContentView( cn.com.duoduo.mobilevoice.ui.R.layout.setting_remind );
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu ){
        getMenuInflater().inflate( cn.com.duoduo.mobilevoice.ui.R.menu.remind, menu );
        return false;
    }

}
