/*
 * Runs an Android foreground service that owns one socket connection manager and drives login
 * through a shared status field. Callers start it with intents from the gen* builders;
 * onStartCommand reads the type extra and either starts a login (after network, status and config
 * checks), starts or cancels the reconnect schedule, or logs out. Auto and manual logins go
 * through handleLogintype to autoLogin or login, which opens the socket through
 * GTSockConnectManager. That manager's session callbacks call the ILoginListener methods, which
 * set loginstatus and post Messages through MessagePoster. When a logged-in session drops,
 * onNetworkBroken starts this same service again with a reconnect request.
 */
package com.brimemex.gamevoice.app;

import com.brimemex.gamevoice.R;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.goldhuman.Common.a_2;
import com.goldhuman.a.b.b_2;
import com.goldhuman.a.b.d;
import com.brimemex.gamevoice.alive.KeepAliveAlarmSchedule;
import com.brimemex.gamevoice.alive.ReconnectSchedule;
import com.brimemex.gamevoice.bean.GTLoginAccount;
import com.brimemex.gamevoice.config.GTConfigLoadManager.ConfigurationLoadListener;
import com.brimemex.gamevoice.dao.LoginHistoryDao;
import com.brimemex.gamevoice.dao.UserData;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

import java.io.IOException;

/**
 * 
 * service为单实例，所以，所有调用startService之后,服务始终为一个。
 * 
 */
public class GTPushService extends GTPushGuardService implements ILoginListener, IPush{
	/**
	 * Extra key for the int request type; every gen* builder writes it and onStartCommand reads it
	 * with -1 as the default, so an intent without it falls to the unknown-type branch.
	 */
	public final static String KEY_LOGINTYEP = "KEY_LOGINTYEP";
	private final static String tag = "GTPushService";
	/**
	 * Success code checked by the login callers; login and autoLogin also return a literal 0,
	 * which equals it, when a login is already under way or done.
	 */
	private static final int CODE_LOGININIT_OK = 0;
	
	/**
	 * 登录类型
	 *
	 */
	public interface ILoginType {
		/**
		 * 手动登录
		 */
		int LOGIG_HAND = 2;
		/**
		 * 自动登录
		 */
		int LOGIG_AUTO = 1;
		/**
		 * 自动重连调度
		 */
		int LOGIG_RECONNECT_SCHEDULE = 3;
		
		/**
		 * 自动重连调度-停止
		 */
		int LOGIG_RECONNECT_SCHEDULE_CANCEL = 4;
		
		/**
		 * 登出
		 */
		int LOGIG_LOGOUT = 5;
	}

	/**
	 * 登录状态
	 *
	 */
	public interface ILoginStatus {
		/**
		 * These values are only compared with == in this file, never masked, so each must stay
		 * distinct from the others.
		 */
		byte NOCONNECT_NOACTION = 1 << 0; 
		byte NOCONNECT_AUTH_ERROR = 1 << 1; 
		byte NOCONNECT_KICKED = 1 << 2; 
		byte NOCONNECT_LOGINED_NETBROKEN = 1 << 4; 
		byte NOCONNECT_LOGOUT = 1 << 3; 
		
		byte LOGIN_INITING = 1 << 5; 
		byte LOGIN_ING = 34; 
		byte LOGIN_ED = 36; 
	}

	/**
	 * Same id is passed to startForeground on every handled command.
	 */
	public static final int GTPUSH_SERVICE_NOTIFICATION_ID = 1;

	/**
	 * Starts at 0, which matches no ILoginStatus value, so a fresh service accepts its first login
	 * request.
	 */
	int loginstatus; 
	
	private Notification notification = null;
	/**
	 * Returned by onBind only when the intent action equals this class name.
	 */
	private final IBinder mBinder = new LocalBinder();

	public class LocalBinder extends Binder {

		/**
		 * Gives in-process clients bound through mBinder the running service instance.
		 */
		GTPushService getService() {
			return GTPushService.this;
		}
	}

	// 配置是否已加载
	boolean isConfigLoadedOK = false;

	/**
	 * 获取当前登录状态
	 * @see ILoginStatus
	 */
	@Override
	public synchronized  int getLoginStatus() {
		return loginstatus;
	}
	
	
	/**
	 * 发送数据包。
	 */
	@Override
	public boolean send(b_2 packet) {
		// Delegates to the connection manager, which returns false without sending when no session
		// is connected.
		return _conmng.send(packet);
	}

