/*
 * Runs a one-to-one chat between the user's own game character and a target character in one zone,
 * filling in the hooks of AbsChatActivity. onCreateInit reads ids and names from the launch
 * intent, looks up missing names in the user data, and creates the message adapter that the other
 * methods use. Outgoing text is wrapped into a Message carrying a GameMessage, and incoming
 * messages are filtered by event, zone and both role ids before being appended. The background
 * methods query, save to and delete from the gt_gamemessage table, while the postExecute methods
 * apply their results to the adapter.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;
import android.util.Log;

import com.brimemex.gamevoice.app.AppUtil;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GameCharacter;
import com.brimemex.gamevoice.bean.GameCharacterId;
import com.brimemex.gamevoice.bean.GameMessage;
import com.brimemex.gamevoice.bean.GameMessageSender;
import com.brimemex.gamevoice.bean.IItem;
import com.brimemex.gamevoice.dao.DatabaseHelper;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.ui.adapter.BaseChatAdapter;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class GameCharacterChatActivity extends AbsChatActivity {
	private static final String tag = "GameCharacterChatActivity";
	private long targetRoleId;
	private String myRolename;
	private long myroleid;
	private int zoneid;
	private String tagetRolename;

	GameCharacterChatActivity$GameCharacterMessagesListAdapter adapter;

	public static final String INTENT_TARGET_CHARACTERID = "targetroleid";
	public static final String INTENT_MYROLENAME = "myrolename";
	public static final String INTENT_ZONEID = "zoneid";
	public static final String INTENT_MYCHAID = "myroleid";
	public static final String INTENT_TARGETROLENAME = "targetrolename";

	/**
	 * Builds the launch intent without a target role name, so onCreateInit looks the name up among
	 * game friends. The myroleid argument is stored under INTENT_MYCHAID and read back as
	 * myroleid.
	 */
	public static Intent getIntent(Context context, Long targetcharacterid,
			Long myroleid, int zoneid, String myrolename) {
		Intent intent = new Intent(context, GameCharacterChatActivity.class);
		intent.putExtra(INTENT_TARGET_CHARACTERID, targetcharacterid);
		intent.putExtra(INTENT_ZONEID, zoneid);
		intent.putExtra(INTENT_MYCHAID, myroleid);
		intent.putExtra(INTENT_MYROLENAME, myrolename);
		return intent;
	}

	/**
	 * Same as the overload above but also carries the target role name, so onCreateInit skips the
	 * friend lookup unless that name is blank.
	 */
	public static Intent getIntent(Context context, Long targetcharacterid,
			Long myroleid, int zoneid, String myrolename, String targetrolename) {
		Intent intent = new Intent(context, GameCharacterChatActivity.class);
		intent.putExtra(INTENT_TARGET_CHARACTERID, targetcharacterid);
		intent.putExtra(INTENT_ZONEID, zoneid);
		intent.putExtra(INTENT_MYCHAID, myroleid);
		intent.putExtra(INTENT_MYROLENAME, myrolename);
		intent.putExtra(INTENT_TARGETROLENAME, targetrolename);
		return intent;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreateInit() {
		Intent it = getIntent();
		// Missing numeric extras default to 0, so an intent without ids yields a chat for role 0
		// in zone 0.
		this.targetRoleId = it.getLongExtra(
				GameCharacterChatActivity.INTENT_TARGET_CHARACTERID, 0l);
		this.myroleid = it
				.getLongExtra(GameCharacterChatActivity.INTENT_MYCHAID, 0l);
		this.zoneid = it.getIntExtra(GameCharacterChatActivity.INTENT_ZONEID,
				0);
		this.myRolename = it
				.getStringExtra(GameCharacterChatActivity.INTENT_MYROLENAME);
		this.tagetRolename = it
				.getStringExtra(GameCharacterChatActivity.INTENT_TARGETROLENAME);

		// A null or whitespace-only target name is replaced by the friend's role name, or by an
		// empty string when the target is not found among the game friends.
		if (this.tagetRolename == null
				|| "".equals(this.tagetRolename.trim())) {
			GameCharacter friend = BaseApplication.app().userData.getGameFriend(
					this.zoneid, this.targetRoleId);
			if (friend != null) {
				this.tagetRolename = friend.getRolename();
			} else {
				this.tagetRolename = "";
			}
		}

		// Unlike the target name, the own name is not trimmed: only null or an exactly empty
		// string triggers the lookup of the user's own character in that zone.
		if (this.myRolename == null || "".equals(this.myRolename)) {
			// 如果为空
			GameCharacter mycharacter = BaseApplication.app().userData
					.getMyGameCharacter(this.zoneid, this.myroleid);
			if (mycharacter != null) {
				this.myRolename = mycharacter.getRolename();
			} else {
				this.myRolename = "";
			}
		}

		Log.d(tag, String
				.format("trid=%d,myrid=%d,zid=%d,myrname=%s,trolename=%s",
						this.targetRoleId, this.myroleid, this.zoneid,
						this.myRolename, this.tagetRolename));

		// Both ids share the activity's zone; the adapter uses the target id to pick row types and
		// its zone to resolve the game id.
		this.adapter = new GameCharacterChatActivity$GameCharacterMessagesListAdapter(this,
				new GameCharacterId(this.zoneid, this.targetRoleId),
				new GameCharacterId(this.zoneid, this.myroleid), this);

	}

	@Override
	public Message packMessage(byte[] bytes, byte emotiongroup) {

		byte[] framdata = bytes;
		// For game id 26 the text bytes are repacked by sdxlTextPack before sending; for any other
		// game they go out unchanged.
		if (AppUtil.getGameID(this.zoneid) == 26) {
			framdata = sdxlTextPack(bytes);
		}

		GameMessage msg = new GameMessage();
		msg.setZoneid(this.zoneid);
		msg.setReceiverCharacterId(this.targetRoleId);

		GameMessageSender sender = new GameMessageSender();
		sender.setContentBytes(framdata);
		sender.setSenderCharaterId(this.myroleid);
		sender.setSendername(this.myRolename);
		// Send time is stored in whole seconds: a clock reading of 5,250 milliseconds becomes 5.
		sender.setSendTime(new Date().getTime() / 1000);
		sender.setEmotiongroup(0);
		sender.setFrom((byte) 4);

		msg.setSender(sender);

		Message m = new Message();
		m.obj = msg;
		// The what and arg1 pair set here is the same one canHandleChatMessage checks first.
		m.what = IMessagePoster.EVENT_CHATMESSAGE;
		m.arg1 = IMessagePoster.EVENT_CHATMESSAGE_CHARACTER;
		return m;
	}

	@Override
	public boolean canHandleChatMessage(Message m) {
		// Accepts only character chat events carrying a GameMessage in this zone whose own and
		// target ids both match this chat; e.g. a message in the right zone but with another
		// target is logged and rejected.
		if (m.what == IMessagePoster.EVENT_CHATMESSAGE && m.arg1 == IMessagePoster.EVENT_CHATMESSAGE_CHARACTER) {
			if (!(m.obj instanceof GameMessage)) {
				return false;
			}
			GameMessage msg = (GameMessage) m.obj;
			if (msg.getZoneid() != this.getZoneid())
				return false;
			if (msg.getMyCharacterId() == this.myroleid
					&& msg.getTargetCharacterId() == this.targetRoleId) {
				return true;
			} else {
				Log.i(tag, msg.toString() + "gamemessage不能被处理。当前角色roleid："
						+ this.myroleid + "，对方roleid：" + this.targetRoleId);
			}
		}
		return false;
	}

	@Override
	public void handleChatMessage(Message x) {
		GameMessage msg = (GameMessage) x.obj;
		// The append happens before refreshAndSelectLast so the refresh sees the new last item;
		// the session entry is then updated in the background with the target's name.
		this.adapter.memSaveGameMessage(msg);

		this.refreshAndSelectLast();

		new AbsChatActivity$UpdateSession(GameCharacterChatActivity.this,
				this.tagetRolename)
				.execute(new IItem[] { msg });
	}

	@Override
	public BaseChatAdapter getMsgsAdapter() {
		return this.adapter;
	}

	@Override
	public void postExecuteSaveMessage(Object t) {
		// Appends a message saved in the background to the end of the list and refreshes, the same
		// display path as handleChatMessage without the session update.
		this.adapter.memSaveGameMessage((GameMessage) t);
		this.refreshAndSelectLast();
	}

	@Override
	public String getToutiaoname() {
		return this.tagetRolename;
	}

	@Override
	public Boolean backgroundClearMessage() {
		boolean clearsuccess = false;
		// Deletes both directions of this conversation in the zone: own role receiving from the
		// target, or own role sending to the target.
		String sqlwhere = "zoneid=? and ( (receiver_characterid=? and sender_characterId=?) or(sender_characterId=? and receiver_characterid=?) ) ";

		String[] value = new String[] { 
				String.valueOf(this.zoneid),
				String.valueOf(this.myroleid),
				String.valueOf(this.targetRoleId),
				String.valueOf(this.myroleid),
				String.valueOf(this.targetRoleId) };

		DatabaseHelper helper = DatabaseHelper
				.getInstance(getApplicationContext());
		synchronized (helper) {
			int delrows = 0;
			SQLiteDatabase db = null;
			try {
				db = helper.getWritableDatabase();
				delrows = db.delete("gt_gamemessage", sqlwhere, value);
			} catch (Exception e) {
				// On failure delrows stays 0, so the result below is false; the database is closed
				// in the finally block either way.
				clearsuccess = false;
			} finally {
				if (null != db) {
					db.close();
					db = null;
				}
			}
			// Success means at least one row was deleted, so clearing an already empty
			// conversation returns false and postExecuteClearMessage then leaves the in-memory
			// list as it is.
			clearsuccess = delrows > 0 ? true : false;
		}
		return clearsuccess;
	}

	@Override
	public void postExecuteClearMessage(Boolean b) {
		if (b) {
			adapter.removeGameMessage(this.zoneid, this.targetRoleId);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public int getZoneid() {
		return this.zoneid;
	}

	@Override
	public String genSessionId() {
		return GameMessage.genSessionID(this.myroleid, this.targetRoleId,
				this.zoneid);
	}

	@Override
	public List backgroudLoadHistoryMsg(Long size, Long offset, Long lastId) {
		
		long targetcharacterid = this.targetRoleId;
		// The own role id fills the second and fifth placeholders.
		long ownroleid = this.myroleid;
		long zoneid = this.zoneid;

		List<GameMessage> msgs = new LinkedList<GameMessage>();

		String sqlwhere = "zoneid=? and ((receiver_characterid=? and sender_characterId=? ) or (receiver_characterid=? and sender_characterId=? ))";
		String[] sqlvalue = new String[] { String.valueOf(zoneid),
				String.valueOf(ownroleid),
				String.valueOf(targetcharacterid), String.valueOf(targetcharacterid),
				String.valueOf(ownroleid) };

		// Here only -1 skips the anchor, so a lastId of 0 still adds the _id<? condition, unlike
		// LoadHistory which also skips 0.
		if (lastId != -1l) {
			sqlwhere = sqlwhere + " and _id<?";
			sqlvalue = new String[] { String.valueOf(zoneid),
					String.valueOf(ownroleid),
					String.valueOf(targetcharacterid), String.valueOf(targetcharacterid),
					String.valueOf(ownroleid), String.valueOf(lastId) };
		}

		String sql = " limit " + size + " offset " + offset;

		Cursor c = null;

		DatabaseHelper dbh = DatabaseHelper.getInstance(this);
		synchronized (dbh) {
			try {
				SQLiteDatabase db = dbh.getReadableDatabase();
				String querysql = "select * from gt_gamemessage"
						+ " where " + sqlwhere + "  order by "
						+ "sendtime" + " desc" + sql;
				c = db.rawQuery(querysql, sqlvalue);
				while (c.moveToNext()) {
					// Rows come newest first and each is inserted at index 0, so the returned list
					// is oldest first: rows m9, m8, m7 become m7, m8, m9.
					msgs.add(0, GameMessage.toGameMsg(c));
				}
			} catch (Exception e) {
			} finally {
				// Any query error leaves an empty or partial list without logging; the cursor is
				// still closed.
				if (null != c) {
					c.close();
					c = null;
				}
			}
		}
		return msgs;
	}

	@Override
	public Object backgroudSaveMessage(Object obj) {
		// Stores the message through chatdao and hands back the same object as the result.
		chatdao.dbSaveGameMessage((GameMessage) obj);
		return obj;
	}

	@Override
	public void postExecuteSaveHistoryMsg(List msgs) {
		synchronized (adapter) {
			// Walking the oldest-first list from its end and prepending keeps that order ahead of
			// the existing rows: m7, m8, m9 added before m10 give m7, m8, m9, m10.
			for (int i = msgs.size() - 1; i >= 0; i--) {
				adapter.prepend((GameMessage) msgs.get(i));
			}
			adapter.notifyDataSetChanged();
			// Notifying and stopping refreshLayout's refreshing happen inside the adapter lock,
			// after all rows are in.
			refreshLayout.stopRefreshing();
		}
	}

}
