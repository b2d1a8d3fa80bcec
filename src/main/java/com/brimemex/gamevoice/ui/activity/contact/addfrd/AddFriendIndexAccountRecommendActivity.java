/*
 * Lists friend suggestions and sends friend requests from them. onCreate registers a handler for
 * recommended-account events, then sends one recommendation request per active game character,
 * each tagged with a sequence number kept in sequence. The handler accepts only replies whose arg1
 * is still pending, appends their accounts to the adapter and closes the loading dialog once no
 * sequence number remains. Tapping a row's add button sends a friend request and records the user
 * id in the static requestedUids, which switches that row to the waiting layout.
 */
package com.brimemex.gamevoice.ui.activity.contact.addfrd;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.AppUtil;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GameCharacter;
import com.brimemex.gamevoice.bean.RecommendAccountResponse;
import com.brimemex.gamevoice.bean.RecommendAccountResponse.RecommendAccount;
import com.brimemex.gamevoice.biz.ProtocalCore;
import com.brimemex.gamevoice.config.GameRegionConfig;
import com.brimemex.gamevoice.proxy.IMessageHandler;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;
import com.brimemex.gamevoice.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐加好友窗口
 * 
 */
public class AddFriendIndexAccountRecommendActivity extends BaseActivity {

	private static final String tag = "__AddFriendIndexAccountRecommendActivity";

	static class ViewHolder {
		public ImageView iv_head;
		public TextView tv_title;
		public TextView textview_rolename;
		public TextView tv_description;
		public Button btnAdd;
	}

	/**
	 * User ids (boxed as Long) already sent a friend request. The list is static, so it outlives
	 * this activity and keeps rows in the waiting layout until clearRequest empties it. Every
	 * access locks on the list itself.
	 */
	public static List requestedUids = new ArrayList();

	public static void clearRequest() {
		synchronized (requestedUids) {
			requestedUids.clear();
		}
	}

	/**
	 * View-type values returned by getItemViewType: NO (0) for accounts not yet requested, YES (1)
	 * for accounts already requested. Both are unboxed to int where they are compared or returned.
	 */
	static final Byte NO = (byte) 0;
	static final Byte YES = (byte) 1;

	/**
	 * Adapter over RecommendAccount entries that picks one of two row layouts from requestedUids
	 * and sends the friend request from each row's add button.
	 */
	class AccountRecommendAdapter extends BaseAdapter {

		protected LayoutInflater mInflater;

		private List list = new ArrayList();


		private GameRegionConfig gameregionconfig;

		AccountRecommendAdapter(Context context) {

			mInflater = LayoutInflater.from(context);
			gameregionconfig = getApp().configData.gameregionConfig;
		}

		/**
		 * Adds every account of one response to the end of the list, so results from several
		 * requests accumulate in arrival order, then refreshes the ListView.
		 */
		public void append(List listsec) {
			list.addAll(listsec);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int pos) {
			return list.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			RecommendAccount recommendAccount = (RecommendAccount) list.get(pos);
			// The account's user id doubles as the item id and as the key looked up in
			// requestedUids.
			return recommendAccount.getUserid();
		}

		//viewtype必须从0开始，0到Count-1
		@Override
		public int getItemViewType(int position) {
			// Example: an account whose user id a tap has added to requestedUids returns YES (1)
			// and gets the wait-for-response layout; any other account returns NO (0). This keeps
			// the value inside 0..getViewTypeCount()-1.
			long uid = getItemId(position);
			synchronized (requestedUids) {
				return (requestedUids.contains(uid)) ? YES : NO;
			}
		}

		@Override
		public int getViewTypeCount() {
			return 2;// 有2种view类型显示，一种是已经申请过好友关系的，一种是还没有申请过好友关系的
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = null;
			ViewHolder holder = null;
			// The ListView recycles views per type, so a recycled convertView already matches this
			// position's layout. Only a fresh view needs the type check and holder lookup.
			if (convertView == null) {
				if (this.getItemViewType(position) == NO) {
					view = mInflater.inflate(R.layout.item_accountrecommend, null);
				} else {
					view = mInflater.inflate(R.layout.item_accountrecommend_wait4response, null);
				}

				holder = new ViewHolder();
				holder.iv_head = (ImageView) view.findViewById(R.id.iv_head);
				holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
				holder.textview_rolename = (TextView) view.findViewById(R.id.textview_rolename);
				holder.tv_description = (TextView) view.findViewById(R.id.tv_description);
				holder.btnAdd = (Button) view.findViewById(R.id.btn_add);

				view.setTag(holder);

			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			RecommendAccount account = (RecommendAccount) list.get(position);
			Log.d(tag, account.toString());
			//设置用户名
			holder.tv_title.setText(account.getUsernameStr());
			holder.textview_rolename.setText("(" + account.getRolenameStr() + ")");

			// 设置游戏名 - 区
			String gamename = AppUtil.getGamename(Byte.valueOf((byte) account.getAid()), "");
			String zoneName = gameregionconfig.getZonename(account.getRoleidbean().getZoneid());
			// An unknown zone shows as the game name alone rather than the text null.
			if(zoneName==null)zoneName="";
			holder.tv_description.setText(gamename + " "+zoneName);

			// 监听添加按钮，点击发送添加好友信息
			if (holder.btnAdd != null) {
				holder.btnAdd.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Log.d(tag, tag);
						long uid = getItemId(position);
						synchronized (requestedUids) {
							// The contains check stops a second request for the same user. After
							// the uid is recorded, notifyDataSetChanged rebinds the rows so this
							// one switches to the waiting layout.
							if (!requestedUids.contains(uid)) {
								ProtocalCore.AddFriend(uid, "", 0);
								requestedUids.add(uid);
								notifyDataSetChanged();
							}
						}
					}
				});
			}

