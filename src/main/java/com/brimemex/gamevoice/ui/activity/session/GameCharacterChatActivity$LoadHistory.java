/*
 * Loads one page of stored chat history between two characters off the UI thread and adds it to
 * the front of the activity's adapter. doInBackground takes six Long arguments in a fixed order
 * and queries messages in either direction within one zone, newest first with limit and offset,
 * optionally only rows older than a given _id. onPostExecute runs on the UI thread and prepends
 * the rows under the adapter's lock before notifying it.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.brimemex.gamevoice.bean.GameMessage;
import com.brimemex.gamevoice.dao.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

class GameCharacterChatActivity$LoadHistory extends AsyncTask<Long, Integer, List<GameMessage>> {

	final GameCharacterChatActivity activity;

	protected List<GameMessage> doInBackground(Long[] arg0) {
		// Arguments must come in this order: target id, own role id, zone id, page size, offset,
		// last loaded _id; fewer than six elements throws ArrayIndexOutOfBoundsException.
		long targetcharacterid = arg0[0].longValue();
		long ownroleid = arg0[1].longValue();
		long zoneid = arg0[2].longValue();
		long size = arg0[3].longValue();
		long offest = arg0[4].longValue();
		long lastId = arg0[5].longValue();

		List<GameMessage> msgs = new ArrayList<GameMessage>();

		// Matches either direction of the conversation: placeholders two and three select target
		// receiving from own role, four and five own role receiving from target, in the order of
		// sqlvalue below.
		String sqlwhere = "zoneid=? and "
				+ "((receiver_characterid=? and "
		        + "sender_characterId=? ) or ("
				+ "receiver_characterid=? and "
		        + "sender_characterId=? " + "))";

		String[] sqlvalue = new String[] { String.valueOf(zoneid),
				String.valueOf(targetcharacterid), String.valueOf(ownroleid),
				String.valueOf(ownroleid), String.valueOf(targetcharacterid) };

		// A lastId of -1 or 0 means no paging anchor; any other value adds _id<? and binds it as
		// the sixth value, e.g. lastId 120 keeps only rows with _id below 120.
		if (lastId != -1l && lastId != 0l) {
			sqlwhere = (new StringBuilder(String.valueOf(sqlwhere))).append(
					" and _id<?").toString();
			sqlvalue = (new String[] { String.valueOf(zoneid),
					String.valueOf(targetcharacterid), String.valueOf(ownroleid),
					String.valueOf(ownroleid), String.valueOf(targetcharacterid),
					String.valueOf(lastId) });
		}

		// Size and offset are concatenated into the SQL text rather than bound; e.g. size 20 and
		// offset 40 give " limit 20 offset 40".
		String sql = (new StringBuilder(" limit ")).append(size)
				.append(" offset ").append(offest).toString();

		Cursor c = null;
		DatabaseHelper dbh = DatabaseHelper.getInstance(activity);

		// Locks the helper instance so other code synchronizing on the same helper object does not
		// run its database work at the same time.
		synchronized (dbh) {
			try {
				SQLiteDatabase db = dbh.getReadableDatabase();
				String querysql = new StringBuilder("select * from gt_gamemessage where ").append(sqlwhere).append("  order by ").append("sendtime").append(" desc").append(sql).toString();
		        c = db.rawQuery(querysql, sqlvalue);

		        while (c.moveToNext()) 
		        {
		        	msgs.add(GameMessage.toGameMsg(c));
		        }
		        
		    } catch (Exception e) {
	            // A failing query is only printed; rows read before the failure are still
	            // returned, and the finally block closes the cursor either way.
	            e.printStackTrace();
	        }
			finally {
				if (null != c) {
					c.close();
				}
			}

		}
		return msgs;
	}

	protected void onPostExecute(List<GameMessage> result) {
		super.onPostExecute(result);
		synchronized (activity.adapter) {
			// Rows arrive newest first, and prepending each in turn leaves the oldest at the
			// front: rows m9, m8, m7 added before an existing m10 give m7, m8, m9, m10.
			for (int i = 0; i < result.size(); i++) {
				activity.adapter.prepend(result.get(i));
			}

			activity.adapter.notifyDataSetChanged();
		}
	}

	GameCharacterChatActivity$LoadHistory(GameCharacterChatActivity activity) {
		super();
		this.activity = activity;
	}
}
