/*
 * Lists the factions of one of the user's game characters, given by zone and role id. The
 * constructor and resetData read the faction id list from the application's userData and fall back
 * to an empty list. getView looks up each GameFaction for its title, sets a default icon, and
 * resolves a type name through the region and game configs in getFactionDesc. Tapping a row's icon
 * opens GameFactionMembersListActivity for that faction, with the character's role id and name.
 * Calling resetData after the stored factions change refreshes the rows and the count.
 */
package com.brimemex.gamevoice.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.app.GTBaseAdapter;
import com.brimemex.gamevoice.bean.GameCharacter;
import com.brimemex.gamevoice.bean.GameCharacterId;
import com.brimemex.gamevoice.bean.GameFaction;
import com.brimemex.gamevoice.bean.GameFactionId;
import com.brimemex.gamevoice.config.GameConfig;
import com.brimemex.gamevoice.config.GameConfig.GameConfigData;
import com.brimemex.gamevoice.config.GameConfig.GameFactionConfig;
import com.brimemex.gamevoice.config.GameRegionConfig;
import com.brimemex.gamevoice.ui.activity.contact.GameFactionMembersListActivity;

import java.util.LinkedList;
import java.util.List;

public class GameCharacterFactionsAdapter extends GTBaseAdapter {
	protected LayoutInflater mInflater;
	private GameRegionConfig gameregionconfig;
	private GameConfig gameconfig;
	protected GameCharacterId mygcid;
	protected String myrolename;
	/**
	 * Raw list whose elements are read back as GameFactionId; the empty fallback list has no
	 * elements to cast.
	 */
	protected List factionIds;
	private static final String tag = "__GameCharacterFactionsAdapter";

	static class ViewHolder {
		public ImageView iv_head;
		public TextView tv_title, tv_description;
	}

	/**
	 * The role name is looked up once here and stays null if userData has no such character; the
	 * member list is then opened with a null name.
	 */
	public GameCharacterFactionsAdapter(Context ctx, GameCharacterId mygcid) {
		super(ctx);
		this.mygcid = mygcid;
		this.gameregionconfig = this.getApp().configData.gameregionConfig;
		this.gameconfig = this.getApp().configData.gameConfig;

		GameCharacter mygc = BaseApplication.app().userData.getMyGameCharacter(
				this.mygcid.getZoneid(), this.mygcid.getRoleid());
		if (mygc != null)
			this.myrolename = mygc.getRolename();
		this.factionIds = BaseApplication.app().userData.getGameFactonsByCharacterid(
				this.mygcid);
		// A null result becomes an empty list, so getCount returns 0 instead of failing.
		if (this.factionIds == null) {
			this.factionIds = new LinkedList<GameCharacterId>();
		}
		mInflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return factionIds.size();
	}

	/**
	 * Resolves a faction type's display name in steps: zone to game id through the region config,
	 * game id to that game's GameConfigData, then factionType to a GameFactionConfig. A missing
	 * entry at either map gives an empty string. Any exception along the way is printed and also
	 * yields an empty string.
	 */
	public String getFactionDesc(int zoneid, long factionid, int factionType) {
		String faction_desc = "";
		try {
			byte gameid = gameregionconfig.getGameId(zoneid);
			GameConfigData gcd = (GameConfigData) gameconfig.data.get(gameid);
			if (gcd != null) {
				GameFactionConfig gfc = (GameFactionConfig) gcd.faction_map
						.get(factionType);
				if (gfc != null) {
					faction_desc = gfc.name;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return faction_desc;
	}

	@Override
	public Object getItem(int paramInt) {
		return this.factionIds.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		// Row ids are faction ids, not positions.
		GameFactionId gfi = (GameFactionId) factionIds.get(paramInt);
		return gfi.getFactionid();
	}

	@Override
	public View getView(int paramInt, View reusedView, ViewGroup paramViewGroup) {
		View view;
		ViewHolder viewHolder;

		final GameFactionId id = (GameFactionId) factionIds.get(paramInt);
		// The faction is fetched from userData on every bind, by zone, faction id and type.
		GameFaction faction = BaseApplication.app().userData.getGameFactons(
				id.getZoneid(), id.getFactionid(), id.getFactiontype());

		if (reusedView == null) {
			view = mInflater.inflate(R.layout.membership_item, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_head = (ImageView) view
					.findViewById(R.id.iv_my_faction_icon);
			viewHolder.tv_title = (TextView) view
					.findViewById(R.id.iv_my_faction_title);
			viewHolder.tv_description = (TextView) view
					.findViewById(R.id.iv_my_faction_desc);
			view.setTag(viewHolder);
		} else {
			view = reusedView;
			viewHolder = (ViewHolder) view.getTag();
		}
		// Icon, title and description are all set on each bind so a recycled row shows nothing of
		// its previous faction; a null title shows as empty text.
		viewHolder.iv_head.setImageResource(R.drawable.guild_defaule_icon);

		viewHolder.tv_description.setText(this.getFactionDesc(id.getZoneid(),
				id.getFactionid(), id.getFactiontype()));

		viewHolder.tv_title.setText(faction.getTitle() == null ? ""
				: faction.getTitle());

		// The listener captures this row's id and is replaced on each bind, so a recycled row
		// opens the faction it now shows.
		viewHolder.iv_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent result = GameFactionMembersListActivity.genIntent(
						GameCharacterFactionsAdapter.this.context,
						id.getFactionid(), id.getFactiontype(),
						mygcid.getRoleid(), id.getZoneid(), myrolename);
				context.startActivity(result);
			}
		});
		return view;
	}

	/**
	 * Rereads the list for the same character and notifies the list view; the null fallback
	 * matches the constructor's.
	 */
	public void resetData() {
		this.factionIds = BaseApplication.app().userData.getGameFactonsByCharacterid(
				this.mygcid);
		if (this.factionIds == null) {
			this.factionIds = new LinkedList<GameCharacterId>();
		}
		notifyDataSetChanged();
	}

}
