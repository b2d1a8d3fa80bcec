/*
 * Forwards edit responses to an AbsEditActivity: canHandle accepts only EVENT_EDITBASE_RESPONSE,
 * handle re-posts the message here, and handleMessage calls onUpdateSuccess when arg1 is 0, else
 * onUpdateFailed.
 */
package com.brimemex.gamevoice.ui.activity.setting;

import android.os.Handler;
import android.os.Message;

import com.goldhuman.Common.ByteData;
import com.brimemex.gamevoice.proxy.IMessageHandler;
import com.brimemex.gamevoice.proxy.IMessagePoster;

import java.util.HashMap;

class EditBaseHandler extends Handler implements IMessageHandler{
	
	final AbsEditActivity activity;
	EditBaseHandler(AbsEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		
		if(msg.arg1 == 0){
			// 更新个人资料成功，有数据返回，有些字段还需要同步更改掉本地的用户对象
			
			activity.onUpdateSuccess((HashMap<Integer, ByteData>) msg.obj);
			
		}else{
			activity.onUpdateFailed();
		}
	}

	@Override
	public boolean canHandle(Message msg) {
		return msg.what == IMessagePoster.EVENT_EDITBASE_RESPONSE;
	}

	@Override
	public boolean handle(Message msg) {
		// Re-posting runs handleMessage on the looper of the thread that built this handler, the
		// activity's onCreate thread.
		this.sendMessage(msg);
		return false;
	}

}
