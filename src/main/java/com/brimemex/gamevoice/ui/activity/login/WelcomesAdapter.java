/*
 * Supplies the welcome pager with a fixed list of four page fragments. The pages are built once in
 * the constructor, each with its drawable id in the arguments. The first three show only an image,
 * and the fourth is a WelcomeEnterFragment with the button that ends the welcome. getCount and
 * getItem just read from this list.
 */
package com.brimemex.gamevoice.ui.activity.login;

import com.brimemex.gamevoice.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class WelcomesAdapter extends FragmentPagerAdapter {
	
	final WelcomeActivity activity;
	
    /**
     * Page fragments in display order; position 0 is the first page shown.
     */
    private List facepages = null;

    public WelcomesAdapter(WelcomeActivity activity ,FragmentManager fm) {
    	
        super(fm);
        this.activity = activity;
        
        facepages = new ArrayList();
        
        WelcomeFragment welcome1 = new WelcomeFragment();
        {
        	Bundle bundle = new Bundle();
        	bundle.putInt(WelcomeFragment.KEY_RESID, R.drawable.welcome0);
        	welcome1.setArguments(bundle);
        	facepages.add(welcome1);
        }
        
        WelcomeFragment welcome2 = new WelcomeFragment();
        {
        	Bundle bundle = new Bundle();
        	bundle.putInt(WelcomeFragment.KEY_RESID, R.drawable.welcome1);
        	welcome2.setArguments(bundle);
        	facepages.add(welcome2);
        }
        
        WelcomeFragment welcome3 = new WelcomeFragment();
        {
        	Bundle bundle = new Bundle();
        	bundle.putInt(WelcomeFragment.KEY_RESID, R.drawable.welcome2);
        	welcome3.setArguments(bundle);
        	facepages.add(welcome3);
        }
        
        // This page must stay last, because its button is the only way to leave the welcome.
        WelcomeFragment welcomeLast = new WelcomeEnterFragment();
        {
        	Bundle bundle = new Bundle();
        	bundle.putInt(WelcomeFragment.KEY_RESID, R.drawable.welcome3);
        	welcomeLast.setArguments(bundle);
        	facepages.add(welcomeLast);
        }

    }

    /**
     * Always 4, the number of pages added in the constructor.
     */
    public int getCount() {
        return facepages.size();
    }

    public Fragment getItem(int position) {
        // Returns the same instance on every call; FragmentPagerAdapter only asks for it when no
        // fragment exists yet for the position.
        return ((Fragment) facepages.get(position));
    }
}
