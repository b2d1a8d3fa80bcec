/*
 * Holds the messages of one account chat in memory, oldest at the front, and renders them as list
 * rows. The activity appends new messages at the end, prepends history pages, replaces entries by
 * _id and clears the list. Each row gets one of four view types based on sender and voice. Text
 * rows also get face animation and decoded content on top of the base view.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTAccountMessage;
import com.brimemex.gamevoice.bean.IChatMessage;
import com.brimemex.gamevoice.biz.msgcoder.AccountMessageCode;
import com.brimemex.gamevoice.ui.adapter.BaseChatAdapter;

import java.util.LinkedList;

class GTAccountMessageListAdapter extends BaseChatAdapter{

	private static final String tag = "__GTAccountMessageListAdapter";

	final GTAccountChatActivity activity;
	private LinkedList msgs;
	private long myid;
	private long targetId;

	public GTAccountMessageListAdapter(GTAccountChatActivity activity, Context context, long targetId) {
		super(context);
		this.activity = activity;
		this.targetId = targetId;
		this.myid = BaseApplication.app().userData.getLoginaccount().getUid();

		msgs = new LinkedList();
	}

	@Override
	public int getCount() {
		return msgs.size();
	}

	@Override
	public Object getItem(int position) {
		return msgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return ((IChatMessage)msgs.get(position)).get_id();
	}

	@Override
	public int getItemViewType(int position) {
		// Own voice gives 3, own text 1, other voice 2, other text 0; any new type must stay below
		// getViewTypeCount.
		GTAccountMessage item = (GTAccountMessage) getItem(position);
		if(item.getSender().getSenderCharaterId() == myid){
			return item.isVoice()? 3: 1;
		}else{
			return item.isVoice()? 2: 0;
		}
	}

	public void memRemoveGTActMessages(long accountId){
		msgs.clear();
	}

	public void memSaveGTActMessage(GTAccountMessage msg){
		msgs.addLast(msg);
	}

	public void memUpdateGTActMessage(GTAccountMessage msg){
		// Every entry whose _id matches is replaced in place by the new object, so its position is
		// kept.
		IChatMessage chatmsg;
		for (int i = 0; i < msgs.size(); i++) {
			chatmsg = (IChatMessage)msgs.get(i);
			if(chatmsg.get_id() == msg.get_id()){
				msgs.remove(i);
				msgs.add(i, msg);
			}
		}
	}

	/**
	 * 在头部插入，用于历史消息记录的
	 * @param msgs
	 */
	public void prepend(IChatMessage msgs) {
		// History inserts lock the list itself while adding at the front.
		synchronized (this.msgs) {
			this.msgs.addFirst(msgs);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		ViewHolder holder = (ViewHolder) v.getTag();
		// A recycled row may still hold an animation task started for an earlier item. Cancelling
		// it keeps that task from updating a row that now shows another message.
		if(holder.task != null){
			holder.task.cancel(true);
			holder.task = null;
		}

		int three = getItemViewType(position);
		IChatMessage msg = (IChatMessage) getItem(position);
		// Only text types 0 and 1 get face animation and decoded text; voice rows keep what the
		// base getView produced.
		switch (three) {
		case 1:
		case 0:
			// set chat face
			String content = msg.getSender().getContent();
			AccountMessageCode.isBigFace(content);
			AbsChatActivity$MultiFacesAnimationTask task = new AbsChatActivity$MultiFacesAnimationTask(holder, context, position, (byte) 24);
			holder.task = task;
			task.execute(content);
		
			CharSequence cs = charactercore.decodeContent((byte) 24,
					content);
			holder.tvObj.setText(cs);
			break;

		default:
			break;
		}
		return v;
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}
}
