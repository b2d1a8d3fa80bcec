/*
 * Shows the user's own game characters in a list, each row with a button that toggles its
 * subscription, and keeps the rows in step with server replies. The adapter reads the characters
 * from the application's user data. A row click stores that character's id in the subscribe
 * handler, then sends the request through ProtocalCore and shows a progress dialog. Two Handler
 * subclasses are registered with the MessagePoster in onCreate and unregistered in onDestroy:
 * canHandle filters events, handle re-posts the message to the handler's own queue, and
 * handleMessage updates user data and redraws the list. A successful subscribe reply also tells
 * the main screen to refresh its contact game characters.
 */
package com.brimemex.gamevoice.ui.activity.contact.addfrd;

import android.content.Context;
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
import android.widget.Toast;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GameCharacter;
import com.brimemex.gamevoice.bean.GameCharacterId;
import com.brimemex.gamevoice.biz.ProtocalCore;
import com.brimemex.gamevoice.proxy.IMessageHandler;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;
import com.brimemex.gamevoice.ui.activity.BaseActivity;

import app.protocol.RoleInfo;

import java.util.List;

public class AddFriendIndexGameCharactersActivity extends BaseActivity {
	private ListView lv_allgamecharacters;
	
	AllRolesAdapter adapter;
	
	private AllRolesHandler allRolesHandler;
	
	SubscribeCharacterHandler subhandler;
	
	public static final String tag = "AddFriendIndexGameCharactersActivity";
	
