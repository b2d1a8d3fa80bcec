/*
 * Shows the installed version name and checks for a newer one on request. A button tap disables
 * the button and runs a CheckVersionTask, which reads this activity's currentPack and btn_update
 * directly and re-enables the button when done. onDestroy cancels a running task, so AsyncTask
 * skips onPostExecute for a closed screen.
 */
package com.brimemex.gamevoice.ui.activity.setting;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.AppUtil;
import com.brimemex.gamevoice.ui.activity.BaseActivity;

public class AboutActivity extends BaseActivity{


    PackageInfo currentPack ;
    Button btn_update;
    CheckVersionTask cutask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		// Must be set before any check runs, since CheckVersionTask compares this versionCode with
		// the remote one.
		currentPack  = AppUtil.getPackageInfo(this);

		
		     ((TextView) findViewById(R.id.tv_version)).setText(
					 String.format(getString(R.string.tv_version), currentPack.versionName ));

		    btn_update = (Button)findViewById(R.id.version_update_btn);
		    btn_update.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Stays disabled and gray until the task's onPostExecute restores it, so
					// repeated taps can't start overlapping checks.
					btn_update.setEnabled(false);
					btn_update.setTextColor(AboutActivity.this.getResources().getColor(R.color.smooth_gray));
					
					cutask = new CheckVersionTask(AboutActivity.this);
					cutask.execute();
				}
		    });

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.empty, menu);
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(cutask!=null)
		cutask.cancel(true);
	}
	

}
