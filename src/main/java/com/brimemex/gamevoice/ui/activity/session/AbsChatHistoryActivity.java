/*
 * Shows a conversation's stored messages one page at a time, with subclasses supplying the count,
 * page loading and clearing. Page loads and clearing run in AsyncTasks, while the page count is
 * read on the UI thread whenever bounds or the label are needed. The page index and label change
 * only when a load completes.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.bean.IChatMessage;
import com.brimemex.gamevoice.ui.activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 聊天历史记录的基类：消息按页读取，每页 getPerPageMessagsCount 条。
 * 先显示最后一页(最新的消息)，上一页/下一页翻页，清空删除全部记录。
 */
public abstract class AbsChatHistoryActivity extends BaseActivity {

	public static final String INTETN_FACTIONID = "factionid";
	public static final String INTETN_FACTIONTYPE = "factiontype";
	public static final String INTETN_ZONEID = "zoneid";
	public static final String INTETN_MYCHARACTERID = "mycharacterid";

	private static final int PERPAGE_MESSAGES_COUNT = 20;

	private TextView tv_page;
	private HistoryAdapter adapter;
	/** 当前显示的页，从0开始 */
	private int pageindex;

	/**
	 * 读取指定页的消息
	 */
	public abstract List backgroundLoadHistory(int pageindex);

	/**
	 * 消息总数
	 */
	public abstract int getMessagesCount();

	/**
	 * 清空历史记录，有记录被删除时返回true
	 */
	public abstract boolean clearChatHistory();

	public int getPerPageMessagsCount() {
		return PERPAGE_MESSAGES_COUNT;
	}

	/**
	 * 总页数，不满一页的也算一页。例如 41 条消息是 3 页。
	 */
	public int getPagesCount() {
		int perpage = getPerPageMessagsCount();
		// Called on the UI thread each time (in onCreate, nextpage and after every load), so the
		// subclass count runs there.
		return (getMessagesCount() + perpage - 1) / perpage;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_history);
		tv_page = (TextView) findViewById(R.id.tv_historypage);
		adapter = new HistoryAdapter(this);
		((ListView) findViewById(R.id.lv_history)).setAdapter(adapter);
		// Opens on the last page; with no messages the count is 0, so page -1 is requested and the
		// label reads 0/0.
		loadPage(getPagesCount() - 1);
	}

	public void prevpage(View v) {
		if (pageindex > 0) {
			loadPage(pageindex - 1);
		}
	}

	public void nextpage(View v) {
		// The upper bound is re-read from the current count, so messages added after opening widen
		// the range.
		if (pageindex < getPagesCount() - 1) {
			loadPage(pageindex + 1);
		}
	}

	public void clearhistory(View v) {
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				return clearChatHistory();
			}

			@Override
			protected void onPostExecute(Boolean cleared) {
				// The list is emptied only when the subclass reports a deletion; pageindex and the
				// page label stay as they were.
				if (cleared) {
					adapter.setMessages(new ArrayList());
				}
			}
		}.execute();
	}

	/**
	 * 在后台读取第 page 页，读完后显示它和页码(第几页/共几页)。
	 */
	final void loadPage(final int page) {
		new AsyncTask<Void, Void, List>() {
			@Override
			protected List doInBackground(Void... params) {
				return backgroundLoadHistory(page);
			}

			@Override
			protected void onPostExecute(List messages) {
				// pageindex changes only here, after the load, so two taps made before a load
				// finishes both step from the same page.
				pageindex = page;
				adapter.setMessages(messages);
				// The label is 1-based; for example, with 41 messages page index 2 shows 3/3.
				tv_page.setText((page + 1) + "/" + getPagesCount());
			}
		}.execute();
	}

	/**
	 * 每条消息两行：发送者和时间，内容。
	 */
	private static class HistoryAdapter extends BaseAdapter {
		private final LayoutInflater mInflater;
		private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		private List messages = new ArrayList();

		HistoryAdapter(BaseActivity activity) {
			mInflater = LayoutInflater.from(activity);
		}

		void setMessages(List messages) {
			// Keeps the caller's list reference as it is.
			this.messages = messages;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id comes from the message's get_id, so the list must hold only IChatMessage
			// objects.
			return ((IChatMessage) messages.get(position)).get_id();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused; new ones are inflated from the platform's two-line list
			// item.
			if (convertView == null) {
				convertView = mInflater.inflate(android.R.layout.simple_list_item_2, parent, false);
			}
			IChatMessage msg = (IChatMessage) getItem(position);
			// sendtime is in seconds.
			((TextView) convertView.findViewById(android.R.id.text1)).setText(msg.getSender().getSendername() + "  "
					+ sdf.format(new Date(msg.getSender().getSendTime() * 1000L)));
			((TextView) convertView.findViewById(android.R.id.text2)).setText(msg.getSender().getContent());
			return convertView;
		}
	}
}
