/*
 * Backs a chat list for one target character with an in-memory LinkedList of GameMessage: new
 * messages go to the end through memSaveGameMessage, loaded history goes to the front through
 * prepend, and removeGameMessage empties it. getView lets the base adapter build or reuse the row,
 * then starts an animation task for that row's holder and sets the text decoded for the game id.
 * The game id is resolved once in the constructor from the target's zone, and the read methods
 * lock on the list while they touch it.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brimemex.gamevoice.bean.GameCharacterId;
import com.brimemex.gamevoice.bean.GameMessage;
import com.brimemex.gamevoice.ui.adapter.BaseChatAdapter;

import java.util.LinkedList;

class GameCharacterChatActivity$GameCharacterMessagesListAdapter extends BaseChatAdapter {

	final GameCharacterChatActivity activity;
	private Byte gameid;
	private LinkedList<GameMessage> msgs;
	private GameCharacterId targetId;
	private GameCharacterId myid;
	private static final String tag = "__GTMessagesListAdapter";

	@Override
	public int getItemViewType(int position) {
		GameMessage gamemsg = (GameMessage) getItem(position);
		// Type 0 marks rows sent by the target and 1 everything else; e.g. with target roleid 77,
		// a message whose sender id is 77 gives 0 and one from our own role gives 1. Only the role
		// id is compared, not the zone.
		if (gamemsg.getSender().getSenderCharaterId() == targetId.getRoleid())
			return 0;
		else
			return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GameMessage msg = (GameMessage) getItem(position);
		int type = getItemViewType(position);
		View view = super.getView(position, convertView, parent);
		// The row's holder is taken from the view's tag, which the base adapter's getView is
		// relied on to set.
		BaseChatAdapter.ViewHolder h = (BaseChatAdapter.ViewHolder) view.getTag();


			// Types 0 and 1 take the same path and fall through to the break of case 2; other
			// values leave the row untouched.
			switch (type) {
			case 0:
			case 1:

				String content = msg.getSender().getContent();

				// A recycled holder may still carry the task started for an earlier position; it
				// is cancelled and replaced so each holder keeps only the task for the message it
				// now shows.
				if (h.task != null)
					h.task.cancel(true);
				AbsChatActivity$MultiFacesAnimationTask task = new AbsChatActivity$MultiFacesAnimationTask(
						h, context, position, gameid);
				h.task = task;
				task.execute(new CharSequence[] { content });

				CharSequence span = charactercore.decodeContent(gameid,
						content);

				h.tvObj.setText(span);
			case 2:
			default:
				break;
			}

		return view;

	}

	public GameCharacterChatActivity$GameCharacterMessagesListAdapter(
			GameCharacterChatActivity activity, GameCharacterId targetId,
			GameCharacterId myid, Context context) {
		super(context);
		gameid = null;
		this.activity = activity;
		this.targetId = targetId;
		this.myid = myid;
		msgs = new LinkedList<GameMessage>();
		// The game id is looked up from the target's zone and kept for every later getView call.
		gameid = getApp().configData.gameregionConfig.getGameId(targetId
				.getZoneid());
	}

	@Override
	public int getViewTypeCount() {
		// Android expects every value from getItemViewType to lie between 0 and this count minus
		// one; the 0 and 1 returned above fit.
		return 4;
	}

	@Override
	public int getCount() {
		// Reads lock on msgs so another caller synchronizing on the same list cannot change it
		// mid-read.
		synchronized (msgs) {
			return msgs.size();
		}
	}

	@Override
	public Object getItem(int position) {
		synchronized (msgs) {
			return msgs.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		synchronized (msgs) {
			return msgs.get(position).get_id();
		}
	}

	public void memSaveGameMessage(GameMessage msg) {
		msgs.addLast(msg);
	}

	public void prepend(GameMessage msg) {
		msgs.addFirst(msg);
	}

	/**
	 * Clears every message held in memory; the zone and character arguments are not read.
	 */
	public void removeGameMessage(int zoneid, long targetcharaterid) {
		msgs.clear();
	}
}
