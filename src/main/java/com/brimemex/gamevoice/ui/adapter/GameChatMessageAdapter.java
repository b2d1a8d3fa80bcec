/*
 * Shows the chat messages of one of the user's game characters on top of BaseChatAdapter, which
 * supplies each row and a ViewHolder in its tag. Each message is typed as sent by this character
 * or by someone else. Its content is decoded for this character's game before display. The message
 * list is given at construction, or starts empty, and can be swapped through resetMessages.
 */
package com.brimemex.gamevoice.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brimemex.gamevoice.bean.GameCharacterId;
import com.brimemex.gamevoice.bean.IChatMessage;

import java.util.LinkedList;
import java.util.List;

public class GameChatMessageAdapter extends BaseChatAdapter {
	private List msgs;
	protected long mycharacterid;
	/**
	 * The game id is resolved once from the character's zone through the region config and passed
	 * to decodeContent for every message.
	 */
	private Byte gameid = null;

	private static final String tag = "__GameChatMessageAdapter";
	public GameChatMessageAdapter(Context context, GameCharacterId mycid,
			List msgs) {
		super(context);
		this.mycharacterid = mycid.getRoleid();
		this.gameid = super
				.getApp().configData.gameregionConfig
				.getGameId(mycid.getZoneid());
		this.msgs = msgs;
	}

	public GameChatMessageAdapter(Context context, GameCharacterId mycid) {
		super(context);
		this.mycharacterid = mycid.getRoleid();

		this.gameid = super
				.getApp().configData.gameregionConfig
				.getGameId(mycid.getZoneid());
		this.msgs = new LinkedList();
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
		return ((IChatMessage)getItem(position)).get_id();
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		IChatMessage cm = (IChatMessage)getItem(position);
		// Type 1 when the sender's character id equals this character's role id, otherwise 0.
		return (cm.getSender().getSenderCharaterId() == mycharacterid)?1:0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base class builds or recycles the row and sets its tag, so the holder is read from
		// the tag here rather than created.
		convertView =  super.getView(position, convertView, parent);
		ViewHolder holder = (ViewHolder) convertView.getTag();

		int viewtype = getItemViewType(position);
		IChatMessage cm = (IChatMessage)getItem(position);

		String title = null;
		String content = null;
		switch ( viewtype) {
		case 0:
		case 1:
			content = cm.getSender().getContent();
			CharSequence decoded = charactercore.decodeContent(gameid, content);
			title = cm.getSender().getSendername();
			// tvTitle is written only when the row's holder has one; the decoded body is always
			// written to tvObj.
			if(holder.tvTitle != null)
			{				
				holder.tvTitle.setText(title);
				holder.tvTitle.setVisibility(View.VISIBLE);
			}
			holder.tvObj.setText(decoded);
			break;
		default:
			break;
		}			

		return convertView;
	}

	/**
	 * Swaps the list reference without notifying the list view; rows change only after
	 * notifyDataSetChanged is called.
	 */
	public void resetMessages(List msgs) {
		this.msgs = msgs;
	}
}
