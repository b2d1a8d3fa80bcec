package com.brimemex.gamevoice.ui.activity.session;

import com.brimemex.gamevoice.ui.activity.BaseActivity;

import java.util.List;

/**
 * 聊天历史记录的基类：消息按页读取，每页 getPerPageMessagsCount 条。
 */
public abstract class AbsChatHistoryActivity extends BaseActivity {

	public static final String INTETN_FACTIONID = "factionid";
	public static final String INTETN_FACTIONTYPE = "factiontype";
	public static final String INTETN_ZONEID = "zoneid";
	public static final String INTETN_MYCHARACTERID = "mycharacterid";

	private static final int PERPAGE_MESSAGES_COUNT = 20;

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
		return (getMessagesCount() + perpage - 1) / perpage;
	}
}
