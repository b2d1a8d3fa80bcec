/*
 * Builds the last welcome page in code. Its background image comes from the arguments that
 * WelcomeFragment reads, and it adds a button that ends the welcome. The page is a vertical
 * LinearLayout split into three panels of equal height. The button sits in the centre of the
 * bottom panel, and its click calls WelcomeActivity.endWelcome, which hands the finish to
 * EndHandler.
 */
package com.brimemex.gamevoice.ui.activity.login;

import com.brimemex.gamevoice.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class WelcomeEnterFragment extends WelcomeFragment {
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Only the third panel gets content; the first two are empty spacers that push the button
		// into the bottom third.
		RelativeLayout panel1 = new RelativeLayout(getActivity());
		RelativeLayout panel2 = new RelativeLayout(getActivity());
		RelativeLayout panel3 = new RelativeLayout(getActivity());
		
		ImageButton buttonEnter = new ImageButton(getActivity());
		buttonEnter.setBackgroundResource(R.drawable.lijitiyan);
		buttonEnter.setOnClickListener(new ImageButton.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The cast assumes the host is WelcomeActivity; any other host would throw
				// ClassCastException here.
				WelcomeActivity activity = (WelcomeActivity)getActivity();
				activity.endWelcome();
			}
			
		});
		
		RelativeLayout.LayoutParams panel3_lp_enterbutton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			panel3_lp_enterbutton.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		panel3.addView(buttonEnter, panel3_lp_enterbutton);
		
		LinearLayout llayout = new LinearLayout(getActivity());
		llayout.setOrientation(LinearLayout.VERTICAL);
		llayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		// The image goes behind all three panels, so the button is drawn over it.
		llayout.setBackgroundResource(res);
		// One params object with weight 1.0 is shared by all three panels, so each gets one third
		// of the height.
		LinearLayout.LayoutParams layoutparsm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
		llayout.addView(panel1, layoutparsm);
		llayout.addView(panel2, layoutparsm);
		llayout.addView(panel3, layoutparsm);
		
		return llayout;
	}
	
	
}
