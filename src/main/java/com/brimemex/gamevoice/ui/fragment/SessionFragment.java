package com.brimemex.gamevoice.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.SessionItem;
import com.brimemex.gamevoice.dao.DBProvider$RecentSessionTable;
import com.brimemex.gamevoice.dao.GTRecentSessionDao;
import com.brimemex.gamevoice.proxy.IMessageHandler;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;
import com.brimemex.gamevoice.ui.activity.session.AbsChatActivity;
import com.brimemex.gamevoice.ui.activity.session.GTAccountChatActivity;
import com.brimemex.gamevoice.ui.activity.session.GameCharacterChatActivity;
import com.brimemex.gamevoice.ui.activity.session.GameFactionChatActivity;
import com.brimemex.gamevoice.ui.activity.session.VerificationMsgsListActivity;
import com.brimemex.gamevoice.ui.activity.thepublic.Y17;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 会话页：最近会话列表，新的在上面。
 * 列表从 GTRecentSessionDao 读取，之后由消息 3100 更新：arg1 3101 新增或移到最前，3102 清空未读数。
 * 系统通知(3401、3402)和验证消息由 MessageWithoutReceiverHandler 存为最近会话后以 3101 送到这里。
 */
public class SessionFragment extends BaseFragment {

	private static final String tag = "__SessionFragment";

	/**
	 * 读取完成的会话列表，与 3100 共用 handleMessage，所以不能与 3100 相同。
	 */
	private static final int UI_SESSIONS = 1;

	ListView lv_sessions;
	SessionsAdapter adapter;
	private SessionHandler sessionHandler;
	private GTRecentSessionDao sessiondao;
	private PopupWindow deleteWindow;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentview = inflater.inflate(R.layout.main_tab_session, container, false);
		sessiondao = new GTRecentSessionDao(getActivity());

		lv_sessions = (ListView) contentview.findViewById(R.id.listview_sessionslist);
		adapter = new SessionsAdapter(getActivity());
		lv_sessions.setAdapter(adapter);

