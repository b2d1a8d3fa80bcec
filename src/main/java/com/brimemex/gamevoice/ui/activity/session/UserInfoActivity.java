/*
 * Shows one user's profile and sets up the friend actions that fit the viewer's relationship with
 * that user. onCreate takes the target uid and an optional GTUserBase from the Intent. It then
 * wires the two buttons according to whether the uid is in the friend group, the black group or
 * neither, and fills the views from the passed or cached user base, or queries it through
 * ProtocalCore. Replies arrive through MessagePoster. UserBaseHandler fills the views when the
 * queried info comes back. OptFrdResponseHandler runs the pending AfterResponse in resp, or, if
 * there is none, closes the screen after a short delay. Both handlers are registered at the end of
 * onCreate and unregistered in onDestroy.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.AppUtil;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTUserBase;
import com.brimemex.gamevoice.biz.ProtocalCore;
import com.brimemex.gamevoice.config.AreaConfig;
import com.brimemex.gamevoice.config.AreaConfig.City;
import com.brimemex.gamevoice.config.AreaConfig.Country;
import com.brimemex.gamevoice.config.AreaConfig.Province;
import com.brimemex.gamevoice.proxy.IMessageHandler;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;
import com.brimemex.gamevoice.ui.activity.BaseActivity;
import com.brimemex.gamevoice.ui.activity.contact.UserInfoSettingActivity;
import com.brimemex.gamevoice.ui.activity.contact.addfrd.AddFriendIndexSearchAccountInputReqInfoActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 用户信息界面。
 */
public class UserInfoActivity extends BaseActivity
{
	/**
	 * Uid of the user shown. It is -1 when no UID extra was given, and then it is taken from
	 * account. Both handlers compare incoming replies against this value.
	 */
	long	targetuid;
	/**
	 * User base being shown. It comes from the Intent extra, the cache or the query reply, and its
	 * userid is what delFriend and addBlack receive.
	 */
	GTUserBase account;
	private Button	btn_sendmessage;

	private TextView   tv_area;
	private Button				btn_opt;
	private TextView	tv_uid;
	private TextView	tv_birthday;
	private TextView	tv_constellation;
	/** 个性签名 */
	private TextView	tv_signatrue;
	/** 等级 */
	private TextView	itemDescLevel;
	/** 用户昵称 */
	private TextView	tv_username;
	/** 用户性别显示 */
	private ImageView	iv_sex;

