package com.brimemex.gamevoice.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.brimemex.gamevoice.app.BaseApplication;

public class BaseFragment extends Fragment{
	
	private static final String tag = "BaseFragment";
	
	private ProgressDialog progressDialog = null;
	
	public BaseFragment() {
	}
	
	public BaseApplication getApp() {
		// Call only while attached, because getActivity is null before onAttach and after detach.
		return (BaseApplication) getActivity().getApplication();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.d(tag, "onAttach:"+ getClass() + " activity==null:" + (activity==null) );
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(tag, "onDestroy:"+ getClass());
	}
	
	protected void startProgressDialog(int resId, DialogInterface.OnCancelListener listener){
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(resId));
		// The user can cancel the dialog only when a listener is supplied.
		if(listener != null){
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(listener);
		} else {
			progressDialog.setCancelable(false);
		}
		progressDialog.show();
	}
	
	protected void stopProgressDialog(){
		if(progressDialog != null){
			progressDialog.dismiss();
			// Clearing the reference makes a repeated stop call do nothing.
			progressDialog = null;
		}
	}
	
	protected void updateProgressDialog(int resId) {
		// Does nothing when no dialog is showing.
		if(progressDialog != null){
			progressDialog.setMessage(getResources().getString(resId));
		}
	}
}