		lv_sessions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openSession((SessionItem) adapter.getItem(position));
			}
		});
		// 长按弹出删除会话
		lv_sessions.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				showDeleteWindow(view, (SessionItem) adapter.getItem(position));
				return true;
			}
		});

		// Registered before the list is read, so an update posted meanwhile is not lost. Paired
		// with unreg in onDestroyView.
		sessionHandler = new SessionHandler(this);
		MessagePoster.getInstance().reg(IMessagePoster.EVENT_RECENTSESSION, sessionHandler);
		loadSessions();

		return contentview;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		MessagePoster.getInstance().unreg(IMessagePoster.EVENT_RECENTSESSION, sessionHandler);
		// Updates already queued would reach a fragment without its activity.
		sessionHandler.removeCallbacksAndMessages(null);
		if (deleteWindow != null) {
			deleteWindow.dismiss();
		}
	}

	/**
	 * 在后台读取当前账号的最近会话，结果交给 sessionHandler。
	 */
	private void loadSessions() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					long uid = BaseApplication.app().userData.getLoginaccount().getUid();
					List sessions = sessiondao.dbQueryRecentSession(uid);
					sessionHandler.obtainMessage(UI_SESSIONS, sessions).sendToTarget();
				} catch (Exception e) {
					Log.e(tag, "读取最近会话失败", e);
				}
			}
		}).start();
	}

	/**
	 * 按会话类型打开对应的界面。会话id的格式见各消息类的 genSessionCommonId / genSessionID。
	 */
	final void openSession(SessionItem item) {
		Context context = getActivity();
		String[] ids = item.getSessionCommonId().split("_");
		switch (item.getItemtype()) {
		case 3: // GTAccountMessage: 对方账号的uid
		case 11: {
			startActivity(GTAccountChatActivity.genIntent(context, Long.parseLong(ids[0]), item.getTitle()));
			break;
		}
		case 4: { // GameMessage: 自己的角色id_对方角色id_zoneid
			startActivity(GameCharacterChatActivity.getIntent(context, Long.valueOf(ids[1]), Long.valueOf(ids[0]),
					Integer.parseInt(ids[2]), null, item.getTitle()));
			break;
		}
		case 10: { // GameFactionSessionMessage: 自己的角色id_帮会id_zoneid_帮会类型
			startActivity(GameFactionChatActivity.getIntent(context, Long.parseLong(ids[1]), Integer.parseInt(ids[3]),
					Long.parseLong(ids[0]), Integer.parseInt(ids[2])));
			break;
		}
		case 2: // 验证消息
			startActivity(VerificationMsgsListActivity.genIntent(context));
			break;
		case 30: // 17y 系统消息
			startActivity(Y17.genIntent(context));
			break;
		case 31: // 游戏系统消息：内容就在会话里，点开即为已读
			new Thread(new AbsChatActivity.SessionRestUnreadThread(item.getSessionCommonId(), context)).start();
			break;
		default:
			Toast.makeText(context, "在会话页面，尚未对该Item类型进行配置：" + item.getItemtype(), Toast.LENGTH_SHORT).show();
			break;
		}
	}

	final void showDeleteWindow(View anchor, final SessionItem item) {
		View view = View.inflate(getActivity(), R.layout.win_sessiondelete, null);
		deleteWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Without a background drawable the popup does not dismiss on outside touches or Back.
		deleteWindow.setBackgroundDrawable(new BitmapDrawable());
		deleteWindow.setOutsideTouchable(true);
		Button btn_deletesession = (Button) view.findViewById(R.id.btn_deletesession);
		btn_deletesession.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteWindow.dismiss();
				deleteSession(item);
			}
		});
		deleteWindow.showAsDropDown(anchor, anchor.getWidth() / 2, -anchor.getHeight() / 2);
	}

	/**
	 * 删除一条最近会话；聊天记录不删除。
	 */
	final void deleteSession(final SessionItem item) {
		adapter.remove(item.getSessionCommonId());
		updateBottomUnread();
		final Context context = getActivity().getApplicationContext();
		new Thread(new Runnable() {
			@Override
			public void run() {
				long uid = BaseApplication.app().userData.getLoginaccount().getUid();
				context.getContentResolver().delete(DBProvider$RecentSessionTable.CONTENT_URI,
						"uid=? AND sessionitem_commonid=?",
						new String[] { String.valueOf(uid), item.getSessionCommonId() });
			}
		}).start();
	}

	/**
	 * 底部"会话"标签上显示全部未读消息数目。
	 */
	final void updateBottomUnread() {
		TextView tv_bottomunread = (TextView) getActivity().findViewById(R.id.tv_bottomunread);
		int unread = adapter.getUnreadCount();
		if (unread > 0) {
			tv_bottomunread.setText(String.valueOf(unread));
			tv_bottomunread.setVisibility(View.VISIBLE);
		} else {
			tv_bottomunread.setVisibility(View.GONE);
		}
	}

	private class SessionHandler extends Handler implements IMessageHandler {
		final SessionFragment fragment;

		SessionHandler(SessionFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean canHandle(Message msg) {
			return msg.what == IMessagePoster.EVENT_RECENTSESSION;
		}

		@Override
		public boolean handle(Message msg) {
			// Re-posted so the list changes run on this handler's (the UI) thread.
			sendMessage(msg);
			return false;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UI_SESSIONS:
				fragment.adapter.setSessions((List) msg.obj);
				break;
			case IMessagePoster.EVENT_RECENTSESSION:
				switch (msg.arg1) {
				case IMessagePoster.EVENT_RECENTSESSION_ITEM_ADDFIRST:
					fragment.adapter.addFirst((SessionItem) msg.obj);
					break;
				case IMessagePoster.EVENT_RECENTSESSION_ITEM_CLREARUNREAD:
					fragment.adapter.clearUnread(((SessionItem) msg.obj).getSessionCommonId());
					break;
				default:
					Log.e(tag, "未知的arg1:" + msg.arg1);
				}
				break;
			}
			fragment.updateBottomUnread();
		}
	}

	/**
	 * 最近会话列表：头像按会话类型，标题、最后一条内容、时间和未读数目。
	 */
	private static class SessionsAdapter extends BaseAdapter {
		private final LayoutInflater mInflater;
		private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		private final LinkedList sessions = new LinkedList();

		SessionsAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		void setSessions(List list) {
			sessions.clear();
			sessions.addAll(list);
			notifyDataSetChanged();
		}

		/**
		 * 同一会话原有的那条被替换，新的放到最前。
		 */
		void addFirst(SessionItem item) {
			removeItem(item.getSessionCommonId());
			sessions.addFirst(item);
			notifyDataSetChanged();
		}

		void remove(String sessionCommonId) {
			removeItem(sessionCommonId);
			notifyDataSetChanged();
		}

		void clearUnread(String sessionCommonId) {
			for (Object o : sessions) {
				SessionItem item = (SessionItem) o;
				if (item.getSessionCommonId().equals(sessionCommonId)) {
					item.clearUnreadCount();
				}
			}
			notifyDataSetChanged();
		}

		int getUnreadCount() {
			int unread = 0;
			for (Object o : sessions) {
				unread += ((SessionItem) o).getUnreadCount();
			}
			return unread;
		}

		private void removeItem(String sessionCommonId) {
			Iterator it = sessions.iterator();
			while (it.hasNext()) {
				if (((SessionItem) it.next()).getSessionCommonId().equals(sessionCommonId)) {
					it.remove();
				}
			}
		}

		@Override
		public int getCount() {
			return sessions.size();
		}

		@Override
		public Object getItem(int position) {
			return sessions.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_sessionslist, parent, false);
				holder = new ViewHolder();
				holder.ll_sessionhead = (LinearLayout) convertView.findViewById(R.id.ll_sessionhead);
				holder.tv_title = (TextView) convertView.findViewById(R.id.item_title);
				holder.tv_desc = (TextView) convertView.findViewById(R.id.item_description);
				holder.tv_date = (TextView) convertView.findViewById(R.id.tv_itemsessiondate);
				holder.tv_unread = (TextView) convertView.findViewById(R.id.tv_xiaoxitixing);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			SessionItem item = (SessionItem) getItem(position);
			switch (item.getItemtype()) {
			case 3:
			case 11:
				holder.ll_sessionhead.setBackgroundResource(R.drawable.default_head);
				break;
			case 4:
				holder.ll_sessionhead.setBackgroundResource(R.drawable.avatar_default_game);
				break;
			case 10:
				holder.ll_sessionhead.setBackgroundResource(R.drawable.guild_defaule_icon);
				break;
			default:
				holder.ll_sessionhead.setBackgroundResource(R.drawable.ic_launcher1);
				break;
			}
			holder.tv_title.setText(item.getTitle());
			holder.tv_desc.setText(item.getDescription());
			// sendtime is in seconds.
			holder.tv_date.setText(sdf.format(new Date(item.getTime() * 1000L)));
			if (item.getUnreadCount() > 0) {
				holder.tv_unread.setText(String.valueOf(item.getUnreadCount()));
				holder.tv_unread.setVisibility(View.VISIBLE);
			} else {
				holder.tv_unread.setVisibility(View.GONE);
			}
			return convertView;
		}

		static class ViewHolder {
			LinearLayout ll_sessionhead;
			TextView tv_title, tv_desc, tv_date, tv_unread;
		}
	}
}