	@Override
	public void onConnectOk() {
		// Called by connect() only after the low-level connect call returns non-null; the session
		// callbacks treat this status as a login that has not finished.
		loginstatus = ILoginStatus.LOGIN_ING;
	}

	@Override
	public void onLoginFailed(String username, int errorcode, String msg) {
		// 重连停止。
		if (errorcode == 3) {
			// Only error code 3 stops the reconnect schedule; other codes leave it running.
			cancelReconnect();
		}
		// Status changes before close, so if closing leads to OnDelSession, neither its LOGIN_ING
		// nor its LOGIN_ED branch runs again for this failure.
		loginstatus = ILoginStatus.NOCONNECT_AUTH_ERROR;
		// 登陆失败时，自动断开链接。
		_conmng.close();
		
		// A tip found for the code wins; msg is used only when the lookup gives null or an empty
		// string.
		String tips = AppUtil.getTip(getApplicationContext(), errorcode);
		
		if (tips==null || "".equals(tips)) {
			tips = msg;
		}
		 
		
		ILoginListener.LoginMessage loginmsg= new LoginMessage();
		loginmsg.username = username;
		loginmsg.msg = tips;
		
		// arg1 carries the error code and obj the LoginMessage for MessagePoster listeners.
		Message loginfailMsg = Message.obtain(null,
				IMessagePoster.EVENT_LOGIN, errorcode, 0, loginmsg);
		MessagePoster.getInstance().send(loginfailMsg);
	}

	/**
	 * 登录失败，提示文字取自字符串资源。
	 */
	private void onLoginFailed(String username, int errorcode, int msgResId) {
		// Resolves the string resource, then reports through the String overload.
		onLoginFailed(username, errorcode, getString(msgResId));
	}

	@Override
	public void onKicked() {
		loginstatus = ILoginStatus.NOCONNECT_KICKED;
		Message message = new Message();
		message.what = IMessagePoster.EVENT_COMMON;
		message.arg1 = IMessagePoster.EVENT_COMMON_KICK_QUIT;
		// 接口派发
		MessagePoster.getInstance().send(message);
		// 被踢下线，重连调度停止。
		cancelReconnect();
	}

	@Override
	public void onLoginOk() {
		// Keepalive started here is stopped again by logout and by OnDelSession.
		loginstatus = ILoginStatus.LOGIN_ED;
		//启动保活策略.
		KeepAliveAlarmSchedule.getInstance().startKeepalive();
		
		// 登陆成功后，重连调度停止。
		cancelReconnect();
	}

	@Override
	public void onLogout() {
		// Leaving LOGIN_ED first means a later OnDelSession takes its log-only branch instead of
		// calling onNetworkBroken.
		loginstatus = ILoginStatus.NOCONNECT_LOGOUT;
		Log.w(tag, "onLogout");
		cancelReconnect();
	}

