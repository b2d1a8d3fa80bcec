package com.brimemex.gamevoice.ui.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.protocol.FriendGroupListener;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTMainAccount;
import com.brimemex.gamevoice.bean.Verification;
import com.brimemex.gamevoice.biz.ProtocalCore;
import com.brimemex.gamevoice.dao.GTVerificationDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Lists friend-verification records loaded from GTVerificationDao, and shows accept and refuse
 * buttons only on incoming friend requests.
 */
public class VerificationListAdapter extends BaseAdapter {

	private final static String tag = "__VerificationListAdapter";
	
	LayoutInflater mInflater;
	private List verifications = new LinkedList();
	private Context context;
	private SimpleDateFormat sdf ;
	
	public VerificationListAdapter(Context context) {
		// The dao has to exist before resetData runs, because resetData reads from it.
		dao = new GTVerificationDao(context);
		resetData();
		mInflater = LayoutInflater.from(context);
		this.context = context;
		IAcceptOthersReq = this.context.getString(R.string.IAcceptOthersReq);
		IRefuseedOthersReq = this.context.getString(R.string.IRefuseedOthersReq);
		OtherAcceptedMyReq = this.context.getString(R.string.OtherAcceptedMyReq);
		OtherRefusedMyReq = this.context.getString(R.string.OtherRefusedMyReq);
		OtherRequestAddMe = this.context.getString(R.string.OtherRequestAddMe);
		IRequestAddOther = this.context.getString(R.string.IRequestAddOther);
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	}

	
	public int getCount() {
		return verifications.size();
	}

	
	public Object getItem(int item) {
		return verifications.get(item);
	}

	
	public long getItemId(int id) {
		// Ids are plain positions, so they shift whenever resetData reloads the list.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final Verification item = (Verification) this.getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_verification, null);
			holder.imageview_head = ((ImageView) convertView.findViewById(R.id.imageview_head));
			holder.textview_title = ((TextView) convertView.findViewById(R.id.textview_nickname));
			holder.textview_description = ((TextView) convertView.findViewById(R.id.textview_description));
			holder.btnGroups = (LinearLayout) convertView.findViewById(R.id.ll_agreebuttons);
			holder.agree = (Button) convertView.findViewById(R.id.agree);
			holder.refuse = (Button) convertView.findViewById(R.id.refuse);
			holder.tv_verificationdate = (TextView) convertView.findViewById(R.id.tv_verificationdate);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.imageview_head.setImageResource(R.drawable.userdefauthutar);
		
		//nickname
		holder.textview_title.setText(item.getNicknameStr());
		
		// The stored time is in seconds and Date takes milliseconds, so 90 becomes 90000.
		long addedTime = item.getTime() * 1000L;
		Log.d(tag, "time=" + item.getTime() );
		//addedTime
		holder.tv_verificationdate.setText(sdf.format(new Date(addedTime)));
		
		//desc
		String desc = getDesc(item);
		// When getDesc has no text for a flag, the raw flag is shown instead, e.g. "tag=3".
		holder.textview_description.setText(desc==null ? "tag=" + item.getFlag() : desc);
		

		// Only an incoming request (flag 1, where the target is the sender) gets the buttons.
		if (item.getFlag() == 1 && item.getTargetId() == item.getSender()) {//别人请求加我好友时，显示同意、拒绝按钮

			holder.btnGroups.setVisibility(View.VISIBLE);
			holder.agree.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(ProtocalCore.acceptFriend(item.getSender(), 0)){
						long uid = BaseApplication.app().userData.getLoginaccount().getUid();
						ContentValues values = new ContentValues();
						// On success the record becomes flag 6 with a fresh time in seconds, the
						// same unit getView expects.
						values.put("flag", 6);
						values.put("time", System.currentTimeMillis() / 1000);
						values.put("sender", item.getSender());
						values.put("receiver", item.getReceiver());
						dao.updateVerification(uid, item.getReceiver(), item.getSender(), (byte) 1, values);
						resetData();
						
						// A stranger already cached is put into the request's group at once;
						// otherwise its base info is queried first.
						final GTMainAccount acst = BaseApplication.app().userData.getGTActStranger(item.getTargetId());
						if(acst == null){
							Log.d(tag, "没有存在于stranger中，所以发送查询好友消息请求");
						
							List<Long> uids = new ArrayList<Long>();
							uids.add(item.getTargetId());
							ProtocalCore.queryBuddyBaseinfo(uids, new FriendGroupListener(0));
						}else{
							Log.d(tag, "已经存在于stranger中，所以直接添加到好友列表。下面的listener不是触发，是主动调用。");
							acst.setGroups(new ArrayList(){{add(item.getRgid());}});
							new FriendGroupListener(0).onUserinfoRec(new ArrayList(){{add(acst);}});
						}						
					}
				}
			});
			holder.refuse.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					if(ProtocalCore.refuseFriend(item.getSender(), "")){
						long uid = BaseApplication.app().userData.getLoginaccount().getUid();
						// A refused request is deleted rather than rewritten, so it drops out of
						// the list after the reload.
						dao.deleteVerification(uid, item.getReceiver(), item.getSender(), (byte) 1);
						resetData();
					}
					
				}
			});
		} else {
			holder.btnGroups.setVisibility(View.GONE);
			// Recycled rows would otherwise keep the previous item's listeners and act on the
			// wrong request.
			holder.agree.setOnClickListener(null);
			holder.refuse.setOnClickListener(null);
		}

		return convertView;
	}


	String IAcceptOthersReq;
	String IRefuseedOthersReq;
	String OtherAcceptedMyReq;
	String OtherRefusedMyReq;
	String OtherRequestAddMe;
	String IRequestAddOther;
	

	/**
	 * Returns null for flags 2 to 5 and for any unknown flag; only 1, 6 and 7 produce text.
	 */
	public String getDesc(Verification item) {
		String desc = null;
		switch (item.getFlag()) {
		case 3:
			Log.d(tag, "OP_ADDBLACK");
			break;
		case 4:
			Log.d(tag, "OP_DELBLACK");
			break;
		case 1:
			Log.d(tag, "OP_ADDFRIEND");
			// When the target is the receiver, this is my outgoing request and it is shown by uid;
			// an incoming one shows the stored description.
			desc = item.getTargetId() == item.getReceiver() ? String.format(IRequestAddOther, "UID:"+item.getReceiver()) : item.getDescription();
			break;
		case 2:
			Log.d(tag, "OP_DELFRIEND");
			break;
		case 5:
			Log.d(tag, "OP_BLOCKED");
			break;
		case 6:
			desc = item.getTargetId() == item.getSender() ? String.format(IAcceptOthersReq, item.getNicknameStr()) : String.format(OtherAcceptedMyReq, item.getNicknameStr());
			Log.d(tag, "OP_ACCEPTFRIEND");
			break;
		case 7:
			desc = item.getTargetId() == item.getSender() ? String.format(IRefuseedOthersReq, item.getNicknameStr()) : String.format(OtherRefusedMyReq, item.getNicknameStr());
			Log.d(tag, "OP_REFUSEFRIEND");
			break;
		}
		
		return desc;
	}

	static class ViewHolder {
		public ImageView imageview_head;
		public TextView textview_title;
		public TextView textview_description;
		public TextView tv_verificationdate;
		public LinearLayout btnGroups;
		public Button agree;
		public Button refuse;

	}

	GTVerificationDao dao;

	/**
	 * Reloads every record from the dao, and a null result leaves the list empty. Synchronized so
	 * that clear and addAll from two reloads cannot interleave.
	 */
	public synchronized void resetData() {
		verifications.clear();
		List temp = dao.getVerifications();
		if (temp != null) {
			verifications.addAll(temp);
		}


		this.notifyDataSetChanged();
	}
}
