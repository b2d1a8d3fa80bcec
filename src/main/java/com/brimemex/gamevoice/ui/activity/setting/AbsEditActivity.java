/*
 * Base for screens that edit the logged-in user's profile. onCreate finishes at once when no user
 * is loaded; otherwise it registers an EditBaseHandler for edit responses, and onDestroy
 * unregisters it. Subclasses send changes and show a progress dialog, and the handler then calls
 * onUpdateSuccess or onUpdateFailed, both of which close that dialog. On success the returned
 * fields are copied into the cached user so local data matches the server, and the screen moves
 * on.
 */
package com.brimemex.gamevoice.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.goldhuman.Common.ByteData;
import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTUserBase;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;
import com.brimemex.gamevoice.ui.activity.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class AbsEditActivity  extends BaseActivity{
	private EditBaseHandler editHandler;

	public GTUserBase getLoginedUser(){
		return BaseApplication.app().userData.ub;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getLoginedUser()==null){
			Toast.makeText(this, "没有找到用户 信息。", Toast.LENGTH_LONG).show();
			this.finish();
		}else{
			editHandler = new EditBaseHandler(this);
			MessagePoster.getInstance().reg(IMessagePoster.EVENT_EDITBASE_RESPONSE, editHandler);
		}
	}
	
	
	@Override
	protected void onDestroy() {
		// Stopping the dialog first keeps it from outliving a screen closed in mid-request.
		stopProgressDialog();
		super.onDestroy();
		MessagePoster.getInstance().unreg(IMessagePoster.EVENT_EDITBASE_RESPONSE, editHandler);
	}

	public void onUpdateFailed(){
		Log.d("__BaseActivity", "onUpdateFailed");
		stopProgressDialog();
		Toast.makeText(this, this.getResources().getString(R.string.updateinfo_fail), Toast.LENGTH_LONG).show();
	}
	public void onUpdateSuccess(HashMap<Integer, ByteData> hm){
		Log.d("__BaseActivity", "onUpdateSuccess");
		stopProgressDialog();
		
		// 如果本地存储的ub中的字段发生了变化也要同步更改掉，不然本地的资料不是最新的。
		GTUserBase ub = BaseApplication.app().userData.ub;
		
		// Keys match those EditAreaActivity sends: 8, 9 and 10 carry province, city and county ids
		// as decimal text in UTF-16LE, so the bytes are decoded back to text and parsed; an id of
		// 11 goes out as the text "11" and comes back as Integer 11.
		Set<Map.Entry<Integer, ByteData>> entrys = hm.entrySet();
		Iterator<Map.Entry<Integer, ByteData>> it = entrys.iterator();
		while (it.hasNext()) {
			Map.Entry<Integer, ByteData> entry = it.next();
			Integer key = entry.getKey();
			ByteData value = entry.getValue();
			Log.d("__BaseActivity", String.valueOf(key));
			switch (key) {
			case 2:
				try {
					// Keys 2 to 10 go through Byte.valueOf or Integer.valueOf, which throw
					// NumberFormatException on text that isn't a decimal number in range; these
					// catch blocks only cover the encoding exception.
					ub.sex  = Byte.valueOf(new String(value.getBytes(), "UTF-16LE"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				break;
			case 3:
				try {
					ub.birthyear = Integer.valueOf(new String(value.getBytes(), "UTF-16LE"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				break;
			case 4:
				try {
					ub.birthmonth = Byte.valueOf(new String(value.getBytes(), "UTF-16LE"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				break;
			case 5:
				try {
					ub.birthday = Byte.valueOf(new String(value.getBytes(), "UTF-16LE"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				break;
			case 8:
				try {
					ub.province = Integer.valueOf(new String(value.getBytes(), "UTF-16LE"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				break;
			case 9:
				try {
					ub.city = Integer.valueOf(new String(value.getBytes(), "UTF-16LE"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				break;
			case 10:
				try {
					ub.county = Integer.valueOf(new String(value.getBytes(), "UTF-16LE"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				break;
			case 1:
				// Signature and nickname, keys 1 and 25, are kept as raw bytes without decoding.
				ub.signature = value.getBytes();
				break;
			case 25:
				ub.nickname = value.getBytes();
				break;
			default:
				Log.d("__BaseActivity", "------------- 没有处理的onUpdateSuccess："+key);
				break;
			}
		}
		// A birthday edit just closes its own screen; other edits go to EditBaseinfoPreview, and
		// FLAG_ACTIVITY_CLEAR_TOP closes every screen stacked above an existing preview, such as a
		// chain of area pickers.
		if(this instanceof EditBirthdayActivity)
			finish();
		else{
			Intent i = new Intent(this,EditBaseinfoPreview.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
	}
}
