/*
 * Shows the welcome pages in a swipeable pager filled by WelcomesAdapter. The last page calls
 * endWelcome, which posts a message to an EndHandler that saves the read flag and finishes this
 * activity on the handler's thread.
 */
package com.brimemex.gamevoice.ui.activity.login;

import com.brimemex.gamevoice.R;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.brimemex.gamevoice.ui.activity.BaseActivity;

public class WelcomeActivity extends BaseActivity {
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handler must exist before any page can call endWelcome; calling it earlier would
        // throw NullPointerException.
        handler = new EndHandler(this);

        viewPager = new ViewPager(this);
        // FragmentPagerAdapter attaches page fragments to the pager by its view id, so the pager
        // needs one.
        viewPager.setId( R.id.vp_facegrid );
        setContentView(viewPager);

        // Init welcome pages adapter
        FragmentManager manager = getSupportFragmentManager();

        WelcomesAdapter adapter = new WelcomesAdapter(this, manager );
        viewPager.setAdapter(adapter);
        
    }
    
    private ViewPager viewPager;
    private Handler handler;
    
    public void endWelcome(){
    	handler.sendEmptyMessage(1);
    }
    
    
}