	@Override
	public void onNetworkBroken() {
		loginstatus = ILoginStatus.NOCONNECT_LOGINED_NETBROKEN;
		// obj is the string resource id boxed as an Integer, not the message text.
		Message message = Message.obtain(null, IMessagePoster.EVENT_LOGIN, 
				IMessagePoster.EVENT_LOGINED_NETERROR, 0, Integer.valueOf(R.string.err_networkNotAvailble));
		MessagePoster.getInstance().send(message);
		
		try {
			// Blocks the thread that delivered the session callback for two seconds before the
			// reconnect request is sent.
			Thread.sleep(2000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		// Handled by the LOGIG_RECONNECT_SCHEDULE branch of onStartCommand.
		Intent intent = genReconnectSchedule(getApplicationContext());
		startService(intent);
	}

	/**
	 * Created on the first schedule request and reused afterwards.
	 */
	private ReconnectSchedule reconnect;

	private void cancelReconnect() {
		// 重连停止。
		Intent intent = genReconnectScheduleCancel(getApplicationContext());
		startService(intent);
	}
	
	

	@Override
	public void onInitStart() {
		// Set before config loading, so a second login request arriving meanwhile is dropped by
		// the status check in onStartCommand.
		loginstatus = ILoginStatus.LOGIN_INITING;
		Message message = Message.obtain(null,
				IMessagePoster.EVENT_LOGIN,
				IMessagePoster.EVENT_INIT_START, 0, null);
		MessagePoster.getInstance().send(message);
	}


	@Override
	public void onInitOk() {
		// Status stays LOGIN_INITING until connect() moves it to LOGIN_ING.
		loginstatus = ILoginStatus.LOGIN_INITING;
		Message message = Message.obtain(null,
				IMessagePoster.EVENT_LOGIN,
				IMessagePoster.EVENT_INIT_OK, 0, null);
		MessagePoster.getInstance().send(message);
	}

	protected PowerManager.WakeLock wakeLock = null;

	private void acquireWakeLock() {
	}

	private void releaseWakeLock() {
	}

	private NotificationCompat.Builder mBuilder;
	private NotificationManager mNotifyManager;
	
	private GTSockConnectManager _conmng;
	
	@Override
	public void onCreate() {
		
		String ns = Context.NOTIFICATION_SERVICE;
		mNotifyManager = (NotificationManager) getApplicationContext()
				.getSystemService(ns);
		mBuilder = new NotificationCompat.Builder(getApplicationContext());
		// Created before any command can arrive, so send, login and logout always find a manager.
		_conmng = new GTSockConnectManager(this);
		
		// Built once here and reused by every startForeground call in onStartCommand.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				new Intent(), 0);
		mBuilder.setContentIntent(contentIntent);
		notification = mBuilder.build();
		notification.flags = Notification.FLAG_FOREGROUND_SERVICE;
		Log.d(tag, "onCreate");
		super.onCreate();
		
		BaseApplication.app().setLocalPushService(this);
		
		acquireWakeLock();

	}

	@Override
	public void onDestroy() {
		Log.e(tag, "!!!!!!!!!!!!!!!!!!!!!!!!!!!onDestroy");
		super.onDestroy();
		releaseWakeLock();
	}
 
	@Override
	public IBinder onBind(Intent intent) {
		Log.d(tag, "onBind,action=" + intent.getAction());
		// A null action fails both comparisons and reaches the exception like any unknown action.
		if (GTPushService.class.getName().equalsIgnoreCase(intent.getAction())) {
			return mBinder;
		} else if (GTPushGuardService.class.getName().equalsIgnoreCase(
				intent.getAction())) {
			return super.onBind(intent);
		}
		throw new RuntimeException("不允许的action：" + intent.getAction());
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.d(tag, "onUnbind");
		return super.onUnbind(intent);
	}

	/**
	 * 取消调度(非由用户设置。)
	 */
	public static final Intent genReconnectScheduleCancel(Context context) {
		// Each gen* builder targets this service explicitly and differs only in the type extra.
		Intent intent = new Intent(context, GTPushService.class);
		intent.putExtra(KEY_LOGINTYEP, ILoginType.LOGIG_RECONNECT_SCHEDULE_CANCEL);
		return intent;
	}
	
	/**
	 * 启动调度(非由用户设置。)
	 */
	public static final Intent genReconnectSchedule(Context context) {
		Intent intent = new Intent(context, GTPushService.class);
		intent.putExtra(KEY_LOGINTYEP, ILoginType.LOGIG_RECONNECT_SCHEDULE);
		return intent;
	}
	
	/**
	 * 自动登录。
	 */
	public static final Intent genAutoLogin(Context context) {
		Intent intent = new Intent(context, GTPushService.class);
		intent.putExtra(KEY_LOGINTYEP, ILoginType.LOGIG_AUTO);
		return intent;
	}

	/**
	 * 手动登录。
	 */
	public static final Intent genLogin(Context context) {
		Intent intent = new Intent(context, GTPushService.class);
		intent.putExtra(KEY_LOGINTYEP, ILoginType.LOGIG_HAND);
		return intent;
	}
	

	/**
	 *  注销。
	 */
	public static final Intent genLogout(Context context) {
		Intent intent = new Intent(context, GTPushService.class);
		intent.putExtra(KEY_LOGINTYEP, ILoginType.LOGIG_LOGOUT);
		return intent;
	}
	
	/**
	 * 注销。
	 */
	public static final void logout(Context context){
		// Reaches the instance logout through onStartCommand's LOGIG_LOGOUT branch.
		context.startService(GTPushService.genLogout(context));
	}

	/**
	 * 注销：状态先置为 NOCONNECT_LOGOUT（随后的 OnDelSession 不再当作断网重连），再断开连接、停止保活。
	 */
	@Override
	public synchronized void logout() {
		onLogout();
		_conmng.close();
		KeepAliveAlarmSchedule.getInstance().stopKeepalive();
	}
	
	/**
	 *  接口未绑定的能否进行自动登录。
	 */
	public static boolean canAutoLogin(Context context){
		// True only when a username was saved and the login history still holds an account for it.
		String username = AppUtil.getPreference(AppUtil.KEY_LOGINED_USERNAME,null);
		if (username!=null) {
			LoginHistoryDao dao = new LoginHistoryDao(context);
			GTLoginAccount account = dao.queryLoginAccount(username);
			return account!=null;
		}
		return false;
	}
	
	
	@Override
	public synchronized  int onStartCommand(final Intent intent, int flags, final int startId) {

		//1：intent为空。
		if (intent == null) {
			// Returning here also skips startForeground.
			return super.onStartCommand(intent, flags, startId);
		}
		
		//2：被调用了。
		final int logintype = intent.getIntExtra(KEY_LOGINTYEP, -1);
		Log.w(tag, "onStartCommand logintype=" + logintype
				+ " isConfigLoadedOK=" + isConfigLoadedOK);

		
		//4：登陆行为。
		if (logintype == ILoginType.LOGIG_AUTO || logintype == ILoginType.LOGIG_HAND) {
			
			try {
				// Every early return in this branch leaves before the startForeground call at the
				// end of the method.
				if (!AppUtil.isConnected(getApplicationContext())) {
					onLoginFailed(null, IMessagePoster.ERR_LOGIN_NETERROR, null);
					Log.e(tag, "isconnected==false.onstartcommand return!!");
					return super.onStartCommand(intent, flags, startId);
				}
				
				// Drops duplicate requests while initialising, connecting or logged in; any other
				// status, including the initial 0, allows a new attempt.
				if (getLoginStatus() == ILoginStatus.LOGIN_INITING || 
					getLoginStatus() == ILoginStatus.LOGIN_ING ||
					getLoginStatus() == ILoginStatus.LOGIN_ED
				){
					Log.e(tag, "onStartCommand，发现loginstatus=" +getLoginStatus()+" ,放弃本次请求。");
					return super.onStartCommand(intent, flags, startId);
				}
				
				onInitStart();
				if (!isConfigLoadedOK){
					// Config is loaded only until a load succeeds; after that, requests take the
					// AsyncTask path below.
					BaseApplication.app().configData.loadLatestFirst(new ConfigurationLoadListener() {
						
						@Override
						public void onLoadSuccessful() {
							try{
								isConfigLoadedOK = true;
								onInitOk();
								// On this path handleLogintype, and so the socket connect, runs on
								// the thread that calls the listener rather than in an AsyncTask.
								int errorcode = handleLogintype(logintype);	
								if ( errorcode != CODE_LOGININIT_OK){
									onLoginFailed(null, errorcode, "");						
								}

							}catch (Exception e) {
								e.printStackTrace();
								onLoginFailed(null, IMessagePoster.ERR_CONFIGLOAD_ERROR, R.string.logininitFailed);
							}
							
						}
						
						@Override
						public void onLoadFailed() {
							// Leaving the flag false makes the next login request try the load
							// again.
							isConfigLoadedOK = false;
							onLoginFailed(null, IMessagePoster.ERR_CONFIGLOAD_ERROR, R.string.logininitFailed);
						}
						
					});
				}else {
					onInitOk();
					// Runs handleLogintype off the main thread; results come back in
					// onPostExecute.
					new HandlerLoginTypeTask(logintype,
							getApplicationContext()).execute();
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				onLoginFailed(null, IMessagePoster.ERR_CONFIGLOAD_ERROR, e.getLocalizedMessage());
			}
		
			
		} else if (logintype == ILoginType.LOGIG_RECONNECT_SCHEDULE) {
			//5：重连调度。
			if (reconnect == null) {
				reconnect = new ReconnectSchedule(getApplicationContext());
			}	
			reconnect.startReconnect();
			
		} else if (logintype == ILoginType.LOGIG_RECONNECT_SCHEDULE_CANCEL) {
			//6：停止重连。
			if (reconnect != null) {
				reconnect.cancelReconnect();
			}
		} else if (logintype == ILoginType.LOGIG_LOGOUT) {
			//7：注销。
			this.logout();
		} else {
			//8
			Log.w(tag, "unknown logintype:" + logintype);
		}
				
		// Let it continue running until it is stopped.
		startForeground(GTPUSH_SERVICE_NOTIFICATION_ID, notification);
		// Reached after startForeground for every handled type, including unknown ones.
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 因为连接可能会发生异常，所以进行异步处理
	 *
	 */
	public class HandlerLoginTypeTask extends AsyncTask<Void, Void, Integer> {

		private Context context;
		private int logintype;

		public HandlerLoginTypeTask(int logintype,
				Context context) {
			this.logintype = logintype;
			this.context = context;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			try {
				// Any exception becomes a null result.
				return handleLogintype(logintype);
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(Integer errorcode) {
			super.onPostExecute(errorcode);
			// 当异常返回错误代码时进入。
			if (errorcode == null || errorcode != CODE_LOGININIT_OK){
				onLoginFailed(null, errorcode == null ? IMessagePoster.ERR_CONFIGLOAD_ERROR : errorcode, "");
			}
		}

	}

	/**
	 * 处理登录类型。
	 */
	protected int handleLogintype(int logintype) {
		// Only auto and manual types do work; any other type returns CODE_LOGININIT_OK.
		int errorcode = CODE_LOGININIT_OK;
		switch (logintype) {
		case ILoginType.LOGIG_AUTO:
			errorcode = autoLogin();
			break;
		case ILoginType.LOGIG_HAND:
			errorcode = login();
			break;
		default:
			break;
		}
		return errorcode;
	}

	@Override
	public synchronized int autoLogin() {
		// Returned unchanged when no saved username or stored account is found.
		int errorcode = IMessagePoster.ERR_LOGIN_NOAUTOLOGINACCOUNT;
		if (canAutoLogin(getApplicationContext())) {
			// Only LOGIN_ED and LOGIN_ING return early; LOGIN_INITING, set by onStartCommand just
			// before, lets the login go on.
			if (loginstatus == ILoginStatus.LOGIN_ED
					|| loginstatus == ILoginStatus.LOGIN_ING) {
				Log.w(tag, "无需尝试登录，因为当前登录状态为：loginstatus=" + loginstatus);
				return 0;
			}

			if (BaseApplication.app().userData == null) {
				BaseApplication.app().userData = new UserData();
			}

			String username = AppUtil.getPreference(AppUtil.KEY_LOGINED_USERNAME,null);
			// A saved status is used when present; otherwise the value defaults to 32.
			int loginStatus = AppUtil.getPreference(AppUtil.KEY_LOGINED_STATUS, 32);

			if (username != null) {
				LoginHistoryDao dao = new LoginHistoryDao(this);
				GTLoginAccount account = dao.queryLoginAccount(username);
				if (account != null) {
					// The password is cleared before the account becomes the current login
					// account.
					account.setPass(null);
					account.setLoginstatus(loginStatus);
					BaseApplication.app().userData.setLoginaccount(account);
					errorcode = login();
				}

			}

		}
		return errorcode;
	}

	@Override
	public synchronized  int login() {
		int errorcode = CODE_LOGININIT_OK;
		
		if (loginstatus == ILoginStatus.LOGIN_ED || loginstatus == ILoginStatus.LOGIN_ING) {
			Log.w(tag, "无需尝试登录，因为当前登录状态为：loginstatus=" + loginstatus);
			return 0;
		}
		
		if (BaseApplication.app().userData == null || BaseApplication.app().userData.getLoginaccount()==null) {
			Log.e(tag, "Login Failed! userdata.getLoginaccout==null. can not LOGIN! ");
			// The literal 2 is not CODE_LOGININIT_OK, so callers report it through onLoginFailed.
			return 2;
		} 
		
		
		try {
			AssetManager am = getAssets();
			// The asset stream and the charset name go to a_2.a; an IOException is only logged,
			// and the connect below is still attempted.
			a_2.a(am.open("gtprotocol.conf"), "GBK");
		} catch (IOException e) {
			Log.e(tag, "读取配置文件失败！");
			e.printStackTrace();
		}
		
		// On failure, the caller of handleLogintype reports 2002.
		if (!_conmng.connect()){
			return IMessagePoster.ERR_LOGIN_NETERROR;
		}
		
		return  errorcode;
	}

	/**
	 * 封装的socket连接管理。
	 * 
	 */
	private class GTSockConnectManager extends com.goldhuman.a.b.a_2 {
		private Object locker = new Object();

		/**
		 * Back reference the session callbacks use to read loginstatus and to report results.
		 */
		final GTPushService service;

		public GTSockConnectManager(GTPushService service) {
			this.service = service;
		}

		@Override
		protected com.goldhuman.a.b.f GetInitState() {
			return com.goldhuman.a.b.f.b("Client");
		}

		/**
		 * Written by close and the session callbacks, read by send.
		 */
		private volatile d session;
		private volatile boolean isConnected = false;

		@Override
		protected String Identification() {
			return "LinkClient";
		}

		@Override
		protected void OnAddSession(d session) {
			// The old session is closed while session still points to it; the new one is stored
			// only afterwards.
			if (isConnected) {
				close();
				Log.d(tag, "OnAddSession to close...");
			}
			Log.e(tag, "--------------------------OnAddSession");
			this.session = session;

			isConnected = true;

		}

		@Override
		protected void OnDelSession(d session) {
			Log.e(tag, "--------------------------OnDelSession，loginstatus="
					+ service.loginstatus);
			// close() clears session before the status check, so send fails from here on.
			close();
			isConnected = false;
			// A null anywhere on the userData-to-account chain is swallowed, leaving username
			// null.
			String username = null;
			try {
				username = BaseApplication.app().userData
						.getLoginaccount().getUsername();
			} catch (Exception e) {
			}
			
			if (service.loginstatus == ILoginStatus.LOGIN_ING) {
				
				// Code 4 with a timeout message is reported when the session drops while status is
				// still LOGIN_ING.
				service.onLoginFailed(username,
						4, "OnDelSession, time out.");
				
			} else if (service.loginstatus == ILoginStatus.LOGIN_ED) {
				service.onNetworkBroken();
			} else {
				Log.e(tag, "没有处理的OnDelSession,loginstatus="
						+ service.loginstatus);
			}
			//联网失败时候。停止保活策略。。
			KeepAliveAlarmSchedule.getInstance().stopKeepalive();
		}

		@Override
		protected void OnAbortSession(d session) {
			// After the inherited handler runs, this follows the same close and status branching
			// as OnDelSession.
			super.OnAbortSession(session);
			close();
			isConnected = false;
			String username = null;
			try {
				username = BaseApplication.app().userData
						.getLoginaccount().getUsername();
			} catch (Exception e) {
			}

			if (service.loginstatus == ILoginStatus.LOGIN_ING) {
				service.onLoginFailed(username,
						4, "OnAbortSession, time out.");
			} else if (service.loginstatus == ILoginStatus.LOGIN_ED) {
				service.onNetworkBroken();
			} 
		}

		/**
		 * close current session
		 */
		public boolean close() {
			// session may already be null; it is passed to the inherited Close as is, and local
			// state is cleared whatever that returns.
			boolean boo = super.Close(session);
			session = null;
			isConnected = false;
			return boo;
		}

		/**
		 *  连接。
		 */
		public synchronized  boolean connect() {
			// These three static calls run before every connect attempt.
			com.goldhuman.Common.b_2.c("UTF-16LE");
			b.a_2.a();
			com.goldhuman.Common.d.a();
			Log.d(tag, "start to connect");

			// A null result means no connection was made. The caller reports the failure (2002).
			if (com.goldhuman.a.b.b_2.a(
					this,
					service.getApplicationContext()) == null) {
				return false;
			}

			com.goldhuman.Common.d.a(com.goldhuman.a.b_2.g());

			// Status moves to LOGIN_ING only after a non-null connect result.
			service.onConnectOk();

			return true;
		}

		/**
		 * 未连接或发送失败时返回false。
		 */
		public boolean send(com.goldhuman.a.b.b_2 packet) {
			// When not connected, the inherited Send is never called.
			boolean result = isConnected && super.Send(session, packet);
			return result;
		}
	}

}
