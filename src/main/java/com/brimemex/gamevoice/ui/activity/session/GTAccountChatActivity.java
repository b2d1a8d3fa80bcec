/*
 * Runs the chat screen between the logged-in account and one target account by filling in the
 * hooks of AbsChatActivity. onCreateInit reads myid, targetid and the display name and builds the
 * adapter, so it must run before any other hook that uses them. Older pages are read from the
 * gt_accountmessage table in the background and prepended to the adapter on completion. Outgoing
 * messages are packed into a Message, written through chatdao and then appended. Incoming Messages
 * reach handleChatMessage only after canHandleChatMessage has accepted them.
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
import com.brimemex.gamevoice.bean.GTAccountMessage;
import com.brimemex.gamevoice.bean.GTMainAccount;
import com.brimemex.gamevoice.bean.GTUserBase;
import com.brimemex.gamevoice.bean.GameMessageSender;
import com.brimemex.gamevoice.dao.DatabaseHelper;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.ui.adapter.BaseChatAdapter;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class GTAccountChatActivity extends AbsChatActivity {

	private static final String tag = "__GTAccountChatActivity";

	public static final String INTENT_TARGETID = "INTENT_TARGETID";
	public static final String INTENT_TARGETNAME = "INTENT_TARGETNAME";

	/**
	 * Without a name extra, onCreateInit falls back to the account's nickname or an empty string.
	 */
	public static Intent genIntent(Context context, long targetid) {
		Intent intent = new Intent(context, GTAccountChatActivity.class);
		intent.putExtra(INTENT_TARGETID, targetid);
		return intent;
	}

	public static Intent genIntent(Context context, long targetid,
			String targetname) {
		Intent intent = new Intent(context, GTAccountChatActivity.class);
		intent.putExtra(INTENT_TARGETID, targetid);
		intent.putExtra(INTENT_TARGETNAME, targetname);
		return intent;
	}

	/**
	 * Reuses an existing message and overwrites only its content type and bytes; receiver, sender
	 * id and send time stay as they were.
	 */
	public static Message packMessage(GTAccountMessage msg, byte[] content,
			byte contentType) {
		msg.setContentType(contentType);
		msg.getSender().setContentBytes(content);
		Message message = new Message();
		message.what = IMessagePoster.EVENT_CHATMESSAGE;
		message.arg1 = IMessagePoster.EVENT_CHATMESSAGE_GTCOMMON;
		message.obj = msg;
		return message;
	}

	private long myid;
	private long targetid;
	private String targetName;

	private GTAccountMessageListAdapter adapter;

	@Override
	public List backgroudLoadHistoryMsg(Long pageSize, Long offset, Long maxId) {
		// Rows are read newest first, and addFirst reverses them, so the list comes back oldest
		// first.
		LinkedList<GTAccountMessage> messages = new LinkedList<GTAccountMessage>();
		String sql = "select * from gt_accountmessage";
		// The query keeps rows stored under uid myid in either direction. With pageSize 20 and
		// offset 40 it returns the 41st to 60th newest rows.
		String cause = "uid=? and ((receiverid=? and senderid=? ) or (receiverid=? and senderid=? ))",
			offCause = "";
		// The order matches the placeholders: uid, receiver me and sender target, then receiver
		// target and sender me.
		String[] argus = new String[] { String.valueOf(myid),
				String.valueOf(myid), String.valueOf(targetid),
				String.valueOf(targetid), String.valueOf(myid) };
		// A maxId of -1 means no upper bound. Any other value keeps only rows whose _id is below
		// it, passed as a sixth argument.
		if (maxId != -1) {
			cause += " and _id<?";
			argus = new String[] { String.valueOf(myid), String.valueOf(myid),
					String.valueOf(targetid), String.valueOf(targetid),
					String.valueOf(myid), String.valueOf(maxId) };
		}
		// pageSize and offset are written into the SQL text rather than bound as arguments.
		offCause = " limit " + pageSize + " offset " + offset;
		sql += " where " + cause + "  order by sendtime desc" + offCause;
		Cursor c = null;
		DatabaseHelper dh = DatabaseHelper.getInstance(this);
		SQLiteDatabase db = null;
		// Locking the shared helper makes this query wait for any other block that locks the same
		// instance.
		synchronized(dh){
			try {
				db = dh.getReadableDatabase();
				c = db.rawQuery(sql, argus);
				while (c.moveToNext()) {
					// 注意：在这里，由于需要反向插入，所以用list.addFirst方法
					messages.addFirst(GTAccountMessage.toMessage(c));
				}
			} catch (Exception e) {
				// A failure mid-read returns the rows collected so far instead of throwing.
				e.printStackTrace();
			} finally {
				if (c != null) {
					c.close();
				}
			}
		}
		
		return messages;
	}

	@Override
	public Boolean backgroundClearMessage() {
		int i = chatdao.deleteAccountChat(targetid);
		// If zero rows are deleted, false is returned and postExecuteClearMessage leaves the list
		// on screen as it is.
		return i > 0? true: false;
	}

	@Override
	public boolean canHandleChatMessage(Message m) {
		// Only chat events of the common or file-push-response kind pass this check.
		if (m.what != IMessagePoster.EVENT_CHATMESSAGE
				|| (m.arg1 != IMessagePoster.EVENT_CHATMESSAGE_GTCOMMON
						&& m.arg1 != IMessagePoster.EVENT_CHATMESSAGE_FILEPUSH_RESPONSE)) {
			return false;
		} else {
			// The payload must also be a GTAccountMessage whose target is this chat's account.
			if(! (m.obj instanceof GTAccountMessage)){
				return false;
			}
			long id = ((GTAccountMessage) m.obj).getTargetId();
			if (id != targetid) {
				return false;
			}
		}
		return true;
	}

	@Override
	public String genSessionId() {
		return GTAccountMessage.genSessionCommonId(targetid);
	}

	@Override
	public BaseChatAdapter getMsgsAdapter() {
		return adapter;
	}

	@Override
	public String getToutiaoname() {
		return targetName;
	}

	@Override
	public int getZoneid() {
		return -1;
	}

	@Override
	public void handleChatMessage(Message m) {
		GTAccountMessage msg = (GTAccountMessage) m.obj;
		// A file-push response replaces the existing entry with the same _id and refreshes without
		// scrolling. Any other message is appended, the list scrolls to it, and the session entry
		// is updated in the background.
		if(m.arg1 == IMessagePoster.EVENT_CHATMESSAGE_FILEPUSH_RESPONSE){
			adapter.memUpdateGTActMessage(msg);
			refresh();
		}else{
			adapter.memSaveGTActMessage(msg);
			refreshAndSelectLast();
			new AbsChatActivity$UpdateSession(this, getToutiaoname()).execute(msg);
		}
		
	}

	@Override
	public void onCreateInit() {
		// myid filters the history query and is stamped as sender id on outgoing messages.
		myid = BaseApplication.app().userData.getLoginaccount().getUid();
		Intent intent = getIntent();
		// A missing extra leaves targetid at -1.
		targetid = intent.getLongExtra(INTENT_TARGETID, -1);
		targetName = intent.getStringExtra(INTENT_TARGETNAME);
		adapter = new GTAccountMessageListAdapter(this, this, targetid);

		if (targetName == null || "".equals(targetName)) {
			GTMainAccount mainAccount = BaseApplication.app().userData.getGTAccount(targetid);
			if(mainAccount != null){
				targetName = mainAccount.getNickname();
			}else{
				targetName = "";
			}
		}
	}

	@Override
	public Message packMessage(byte[] content, byte contentType) {
		GTAccountMessage msg = new GTAccountMessage();
		msg.setReceiverId(targetid);
		GameMessageSender accountMessageSender = new GameMessageSender();
		accountMessageSender.setContentBytes(content);
		accountMessageSender.setSenderCharaterId(myid);
		accountMessageSender.setFrom((byte) 2);
		GTUserBase ub = BaseApplication.app().userData.ub;
		if(ub != null){
			try {
				// The nickname bytes are decoded as UTF-16LE; if that fails, the sender name stays
				// unset.
				accountMessageSender.setSendername(new String(ub.nickname, "UTF-16LE"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// Milliseconds are converted to whole seconds, so 12345678 ms is stored as 12345.
		accountMessageSender.setSendTime(new Date().getTime()/1000);
		accountMessageSender.setEmotiongroup(0);
		msg.setSender(accountMessageSender);

		msg.setContentType(contentType);
		Message message = new Message();
		message.what = IMessagePoster.EVENT_CHATMESSAGE;
		message.arg1 = IMessagePoster.EVENT_CHATMESSAGE_GTCOMMON;
		message.obj = msg;
		return message;
	}

	@Override
	public void postExecuteClearMessage(Boolean result) {
		// The in-memory list is cleared only after rows were actually deleted.
		if(result){
			adapter.memRemoveGTActMessages(targetid);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void postExecuteSaveHistoryMsg(List msgs) {
		synchronized(adapter){
			// msgs arrives oldest first. Prepending from the last item backwards keeps that order,
			// so [a,b,c] lands as a,b,c ahead of the messages already shown.
			for(int i=msgs.size()-1; i>=0; i--){
				adapter.prepend((GTAccountMessage)msgs.get(i));
			}
			adapter.notifyDataSetChanged();
			// Ends the pull-to-refresh indicator once the page has been inserted.
			refreshLayout.stopRefreshing();
		}
	}

	@Override
	public void postExecuteSaveMessage(Object obj) {
		Log.d(tag, "postExecuteSaveMessage");
		adapter.memSaveGTActMessage((GTAccountMessage)obj);
		refreshAndSelectLast();
	}

	@Override
	public Object backgroudSaveMessage(Object obj) {
		GTAccountMessage msg = (GTAccountMessage) obj;
		// Voice messages get a random 32-character name ending in .dat before the row is saved;
		// the returned object is then appended by postExecuteSaveMessage.
		if(msg.isVoice()){
			msg.filename = AppUtil.genRandomString(32) + ".dat";
		}
		chatdao.dbSaveGTActMessage(msg);
		return obj;
	}
}