	/**
	 * Builds an explicit intent for this screen with no extras.
	 */
	public static final Intent genIntent(Context context){
		Intent intent = new Intent(context,AddFriendIndexGameCharactersActivity.class);
		return intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Log.d(tag, "AddFriendIndexGameCharactersActivity");
		
		setContentView(R.layout.activity_addfriend_index_gamecharacters);
		
		// The adapter takes its character list from user data when it is constructed, so the data
		// must be ready before this runs.
		adapter = new AllRolesAdapter(this,this);
		
		lv_allgamecharacters = (ListView)findViewById(R.id.lv_allgamecharacters);
		lv_allgamecharacters.setAdapter(adapter);
		
		// emptyview
		View emptyView = getLayoutInflater().inflate(R.layout.activity_addfriend_index_gamecharacters_empty, null);
		emptyView.setVisibility(View.GONE);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		((ViewGroup) lv_allgamecharacters.getParent()).addView(emptyView, params);
		lv_allgamecharacters.setEmptyView(emptyView);
		
		// Both handlers are built here, on the main thread, so their handleMessage calls run on
		// the UI thread and may touch views and the adapter.
		allRolesHandler = new AllRolesHandler(this);
		subhandler = new SubscribeCharacterHandler(this);
		MessagePoster.getInstance().reg(IMessagePoster.EVENT_MYROLES_LIST, allRolesHandler);
		MessagePoster.getInstance().reg(IMessagePoster.EVENT_MYROLES_SUBSCRIBE, subhandler);
	}
	
	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy stops the poster from holding handlers that keep a
		// reference to this finished activity.
		MessagePoster.getInstance().unreg(IMessagePoster.EVENT_MYROLES_LIST, allRolesHandler);
		MessagePoster.getInstance().unreg(IMessagePoster.EVENT_MYROLES_SUBSCRIBE, subhandler);
		super.onDestroy();
	}
	
	/**
	 * Click callback taking a View; opens GameRegionActivity with "KEY_REGION_TYPE" put as the
	 * byte 1.
	 */
	public void resub(View v){
		Intent intent = new Intent(this,GameRegionActivity.class);
		intent.putExtra("KEY_REGION_TYPE", (byte) 1);
		startActivity(intent);
	}
	
	class AllRolesHandler extends Handler implements IMessageHandler{

		final AddFriendIndexGameCharactersActivity activity;
		
		AllRolesHandler(AddFriendIndexGameCharactersActivity activity){
			this.activity = activity;
		}
		
		@Override
		public boolean canHandle(Message msg) {
			if(msg.what == IMessagePoster.EVENT_MYROLES_LIST){
				return true;
			}else{
				return false;
			}
		}

		@Override
		public boolean handle(Message msg) {
			// Re-posting to this Handler defers the UI work to its looper thread instead of
			// running it inside the poster's dispatch.
			sendMessage(msg);
			return false;
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only redraws: the adapter keeps the list object it read at construction, and
			// resetData is not called here.
			activity.adapter.notifyDataSetChanged();
		}
		
	}
	
	class SubscribeCharacterHandler extends Handler implements IMessageHandler{

		/**
		 * Id of the character whose subscribe reply is awaited; the row button sets it before the
		 * request is sent.
		 */
		private GameCharacterId monitorid;
		final AddFriendIndexGameCharactersActivity activity;
		
		SubscribeCharacterHandler(AddFriendIndexGameCharactersActivity activity){
			this.activity = activity;
		}
		
		@Override
		public boolean canHandle(Message msg) {
			if(msg.what==IMessagePoster.EVENT_MYROLES_SUBSCRIBE){
				RoleInfo rinfo = (RoleInfo)msg.obj;
				GameCharacterId rid = new GameCharacterId(rinfo.level,rinfo.roleId);
				// monitorid is set only by a button click; until then every 2900 message is
				// ignored. Replies for any other character are ignored here.
				if(monitorid != null && monitorid.equals(rid)){
					return true;
				}else{
					return false;
				}
			}else{
				return false;
			}
		}

		@Override
		public boolean handle(Message msg) {
			sendMessage(msg);
			return false;
		}
		
		@Override
		public void handleMessage(Message msg) {
			RoleInfo rinfo = (RoleInfo) msg.obj;
			// arg1 of 0 is treated as success and any other value as failure; both paths end by
			// closing the dialog below.
			if(msg.arg1 == 0){
				activity.updateProgressDialog(R.string.optSuccessful);
				// Any nonzero genderFlag is stored as 1, so a flag of 3 records the character as
				// state 1, the same as a flag of 1.
				if(rinfo.genderFlag == 0){
					BaseApplication.app().userData.setMygameCharacterActive(rinfo.level,rinfo.roleId,(byte)0);
				}else{
					BaseApplication.app().userData.setMygameCharacterActive(rinfo.level,rinfo.roleId,(byte)1);
				}
				// A fresh message carries EVENT_MAIN with the contact-game-character refresh code
				// in arg1, so the main screen reloads its own copy.
				Message msg1 = new Message();
				msg1.what = IMessagePoster.EVENT_MAIN;
				msg1.arg1 = IMessagePoster.EVENT_MAIN_CONTACT_GAMECHARACTER_REFRESH;
				MessagePoster.getInstance().send(msg1);
				activity.adapter.notifyDataSetChanged();
			}else{
				activity.updateProgressDialog(R.string.operation_fail);
			}
			// The dialog closes 300 ms later so the success or failure text stays visible briefly.
			this.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					activity.stopProgressDialog();
				}
			}, 300L);
		}

		public void setMonitorid(GameCharacterId id){
			monitorid = id;
		}
		
		
	}
	
	
	
	class AllRolesAdapter extends BaseAdapter {
		
		private List roles;
		
		final AddFriendIndexGameCharactersActivity activity;

		protected LayoutInflater mInflater;

		public AllRolesAdapter(AddFriendIndexGameCharactersActivity activity,
				Context context) {
			roles = BaseApplication.app().userData.getAllMyGameCharacters();
			this.activity = activity;
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return roles.size();
		}

		public Object getItem(int position) {
			return roles.get(position);
		}

		/**
		 * Row ids are the characters' role ids rather than list positions.
		 */
		public long getItemId(int position) {
			return ((GameCharacter)roles.get(position)).getRoleid();
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;

			// Child views are looked up once per inflated row and cached in the tag, so recycled
			// rows skip findViewById.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_addfrd_index_gamecharacters, null);
				viewHolder = new ViewHolder();
				viewHolder.iv_head = (ImageView) convertView
						.findViewById(R.id.iv_head);
				viewHolder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_title);
				viewHolder.tv_description = (TextView) convertView
						.findViewById(R.id.tv_description);
				viewHolder.btnAdd = (Button)convertView.findViewById(R.id.btnAdd);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final GameCharacter role = (GameCharacter) getItem(position);
			
			// The game code picks the row logo; a code not listed falls back to the default game
			// avatar.
			switch(role.getGame()){
			case 26:
				viewHolder.iv_head.setImageResource(R.drawable.dnf_logo);
				break;
			case 10:
				viewHolder.iv_head.setImageResource(R.drawable.my);
				break;
			case 28:
				viewHolder.iv_head.setImageResource(R.drawable.dota);
				break;
			case 11:
				viewHolder.iv_head.setImageResource(R.drawable.xhzq);
				break;
			default:
				viewHolder.iv_head.setImageResource(R.drawable.avatar_default_game);
			}
			
			viewHolder.tv_title.setText(role.getTitle());
			viewHolder.tv_description.setText(role.getDescription());
			// The active state is read again on every bind, so notifyDataSetChanged after
			// setMygameCharacterActive flips the button's label and colours.
			final boolean active = BaseApplication.app().userData.myGameCharacterIsActive(role.getId().getZoneid(), role.getId().getRoleid());
			int txtbtnid,btnbgid,txtcolorid;
			if(active){
				txtbtnid = R.string.subed;
				btnbgid = R.drawable.round_rect_jb_cccccc_bg;
				txtcolorid = R.color.app_content_txt_color_a;
			}else{
				txtbtnid = R.string.unsub;
				btnbgid = R.drawable.round_accent_button_bg;
				txtcolorid = R.color.app_content_txt_color_white;
			}
			viewHolder.btnAdd.setTextColor(activity.getResources().getColor(txtcolorid));
			viewHolder.btnAdd.setBackgroundResource(btnbgid);
			viewHolder.btnAdd.setText(txtbtnid);
			
			// A new listener is set on every bind, replacing the one from the row's previous
			// character, so a recycled row acts on its current role.
			viewHolder.btnAdd.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The id must be set before the request goes out, or canHandle would drop the
					// reply.
					activity.subhandler.setMonitorid(role.getId());
					// Sends 2 when the character is currently active and 0 when it is not; a false
					// return shows a long failure toast and starts no dialog.
					boolean succ = ProtocalCore.subscribeMyrole(role.getRoleid(), role.getId().getZoneid(), active?(byte)2:(byte)0);
					if(succ){
						activity.startProgressDialog(R.string.tips_reqing);
					}else{
						String failstr = activity.getString(R.string.operation_fail);
						Toast.makeText(activity, failstr, Toast.LENGTH_LONG).show();
					}
				}
			});
			return convertView;
		}
		
		/**
		 * Re-reads the character list from user data; the rows change only after a later
		 * notifyDataSetChanged.
		 */
		public void resetData(){
			roles = BaseApplication.app().userData.getAllMyGameCharacters();
		}

		class ViewHolder {
			public ImageView iv_head;
			public TextView tv_title, tv_description;
			public Button btnAdd;
		}
	}
	
}