	/**
	 * Handles the choice returned by UserInfoSettingActivity, which btn_opt starts with its
	 * REQ_CODE. The RESULT byte extra selects VAL_DELETE to delete the friend or VAL_MOVE_BLACK to
	 * blacklist. A missing extra reads as -1 and does nothing.
	 */
	@SuppressWarnings("deprecation")
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		String str = "requestCode="
				+ requestCode;
		Log.d("UserInfoActivity", str);
		switch (requestCode)
		{
			case UserInfoSettingActivity.REQ_CODE:
				switch (resultCode)
				{
					case Activity.RESULT_OK:
					{
						int index = data.getByteExtra(
								UserInfoSettingActivity.RESULT,
								(byte) -1);
						str = "" + index;
						Log.d("UserInfoActivity", str);
						if (index == UserInfoSettingActivity.VAL_DELETE)
						{
							String msg = getString(R.string.cf_deletecontact);
							new AlertDialog.Builder(this)
									.setTitle(R.string.pwrd_dialog)
									.setMessage(
											String.format(msg, tv_username.getText().toString()))
									.setPositiveButton(R.string.confirm,
											new DialogInterface.OnClickListener()
									{
										public void onClick(DialogInterface dialog, int which)
										{
											// On a true return a progress dialog stays open until
											// OptFrdResponseHandler receives the EVENT_ACTFRD
											// reply for targetuid. Because resp is null at that
											// point, the reply closes the screen. On false, only a
											// network toast is shown.
											if (ProtocalCore
													.delFriend(account.userid))
												startProgressDialog(R.string.waitingfordelcontact);
											else
												Toast.makeText(UserInfoActivity.this, getString(R.string.cf_netdisconnection), Toast.LENGTH_LONG).show();
											dialog.dismiss();
										}
									}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
									{
										public void onClick(DialogInterface dialog, int which)
										{
											dialog.dismiss();
										}
									}).create().show();
						}
						else if (index == UserInfoSettingActivity.VAL_MOVE_BLACK)
						{
							String msg = getString(R.string.cf_blackacontact);
							new AlertDialog.Builder(this)
									.setTitle(R.string.pwrd_dialog)
									.setMessage(
											String.format(msg, tv_username.getText().toString()))
									.setPositiveButton(R.string.confirm,
											new DialogInterface.OnClickListener()
									{
										public void onClick(DialogInterface dialog, int which)
										{
											if (ProtocalCore
													.addBlack(account.userid))
												startProgressDialog(R.string.waitingfordelcontact);
											else
												Toast.makeText(UserInfoActivity.this, getString(R.string.cf_netdisconnection), Toast.LENGTH_LONG).show();
											dialog.dismiss();
										}
									}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
									{
										public void onClick(DialogInterface dialog, int which)
										{
											dialog.dismiss();
										}
									}).create().show();
						}
						break;
					}
				}
				break;
		}
	}

	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_userinfo);

		Intent intent = getIntent();
		// A missing UID extra reads as -1. Each genIntent overload sets either UID or
		// KEY_USERBASE, so one of the two lines below fills targetuid.
		targetuid = intent.getLongExtra(UID, -1);
		account = (GTUserBase) intent.getSerializableExtra(KEY_USERBASE);

		Log.d(tag, targetuid + "");

		if (targetuid == -1 && account != null) targetuid = account.userid;
		// With neither extra present, onCreate stops here: no views are looked up, no buttons are
		// wired and no handler is registered.
		if (targetuid == -1) return;

		tv_username = (TextView) findViewById(R.id.robotName);
		tv_uid = (TextView) findViewById(R.id.tv_uid);
		tv_signatrue = (TextView) findViewById(R.id.tv_signature);
		itemDescLevel = (TextView) findViewById(R.id.itemDescLevel);
		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		tv_area = (TextView) findViewById(R.id.tv_area);
		iv_sex = (ImageView) findViewById(R.id.iv_sex);
		tv_constellation = (TextView) findViewById(R.id.tv_constellation);

		btn_sendmessage = (Button) findViewById(R.id.btn_sendmessage);
		btn_opt = (Button) findViewById(R.id.btn_opt);

		// Friend membership is checked before black membership, so a uid found in both groups gets
		// the friend buttons.
		if (BaseApplication.app().userData.isInGTFriendGroup(targetuid))
		{
			btn_sendmessage.setVisibility(View.VISIBLE);
			
			btn_sendmessage.setText(R.string.acc_startchatbtn);
			btn_sendmessage.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					Intent intent = GTAccountChatActivity.genIntent(UserInfoActivity.this,
							targetuid);

					startActivity(intent);
					// Finishing means Back from the chat does not return to this profile.
					finish();
				}
			});

			// In the friend branch, btn_opt only gets a listener and keeps its visibility from the
			// layout. Its result comes back through onActivityResult.
			btn_opt.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					Intent intent = new Intent(UserInfoActivity.this,
							UserInfoSettingActivity.class);
					startActivityForResult(intent,
							UserInfoSettingActivity.REQ_CODE);
				}
			});
		}
		else if (BaseApplication.app().userData.isInGTBlackGroup(targetuid))
		{
			btn_sendmessage.setVisibility(View.VISIBLE);
			btn_sendmessage.setText(R.string.removetoblack);
			btn_sendmessage.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// resp stays null in this path, so the EVENT_ACTFRD reply shows cf_opted and
					// finishes the screen after 300 ms.
					if (ProtocalCore.delBlack(targetuid))
						startProgressDialog(R.string.removetoblack);
					else
						Toast.makeText(UserInfoActivity.this, getString(R.string.cf_netdisconnection), Toast.LENGTH_LONG).show();
				}
			});

			btn_opt.setVisibility(View.VISIBLE);
			btn_opt.setText(R.string.addtocontact);
			btn_opt.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// Unblock, then befriend. resp is set before delBlack sends the request, so
					// the matching EVENT_ACTFRD reply runs it. It switches the dialog text, sends
					// the friend request and closes the screen 300 ms later.
					startProgressDialog(R.string.removetoblack);
					// 移出黑名单成功后再发送好友请求
					resp = new AfterResponse()
					{
						public void resp()
						{
							updateProgressDialog(R.string.waitingforsending);
							ProtocalCore.AddFriend(targetuid, "", 0);
							optResponseHandler.postDelayed(new Runnable(){
								public void run()
								{
									stopProgressDialog();
									finish();
								}
							}, 300);
						}
					};
					if (!ProtocalCore.delBlack(targetuid))
					{
						// When the request could not be sent, resp is cleared. Otherwise a later
						// reply for this uid would still fire the friend request.
						resp = null;
						stopProgressDialog();
						Toast.makeText(UserInfoActivity.this, getString(R.string.cf_netdisconnection), Toast.LENGTH_LONG).show();
					}
				}
			});
		}
		else
		{
			btn_sendmessage.setText(R.string.addtocontact);
			btn_sendmessage.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// account is read when the button is clicked, so it holds whatever the cache
					// lookup below or the query reply has stored by then.
					Intent intent = AddFriendIndexSearchAccountInputReqInfoActivity.genIntent(getApplicationContext(), account);
					startActivity(intent);
				}
			});
			btn_sendmessage.setVisibility(View.VISIBLE);

			btn_opt.setVisibility(View.GONE);
		}

		// Cache fallback keyed by targetuid. If the user is still unknown, a query is sent. Its
		// reply is accepted by UserBaseHandler.canHandle only when msg.arg1 equals targetuid, and
		// it then fills the views.
		if (account == null)
			account = (GTUserBase) BaseApplication.app().cache.ubCache.get(targetuid);
		if (account == null)
		{
			Toast.makeText(UserInfoActivity.this, "没有查找到该用户信息。", Toast.LENGTH_LONG).show();
			ArrayList<Long> tmp = new ArrayList<Long>();
			tmp.add(targetuid);
			ProtocalCore.queryUserbaseinfo(tmp, (int) targetuid);
		}
		else
		{
			initUI(account);
		}

		optResponseHandler = new OptFrdResponseHandler(this);
		ubHandler = new UserBaseHandler(this);
		MessagePoster.getInstance().reg(IMessagePoster.EVENT_ACTFRD,
				optResponseHandler);
		MessagePoster.getInstance().reg(IMessagePoster.EVENT_QUERY_USER_BASEINFO,
				ubHandler);
	}

	/**
	 * Fills every profile view from ub. Nickname and signature are byte arrays decoded as
	 * UTF-16LE. The birthday is printed unpadded as year/month/day, for example 1990/5/3. Area
	 * names not found in areaConfig become empty strings but keep their separating spaces, so a
	 * user with only a known province shows that name followed by two spaces. Java requires every
	 * platform to support UTF-16LE, so the catch block is not reached in practice.
	 */
	final void initUI(GTUserBase ub)
	{
		try
		{
			tv_username.setText(new String(ub.nickname, "UTF-16LE"));
			tv_uid.setText(""+ub.userid);
			itemDescLevel.setText("LV " + ub.expinfo.level);
			tv_signatrue.setText(new String(ub.signature,"UTF-16LE"));
			tv_birthday.setText(ub.birthyear+"/"+ub.birthmonth+"/"+ub.birthday);
			tv_constellation.setText(AppUtil.getConstellation(ub.birthmonth, ub.birthday, this));
			AreaConfig areaConfig = getApp().configData.areaConfig;
			String province = "";
			Province p= areaConfig.getProvince(ub.province);
			if(p!=null)
				province = p.getName();
			String city = "";
			City c = areaConfig.getCity(ub.province, ub.city);
			if(c!=null)
				city = c.getName();
			String county = "";
			Country country = areaConfig.getCountry(ub.province, ub.city, ub.county);
			if(country!=null)
				county = country.getName();
			tv_area.setText(province+" "+city+" "+county);
			
			// Sex 0 is man and 1 is woman, as EditGenderActivity sends it. Any other value keeps the layout's image.
			if(ub.sex == 0)
				iv_sex.setImageResource(R.drawable.man);
			else if(ub.sex == 1)
				iv_sex.setImageResource(R.drawable.woman);
		}
		catch (UnsupportedEncodingException e1)
		{
			e1.printStackTrace();
		}
	}
	
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		this.getMenuInflater().inflate(R.menu.useinfo, menu);
		// Returning false keeps the inflated menu from being displayed.
		return false;
	}

	protected void onDestroy()
	{
		super.onDestroy();
		MessagePoster.getInstance()
				.unreg(IMessagePoster.EVENT_ACTFRD, optResponseHandler);
		MessagePoster.getInstance()
				.unreg(IMessagePoster.EVENT_QUERY_USER_BASEINFO, ubHandler);
	}

	OptFrdResponseHandler optResponseHandler;
	private UserBaseHandler		 ubHandler;
	/**
	 * One-shot step for the next matching EVENT_ACTFRD reply. OptFrdResponseHandler clears it
	 * after each reply, whether or not it ran.
	 */
	AfterResponse resp;
	
	/**
	 * Receives user-base query replies. canHandle checks the event type and that arg1 equals
	 * targetuid. handle re-posts the message to this Handler, so handleMessage runs on the thread
	 * that created it in onCreate. An empty reply list closes the screen. Otherwise only the first
	 * entry is shown.
	 */
	class UserBaseHandler extends Handler implements IMessageHandler
	{
		final UserInfoActivity activity;

		UserBaseHandler(UserInfoActivity activity)
		{
			this.activity = activity;
		}

		public boolean canHandle(Message msg)
		{
			return msg.what == IMessagePoster.EVENT_QUERY_USER_BASEINFO
					&& msg.arg1 == targetuid;
		}

		public boolean handle(Message msg)
		{
			sendMessage(msg);

			return false;
		}

		public void handleMessage(Message msg)
		{
            @SuppressWarnings("unchecked")
			ArrayList<GTUserBase> userbase = (ArrayList<GTUserBase>) msg.obj;
			if(userbase.size() > 0)
			{
				final GTUserBase ub = userbase.get(0);
				account = ub;
				initUI(ub);
			}
			else
			{
				final String tip = "没有查询到该用户的信息。";
	            Log.e(tag,tip);
	            Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
	            finish();
			}
		}
	}

	class OptFrdResponseHandler extends Handler implements IMessageHandler
	{
		final UserInfoActivity activity;

		OptFrdResponseHandler(UserInfoActivity activity)
		{
			this.activity = activity;
		}

		/**
		 * For EVENT_ACTFRD, msg.obj holds the uid the friend operation applied to. Only replies
		 * about activity.targetuid are accepted, and any other reply is logged and rejected.
		 */
		public boolean canHandle(Message msg)
		{
			if (msg.what == IMessagePoster.EVENT_ACTFRD)
			{
				long objectid = (Long) msg.obj;
				String str = "objid="
						+ objectid + ",targetuid=" + activity.targetuid;
				Log.d(tag, str);
				if (objectid == activity.targetuid)
					return true;
			}
			Log.d(tag, "不能处理该frdoptrespones");
			return false;
		}

		public boolean handle(Message msg)
		{
			sendMessage(msg);
			return false;
		}

		/**
		 * Runs on the Handler's thread after handle re-posts the message. A pending resp takes
		 * over completely. Otherwise the dialog shows cf_opted and the screen finishes 300 ms
		 * later.
		 */
		public void handleMessage(Message msg)
		{
			Log.d(tag, "handleMessage");
			if(activity.resp != null)
			{
				activity.resp.resp();
			}
			else
			{
				activity.updateProgressDialog(R.string.cf_opted);
                postDelayed(new Runnable()
                {
                    public void run()
                    {
                        activity.stopProgressDialog();
                        activity.finish();
                    }
                }, 300);
			}
			activity.resp = null;
		}
	}

	public static Intent genIntent(Context context, long useruid)
	{
		Intent intent = new Intent(context, UserInfoActivity.class);

		intent.putExtra(UID, useruid);
		return intent;
	}

	/**
	 * Passes the whole user base as a Serializable. onCreate then takes targetuid from its userid
	 * and skips the cache lookup.
	 */
	public static Intent genIntent(Context context,
			GTUserBase ub)
	{
		Intent intent = new Intent(context, UserInfoActivity.class);

		Bundle bundle = new Bundle();
		bundle.putSerializable(KEY_USERBASE, ub);
		intent.putExtras(bundle);
		return intent;
	}

	public static final String tag	   = "UserInfoActivity";
	public static final String UID		= "UID";
	public static final String KEY_USERBASE = "KEY_USERBASE";

	/**
	 * Callback held in resp and run once by OptFrdResponseHandler when the next matching
	 * friend-operation reply arrives.
	 */
	interface AfterResponse
	{
		void resp();
	}
}
