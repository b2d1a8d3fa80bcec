/*
 * Checks off the UI thread whether a newer version exists and updates AboutActivity's button with
 * the outcome. doInBackground returns true or false, or null when the remote info couldn't be
 * fetched. onPostExecute shows a toast for false and null, and for true relabels the button and
 * rebinds its click to a download confirmation. In every case the button is re-enabled at the end.
 */
package com.brimemex.gamevoice.ui.activity.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.GTUpdateService;
import com.brimemex.gamevoice.app.GTUpdateService.Packinfo;

class CheckVersionTask extends AsyncTask<Void, Integer, Boolean> {
	
	final AboutActivity activity;
	/**
	 * Set in the background step and read later by onPostExecute and the dialog; it stays null
	 * when the fetch failed.
	 */
	Packinfo remoteversion;
	
	public CheckVersionTask(AboutActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
			int currentVercode = activity.currentPack.versionCode;
			remoteversion = GTUpdateService.getNewVersionInfo(activity.getApplicationContext());
			if(remoteversion!=null){
			Log.d("__BaseActivity", "---"+currentVercode+"---"+remoteversion.vercode);

			// Only a strictly larger remote versionCode counts as new: local 12 with remote 13
			// gives true, 13 with 13 gives false.
			if((currentVercode<remoteversion.vercode)){
				return true;	// 有新版本
			}
			else
				return false;	// 已经最新版本
			}else{
				return null; 	// null 表示发生错误，无法正常判断
			}
	}
	
	    @Override
	    protected void onPostExecute(Boolean result) {
	    	if(result==null){
	    		String s = activity.getResources().getString(R.string.checkversion_fail);
	    		Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
	    	}else if(result){
	    		String s = activity.getString(R.string.checkversion_have);
	    		activity.btn_update.setText(String.format(s, remoteversion.vername));
	    		activity.btn_update.setVisibility(View.VISIBLE);
	    		// Replaces the listener set in AboutActivity, so further taps offer the download
	    		// instead of checking again.
	    		activity.btn_update.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						AlertDialog.Builder d = new AlertDialog.Builder(activity);
				    	d.setTitle(R.string.judgedownload)
				    	.setMessage(R.string.sureupdate)
				    	.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The service intent is limited to this app's package, and the new
								// version's info travels in the UPDATE_NEWPACK_INFO extra.
								Intent iDownload = new Intent("versiondownload").setPackage(activity.getPackageName());
								iDownload.putExtra("UPDATE_NEWPACK_INFO", remoteversion);
								activity.startService(iDownload);
								dialog.dismiss();
							}
						}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								 dialog.dismiss();								
							}
						}).create().show();
					}
	    		});
	    	}else{
	    		String s = activity.getResources().getString(R.string.checkversion_no);
	    		Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
	    	}
	    	activity.btn_update.setEnabled(true);
	    	activity.btn_update.setTextColor(activity.getResources().getColor(R.color.white));
	    }
}
