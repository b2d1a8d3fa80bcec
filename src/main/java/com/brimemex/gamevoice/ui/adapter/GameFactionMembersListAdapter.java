/*
 * Feeds an expandable list with the groups of one game faction and the characters in each group.
 * The constructor reads the faction, its groups and, for each group key, the list of member ids
 * from userData into a map. Later calls read that snapshot. Group rows show the group's own name
 * or, when it is blank, a title name looked up through the game and faction configuration. Child
 * rows resolve each stored id to a GameCharacter and show a head icon chosen by status and gender,
 * plus a title and a description. containsChild searches the same map, and resetData only redraws
 * from it.
 */
package com.brimemex.gamevoice.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.AppUtil;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GameCharacter;
import com.brimemex.gamevoice.bean.GameCharacterId;
import com.brimemex.gamevoice.bean.GameFaction;
import com.brimemex.gamevoice.bean.GameFactionGroup;
import com.brimemex.gamevoice.bean.GameFactionGroupId;
import com.brimemex.gamevoice.bean.GameFactionId;
import com.brimemex.gamevoice.config.GameConfig;
import com.brimemex.gamevoice.config.GameConfig.GameConfigData;
import com.brimemex.gamevoice.config.GameConfig.GameFactionConfig;
import com.brimemex.gamevoice.config.GameConfig.GameFactionTitle;
import com.brimemex.gamevoice.config.GameRegionConfig;
import com.brimemex.gamevoice.ui.activity.session.UserInfoActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GameFactionMembersListAdapter extends BaseExpandableListAdapter {

	static class GroupViewHolder {
		public TextView tv;
	}

	static class ViewHolder {
		public ImageView iv_head;
		public TextView tv_title;
		public TextView tv_description;
	}

	/**
	 * Identifies the faction; its zone, faction id and type drive both the userData lookups and
	 * the configured group names.
	 */
	protected GameFactionId fid;
	protected List factiongroups;
	protected LayoutInflater mInflater;
	protected Context context;

	/**
	 * Maps each group's key id to that group's list of GameCharacterId values, filled once in the
	 * constructor.
	 */
	private Map factionGroupMembers;
	protected GameFaction faction;

	private Bitmap manHeadOff;
	private Bitmap womanHeadOff;
	
	/**
	 * The region config maps a zone to a game id; the game config then maps that game id to the
	 * faction and title tables that getGrpname reads.
	 */
	private GameRegionConfig gameregionconfig;
	private GameConfig gameconfig;

	private static final String tag = "__GameFactionMembersListAdapter";

	public GameFactionMembersListAdapter(Context context, GameFactionId fid) {
		this.context = context;
		// The application is reached through the context to keep the two config objects used later
		// by getGrpname.
		BaseApplication app = (BaseApplication) this.context
				.getApplicationContext();
		
		this.gameregionconfig = app.configData.gameregionConfig;
		this.gameconfig = app.configData.gameConfig;
		mInflater = LayoutInflater.from(this.context);
		this.fid = fid;
		this.faction = BaseApplication.app().userData.getGameFactons(
				this.fid.getZoneid(), this.fid.getFactionid(),
				this.fid.getFactiontype());
		this.factiongroups = BaseApplication.app().userData
				.getGameFactionGroups(this.fid);

		this.factionGroupMembers = new HashMap();

		// One userData query per group; every group gets a map entry under its key id, even when
		// the query returns null.
		for (Iterator itr = this.factiongroups.iterator(); itr.hasNext();) {
			GameFactionGroup grp = (GameFactionGroup) itr.next();

			List u = BaseApplication.app().userData
					.getGamefationgroupMembers(grp.getGrpkeyid());

			this.factionGroupMembers.put(grp.getGrpkeyid(), u);
		}

		Bitmap bmpMan = BitmapFactory.decodeResource(this.context
				.getResources(), R.drawable.btn_personal_chat_gender_man_n);
		this.manHeadOff = AppUtil.getGray(bmpMan);

		Bitmap bmpWoman = BitmapFactory.decodeResource(this.context
				.getResources(), R.drawable.btn_personal_chat_gender_woman_n);
		this.womanHeadOff = AppUtil.getGray(bmpWoman);

	}
	
	/**
	 * Walks the groups in order, skipping null groups and groups with no member list, and stops at
	 * the first member id equal to id. The inner break leaves only one group's loop, so _break
	 * ends the outer loop as well.
	 */
	public boolean containsChild(GameCharacterId id) {
		boolean flag = false;
		for (Iterator itr = this.factiongroups.iterator(); itr.hasNext();) {
			GameFactionGroup grp = (GameFactionGroup) itr.next();

			if (grp == null)
				continue;

			List gcs = (List) this.factionGroupMembers.get(grp.getGrpkeyid());

			if (gcs == null)
				continue;
			
			boolean _break = false;
			for (Iterator i = gcs.iterator(); i.hasNext();) {
				GameCharacterId o = (GameCharacterId) i.next();
				if (o.equals(id)) {
					flag = true;
					_break = true;
					break;
				}
			}
			
			if(_break)
				break;

		}
		
		return flag;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// A child is found by group, then by member id in the map, then resolved to a full
		// GameCharacter through userData on every call.
		GameFactionGroup grp = (GameFactionGroup) getGroup(groupPosition);
		List gcs = (List) this.factionGroupMembers.get(grp.getGrpkeyid());
		GameCharacterId gcid = (GameCharacterId) gcs.get(childPosition);
		return getGameFactionMember(gcid);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are role ids and group ids are grpid values, which is what hasStableIds relies
		// on.
		return ((GameCharacter) getChild(groupPosition, childPosition))
				.getRoleid();
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {

			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.chatroom_chatrow_item,
					null);
			holder.iv_head = (ImageView) convertView
					.findViewById(R.id.chatroom_chatrow_item_head);
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.chatroom_chatrow_item_name);
			holder.tv_description = (TextView) convertView
					.findViewById(R.id.chatroom_chatrow_item_content);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GameCharacter g = (GameCharacter) getChild(groupPosition, childPosition);

		// status 0 or 128: show the grayed head
		if (g.getStatus() == 0 || g.getStatus() == 128) {
			// Gender 0 picks the man icon; any other value picks the woman icon.
			if (g.getGender() == 0)
				holder.iv_head.setImageBitmap(manHeadOff);
			else
				holder.iv_head.setImageBitmap(womanHeadOff);
		} else {
			if (g.getGender() == 0)
				holder.iv_head
						.setImageResource(R.drawable.btn_personal_chat_gender_man_n);
			else
				holder.iv_head
						.setImageResource(R.drawable.btn_personal_chat_gender_woman_n);
		}

		Log.d(tag, g.getTitle() + ",status:" + g.getStatus());

		// Clicking a head shows a toast with the child position and opens UserInfoActivity; the
		// listener is rebuilt on each bind, so it captures the current childPosition.
		holder.iv_head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Toast.makeText(context, "clicked CMD_GTUser,position="+childPosition, Toast.LENGTH_SHORT).show();
				
				Intent myIntent = new Intent();
				myIntent.setClass(context, UserInfoActivity.class);
				myIntent.putExtra("testint", 1);   
				context.startActivity(myIntent);
			}

		});

		holder.tv_description.setText(g.getDescription() == null ? "" : g
				.getDescription());
		holder.tv_title.setText(g.getTitle() == null ? "" : g.getTitle());

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		GameFactionGroup grp = (GameFactionGroup) getGroup(groupPosition);
		// Counts the member id list stored under the group's key id.
		return ((List) this.factionGroupMembers.get(grp.getGrpkeyid())).size();
	}

	/**
	 * Both helpers delegate straight to userData.
	 */
	GameFactionGroup getGameFactionGrp(GameFactionGroupId id) {
		return BaseApplication.app().userData.getGameFactionGrpByID(id);
	}

	GameCharacter getGameFactionMember(GameCharacterId id) {
		return BaseApplication.app().userData
				.getGameFactionMemberGrpByID(id);
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.factiongroups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.factiongroups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		GameFactionGroup grp = (GameFactionGroup) getGroup(groupPosition);
		return grp.getGrpid();
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = mInflater.inflate(R.layout.list_faction_group, null);
			holder.tv = (TextView) convertView.findViewById(R.id.groupname);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		final GameFactionGroup grp = (GameFactionGroup) getGroup(groupPosition);
		String grpname = grp.getGrpname();
		// fall back to the configured faction title name
		if((grpname == null)||("".equals(grpname.trim()))){
			// The group's grpid is used as the title key. For example, a blank-named group with
			// grpid 3 shows the name stored under title 3 for this faction's type.
			grpname = getGrpname(this.fid.getZoneid(), this.fid.getFactionid(), this.fid.getFactiontype(), grp.getGrpid());
		}
		
		Log.d(tag, "group name="+grpname);
		
		holder.tv.setText(grpname);
		return convertView;
	}
	
	/**
	 * Resolves a name in steps: zone to game id, game id to GameConfigData, faction type to
	 * GameFactionConfig, then title to GameFactionTitle. A missing game or faction config leaves
	 * the empty string, and any exception thrown along the way is printed and also gives the empty
	 * string.
	 */
	public String getGrpname(int zoneid, long fid, int ftype, int ftitle) {
		String grpname = "";
		try {
			byte gameid = this.gameregionconfig.getGameId(zoneid);
			Log.d(tag, String.format("gameid=%d,zoneid=%d,fid=%d,ftype=%d,title=%d",
					gameid,
					zoneid,
					fid,
					ftype,
					ftitle));
			// gameid is boxed to Byte, and later ftype and ftitle to Integer, so each lookup finds
			// an entry only when its map uses keys of those types.
			GameConfigData configdata = (GameConfigData)this.gameconfig.data.get(gameid);
			if(configdata != null) {
				GameFactionConfig factionconfig = (GameFactionConfig)configdata.faction_map.get(ftype);
				if(factionconfig != null) {
					GameFactionTitle factiontitle = (GameFactionTitle)factionconfig.m_title_map.get(ftitle);
					grpname = factiontitle.name;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return grpname;
	}

	@Override
	public boolean hasStableIds() {
		// Ids come from role ids and grpid values, not from positions.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * Only notifies: groups and member lists are not re-read, so rows rebind from the map built in
	 * the constructor, while each child's GameCharacter is fetched again from userData.
	 */
	public void resetData() {
		this.notifyDataSetChanged();
	}

}
