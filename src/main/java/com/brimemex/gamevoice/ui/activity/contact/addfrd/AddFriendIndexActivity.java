/*
 * Shows the add-friend entry screen, with four rows that each open their own activity: game
 * characters, account search, recommendations and nearby people. onCreate looks up the rows and
 * sets this activity as their click listener, and onClick maps the clicked view's id to the
 * matching genIntent and starts it.
 */
package com.brimemex.gamevoice.ui.activity.contact.addfrd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.ui.activity.BaseActivity;

/**
 * 加好友的窗口
 * 
 * 
 */
public class AddFriendIndexActivity extends BaseActivity implements
		View.OnClickListener {

	private static final String tag = "AddFriendIndexActivity";
	private RelativeLayout addfrdindex_gamecharacter;
	private RelativeLayout rl_searchaccount;
	private RelativeLayout rl_recommand;

	private RelativeLayout rl_nearby;

    public final static Intent genIntent(Context context)
    {
        return new Intent(context, AddFriendIndexActivity.class);
    }

	

	@Override
	public void onClick(View v) {
		// Any id outside the four rows falls to default and is only logged.
		final int vid = v.getId();

		switch (vid) {
		case R.id.addfrdindex_gamecharacter:
			// 点击显示游戏角色
			startActivity(AddFriendIndexGameCharactersActivity.genIntent(this));
			break;
		case R.id.rl_searchaccount:
			// 点击搜索账号
			startActivity(AddFriendIndexSearchAccountActivity.genIntent(this));
			break;
		case R.id.rl_recommand:
			// 推荐加好友
			startActivity(AddFriendIndexAccountRecommendActivity.genIntent(this));
			break;
		case R.id.rl_nearby:
            // 附近的人
            startActivity(NearbyPeopleActivity.genIntent(this));
            break;
		default:
			Log.d(tag, "未知的onclick vid=" + vid);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addfriendindex);
		// 读取加好友窗口的几个入口
		addfrdindex_gamecharacter = (RelativeLayout) findViewById(R.id.addfrdindex_gamecharacter);
		rl_nearby = (RelativeLayout) findViewById(R.id.rl_nearby);
		rl_searchaccount = (RelativeLayout) findViewById(R.id.rl_searchaccount);
		rl_recommand = (RelativeLayout) findViewById(R.id.rl_recommand);

		// All four rows share this one listener, so onClick tells them apart by view id. A row
		// added to the layout needs both a listener here and a case in onClick.
		rl_searchaccount.setOnClickListener(this);
		rl_nearby.setOnClickListener(this);
		addfrdindex_gamecharacter.setOnClickListener(this);
		rl_recommand.setOnClickListener(this);

	}
}
