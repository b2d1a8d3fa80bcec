/*
 * Shows one welcome page as a full-size image. The drawable id is passed in the arguments under
 * KEY_RESID and read in onCreate before onCreateView uses it.
 */
package com.brimemex.gamevoice.ui.activity.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brimemex.gamevoice.ui.fragment.BaseFragment;

public class WelcomeFragment extends BaseFragment {
	
	
	/**
	 * Argument key that holds the drawable resource id of the page image.
	 */
	public static final String KEY_RESID = "KEY_RESID";
	protected int res;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle bundle = this.getArguments();
		// With no arguments, res stays 0 and setBackgroundResource(0) sets no image, so the page
		// is blank.
		if( bundle != null ){
			res = bundle.getInt(KEY_RESID);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		ImageView image = new ImageView(getActivity());

		image.setBackgroundResource(res);
		image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		
		return image;
	}

}
