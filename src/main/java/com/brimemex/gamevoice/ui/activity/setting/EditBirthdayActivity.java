/*
 * Lets the user pick a birthday on a DatePicker preset from the stored profile, then submits it
 * through ProtocalCore.updateIMinfo as three text fields. onCreate converts the stored year and
 * 1-based month into picker values, and falls back to today's date if the picker rejects them.
 * updatebasicInfo converts the picked date back before submitting it. A touch-down outside the
 * window closes the screen without saving.
 */
package com.brimemex.gamevoice.ui.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.DatePicker;
import android.widget.Toast;

import com.goldhuman.Common.b_2;
import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.bean.GTUserBase;
import com.brimemex.gamevoice.biz.ProtocalCore;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.HashMap;

public class EditBirthdayActivity extends AbsEditActivity {
	
	private static final String tag = "EditBirthdayActivity";
	
	
	public static final Intent genIntent(Context context){
		Intent intent = new Intent(context, EditBirthdayActivity.class);
		return intent;
	}
	
	
	// True when the touch lies outside the window's decor view (plus touch slop).
	private boolean isOutOfBounds(Activity context, MotionEvent event) {
	    final int x = (int) event.getX();
	    final int y = (int) event.getY();
	    final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
	    final View decorView = context.getWindow().getDecorView();
	    return (x < -slop) || (y < -slop) || (x > (decorView.getWidth()+slop)) || (y > (decorView.getHeight()+slop));
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so a tap that lands outside the window finishes the
        // activity at once and consumes the event. Other touches go to the default handling.
        if(event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(this, event)) {
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }
	
	DatePicker dp_birthday;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_birthday);
		final GTUserBase loginedUser = getLoginedUser();
		dp_birthday = (DatePicker)findViewById(R.id.dp_birthday);
		int datePickYear = 0;
		int datePickMon = 0;
		
		// A stored year of 0 is treated as unset, and the picker opens on 2000.
		if(loginedUser.birthyear == 0){
			datePickYear = 2000;
		}else{
			datePickYear = loginedUser.birthyear;
		}
		// DatePicker months are zero-based
		if(loginedUser.birthmonth > 0){
			datePickMon = loginedUser.birthmonth - 1;
		}else{
			// A stored month of 0 passes through unchanged, so it shows as January.
			datePickMon = loginedUser.birthmonth;
		}
		Log.d(tag, "" + datePickYear + "-" + datePickMon + "-" + (int) loginedUser.birthday);
		
		try {
			dp_birthday.init(datePickYear, datePickMon , loginedUser.birthday, new DatePicker.OnDateChangedListener() {
				@Override
				public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					Log.d(tag, "" + year + "-" + monthOfYear + "-" + dayOfMonth);
				}
			});
			
		} catch (Exception e) {
			// If init throws for the stored values, the picker opens on today's date instead. Both
			// listeners only log the changes.
			Calendar calendar = Calendar.getInstance();
			dp_birthday.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
				@Override
				public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					Log.d(tag, "" + year + "-" + monthOfYear + "-" + dayOfMonth);
				}
			});
		}
		
	}

	public void updatebasicInfo(View v){
		HashMap<Integer, b_2> content = new HashMap<Integer, b_2>();
		try {
			int birthdayDay = dp_birthday.getDayOfMonth();
			int birthdayYear = dp_birthday.getYear();
			// The picker's month is zero-based, so 1 is added back: June is index 5 and is sent as
			// "6".
			int birthdayMon = dp_birthday.getMonth() + 1;
			Log.d(tag ,""+ birthdayYear + birthdayMon + birthdayDay);
			String signature = String.valueOf(birthdayDay);
			// Each part is sent as its decimal string in UTF-16LE bytes: the day under key 5, the
			// year under 3 and the month under 4, all in a single updateIMinfo call.
			content.put(5, new b_2(signature.getBytes("UTF-16LE")));
			String birthyear = String.valueOf(birthdayYear);
			content.put(3, new b_2(birthyear.getBytes("UTF-16LE")));
			String birthmonth = String.valueOf(birthdayMon);
			content.put(4, new b_2(birthmonth.getBytes("UTF-16LE")));
			
			boolean result = ProtocalCore.updateIMinfo(content);
			// A false result only shows a toast asking the user to check the network or log in
			// again; the screen stays open.
			if(!result){
				Toast.makeText(this, "请检查网络或者重新登录。", Toast.LENGTH_LONG).show();
			}
		} catch (UnsupportedEncodingException e) {
			Toast.makeText(this, "保存失败。", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

}
