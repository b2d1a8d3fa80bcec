/*
 * Shows the privacy settings layout. onCreateOptionsMenu inflates the privacy menu but returns
 * false, which under the Android menu contract keeps the menu from being shown.
 */
package com.brimemex.gamevoice.ui.activity.setting;

import android.os.Bundle;
import android.view.Menu;

import com.brimemex.gamevoice.ui.activity.BaseActivity;

public class PrivacyActivity extends BaseActivity
{

    @Override
    protected void onCreate( Bundle savedInstanceState ){
        super.onCreate( savedInstanceState );
        setContentView( cn.com.duoduo.mobilevoice.ui.R.layout.setting_privacy );
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu ){
        getMenuInflater().inflate( cn.com.duoduo.mobilevoice.ui.R.menu.privacy, menu );
        return false;
    }

}
