/*
 * Binds the friend list of one game character to list rows. The constructor reads the friends from
 * the application's userData and makes grayed copies of the two gender head icons once. getView
 * then fills a recycled chatroom row for each character: a head icon chosen by status and gender,
 * a title and a description. resetData re-reads the list reference from userData and redraws, so
 * the adapter never edits the list itself.
 */
package com.brimemex.gamevoice.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.AppUtil;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GameCharacter;
import com.brimemex.gamevoice.bean.GameCharacterId;
import com.brimemex.gamevoice.bean.IItem;

import java.util.Iterator;
import java.util.List;

public class GameCharacterFriendsListAdapter extends BaseAdapter {

	/**
	 * Caches the row's child views in the row's tag so recycled rows skip findViewById; getView
	 * looks up and fills only the head, title and description views.
	 */
	class ViewHolder {
		public TextView textview_title;
		public TextView textview_description;
		public TextView textview_date;
		public TextView textview_newmsg;
		public ImageView imageview_head;
	}

	private LayoutInflater mInflater;
	/**
	 * Friends as GameCharacter objects, read from userData for gcid; containsFrd treats a null
	 * list as having no friends.
	 */
	private List gcs;
	private Context context;

	/**
	 * Grayed copies are built once in the constructor and shared by every row that shows the
	 * grayed head, instead of being converted on each bind.
	 */
	private Bitmap manHeadOff;
	private Bitmap womanHeadOff;

	private GameCharacterId gcid;

	private static final String tag = "__GameCharacterFriendsListAdapter";

	public GameCharacterFriendsListAdapter(Context context,
			GameCharacterId gcid) {
		this.context = context;
		this.gcid = gcid;
		this.gcs = BaseApplication.app().userData
				.getMyCharaciterFriends(this.gcid);
		mInflater = LayoutInflater.from(context);

		Bitmap bmpMan = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.btn_personal_chat_gender_man_n);
		this.manHeadOff = AppUtil.getGray(bmpMan);

		Bitmap bmpWoman = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.btn_personal_chat_gender_woman_n);
		this.womanHeadOff = AppUtil.getGray(bmpWoman);
	}

	/**
	 * Linear scan that compares each friend's id with equals; a null list or no match gives false.
	 */
	public boolean containsFrd(GameCharacterId id) {
		if (null != this.gcs) {
			Iterator i = this.gcs.iterator();
			while (i.hasNext()) {
				GameCharacter o = (GameCharacter) i.next();
				if (o.getId().equals(id))
					return true;
			}
		}
		return false;
	}

	@Override
	public int getCount() {
		return this.gcs.size();
	}

	@Override
	public Object getItem(int position) {
		return this.gcs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the character's role id, not its position.
		GameCharacter gc = (GameCharacter) this.gcs.get(position);
		return gc.getRoleid();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// Each element is cast to both IItem and GameCharacter, so the list must hold
		// GameCharacter objects that are also IItem.
		final IItem item = (IItem) this.gcs.get(position);

		// A new row is inflated only when the list view has none to recycle; otherwise the holder
		// stored in its tag is reused.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.chatroom_chatrow_item,
					null);
			holder.imageview_head = (ImageView) convertView
					.findViewById(R.id.chatroom_chatrow_item_head);
			holder.textview_title = (TextView) convertView
					.findViewById(R.id.chatroom_chatrow_item_name);
			holder.textview_description = (TextView) convertView
					.findViewById(R.id.chatroom_chatrow_item_content);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final GameCharacter g = (GameCharacter) item;

		// status 0 or 128: show the grayed head
		if (g.getStatus() == 0 || g.getStatus() == 128) {
			// Gender 0 picks the man icon; any other value picks the woman icon.
			if (g.getGender() == 0)
				holder.imageview_head.setImageBitmap(manHeadOff);
			else
				holder.imageview_head.setImageBitmap(womanHeadOff);
		} else {
			if (g.getGender() == 0)
				holder.imageview_head
						.setImageResource(R.drawable.btn_personal_chat_gender_man_n);
			else
				holder.imageview_head
						.setImageResource(R.drawable.btn_personal_chat_gender_woman_n);
		}

		// The listener is set on every bind, which replaces whatever a recycled row carried with
		// one that does nothing.
		holder.imageview_head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		// A null title or description becomes an empty string, so a recycled row never keeps the
		// previous character's text.
		holder.textview_description.setText(item.getDescription() == null ? ""
				: item.getDescription());
		holder.textview_title.setText(item.getTitle() == null ? "" : item
				.getTitle());

		return convertView;
	}

	/**
	 * Reloads from userData rather than keeping the old reference, then notifies so that visible
	 * rows rebind.
	 */
	public void resetData() {
		this.gcs = BaseApplication.app().userData
				.getMyCharaciterFriends(this.gcid);
		this.notifyDataSetChanged();
	}

}