			return view;
		}

	}

	private AccountRecommendHandler accountRecommendHandler;
	AccountRecommendAdapter adapter;
	private ListView lv_accountlist;

	private ProgressDialog progressDialog;


	public static Intent genIntent(Context context) {
		Intent intent = new Intent(context, AddFriendIndexAccountRecommendActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addfriendindex_accountrecommend);
		this.adapter = new AccountRecommendAdapter(this);
		this.lv_accountlist = (ListView) findViewById(R.id.lv_accountlist);
		lv_accountlist.setAdapter(this.adapter);
		// 列表为空时显示的视图
		View emptyView = getLayoutInflater().inflate(R.layout.layout_listview_footerloading, null);
		emptyView.setVisibility(View.GONE);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		((ViewGroup) lv_accountlist.getParent()).addView(emptyView, params);
		lv_accountlist.setEmptyView(emptyView);

		// 先注册消息处理，再发请求
		accountRecommendHandler = new AccountRecommendHandler();
		MessagePoster.getInstance().reg(IMessagePoster.EVENT_RECOMMAND_ACCOUNTS, accountRecommendHandler);

		// 请求服务器获取推荐角色数据
		int seq = 0;
		sequence = new ArrayList();
		List<GameCharacter> characters = BaseApplication.app().userData.getAllMyGameCharactersActive();
		// Each active character gets one request asking for 50 accounts. With three characters the
		// seqs are 0, 1 and 2, and the dialog opens only on the first pass, so no characters means
		// no request and no dialog.
		for (int i = 0; i < characters.size(); i++) {
			if (i == 0)
				startProgressDialog();

			GameCharacter gameCharacter = characters.get(i);
			Log.d(tag, "seq=" + seq + ",role:" + gameCharacter.getId());
			synchronized (sequence) {
				sequence.add(seq);
			}
			ProtocalCore.reqAccountsRecommand(seq, gameCharacter.getId(), 50);
			++seq;
		}

	}



	/**
	 * Receives recommendation replies. It is created on the main thread in onCreate, so
	 * handleMessage runs there, where the adapter may be changed.
	 */
	class AccountRecommendHandler extends Handler implements IMessageHandler {

		@Override
		public boolean canHandle(Message msg) {
			// arg1 carries the sequence number of the request a reply belongs to. Replies whose
			// seq was already handled, or was cleared by cancelling the dialog, are refused.
			Integer seq = msg.arg1;
			synchronized (sequence) {
				if (sequence.contains(seq)) {

					Log.d(tag, "canHandle true.seq=" + seq);
					return true;
				} else {
					Log.d(tag, "canHandle false.seq=" + seq);
					return false;
				}
			}
		}

		@Override
		public boolean handle(Message msg) {
			// Queues the message on this Handler instead of processing it on the caller's thread.
			this.sendMessage(msg);// 转交给handleMessage处理
			return false;
		}

		@Override
		public void handleMessage(Message msg) {

			RecommendAccountResponse response = (RecommendAccountResponse) msg.obj;
			List list = response.getList();
			adapter.append(list);

			Integer seq = msg.arg1;
			// /////////////////////////线程安全/////////
			synchronized (sequence) {
				// Example: with seqs [0,1,2], the reply for 1 leaves [0,2]; the dialog closes only
				// after the last seq is removed.
				if (!sequence.remove(seq)) {
					Log.e(tag, "没有在sequence 中查找到seq=" + seq);
				} else {
					Log.d(tag, "删除了seq :" + seq);
				}

				if (sequence.size() <= 0)
					stopProgressDialog();
			}
		}

	}

	/**
	 * Sequence numbers of recommendation requests still awaiting a reply; after creation it is
	 * read and changed only while holding its own lock.
	 */
	List sequence;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops further replies from reaching this handler and its adapter once the
		// activity is gone.
		MessagePoster.getInstance().unreg(IMessagePoster.EVENT_RECOMMAND_ACCOUNTS, accountRecommendHandler);
	}

	protected void startProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.dataloading));
		progressDialog.setCancelable(true);
		// Cancelling empties sequence, so canHandle rejects every later reply and the list stops
		// growing.
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				synchronized (sequence) {
					sequence.clear();
				}
			}
		});
		progressDialog.show();
	}

	@Override
	public void stopProgressDialog() {
		// Nulling the field makes repeat calls do nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

}
