/*
 * Runs the app's self-update as an Android service driven by intent actions. A check action
 * fetches version info from a server and compares it with the installed version code. If the
 * server version is newer, it posts a new-version notification whose tap sends the download action
 * back to this service. The download action starts a worker thread that streams the package into
 * the public Downloads folder, resuming from a byte position kept in preferences, while the pause
 * action clears a shared flag that makes the worker stop. The worker never builds notifications
 * itself; it posts messages to a Handler created on the main thread, which reads the shared
 * progress fields and swaps the single visible update notification.
 */
package com.brimemex.gamevoice.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.config.UpdateConfig;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GTUpdateService extends Service{
	
	/**
	 * Id of the foreground-service notification; the ids below name the six update notifications,
	 * of which cancelAllBut keeps at most one showing.
	 */
	public static final int UPDATE_SERVICE_ID = 10000;
	public static final int UPDATE_NEWVERSION_NOTIFICATION_ID = 10001;
	public static final int UPDATE_DOWNLOADING_NOTIFICATION_ID = 20001;
	public static final int UPDATE_DOWNLOADING_PAUSED_NOTIFICATION_ID=20002;
	public static final int UPDATE_DOWNLOAD_END_NOTIFICATION_ID=30001;
	public static final int UPDATE_DOWNLOADING_FAILED_NOTIFICATION_ID=20003;
	public static final int UPDATE_DOWNLOADING_FATALERROR_NOTIFICATION_ID=20004;
	public static final String ACTION_CHECK = "versioncheck";
	public static final String ACTION_FORCECHECK = "versionforcecheck";
	public static final String ACTION_DOWNLOAD = "versiondownload";
	public static final String ACTION_DOWNLOADPAUSED= "versiondownloadpaused";
	/**
	 * Intent extra key under which a Packinfo travels between the notifications and
	 * onStartCommand.
	 */
	public static final String UPDATE_NEWPACK_INFO="UPDATE_NEWPACK_INFO";
	/**
	 * Preference key holding, in seconds, when a new-version notification was last shown; it
	 * throttles the automatic check.
	 */
	private static final String LAST_UPDATE_NOTIFICATION_TIME = "LAST_CHECK_TIME";
	
	/**
	 * One builder is reused by every show method, so settings such as progress, icon or content
	 * intent carry over from the previous notification unless a later call overwrites them.
	 */
	private NotificationCompat.Builder mBuilder;
	private NotificationManager mNotifyManager;
	
	
	/**
	 * Guards isDownloadOpen and downloadThread, which both the main thread and the download worker
	 * read and write.
	 */
	private Object lock = new Object ();
	/**
	 * True while a worker is meant to keep downloading; clearing it makes the loop in download
	 * exit after its current buffer.
	 */
	private boolean isDownloadOpen;
	/**
	 * The most recently started worker; a worker that no longer matches it stops and leaves the
	 * flag alone.
	 */
	private Thread downloadThread;
	/**
	 * Percent and its maximum, written by the worker and read on the main thread by the handler,
	 * so each message shows the values current when it is handled, not when it was sent.
	 */
	int downloadProcess;
	int downloadMax;
	ShowNotificationHandler handler;
	private RemoteViews remoteview;

	/**
	 * Set once startForeground has been called, so later download actions skip promoting the
	 * service again.
	 */
	private boolean isforground;
	/**
	 * Target file of the current download; the success notification hands this file to the
	 * installer.
	 */
	File downloadFile;
	/**
	 * 服务中通告栏显示的更新信息
	 */
	Packinfo newpack;
	
	
	private static final String tag = "GTUpdateService";
	
	@Override
	public IBinder onBind ( Intent intent )
	{
		return null;
	}

	@Override
	public void onCreate ()
	{
		isDownloadOpen=false;
		mNotifyManager = (NotificationManager)getApplicationContext().getSystemService ( Context.NOTIFICATION_SERVICE );
		mBuilder = new NotificationCompat.Builder ( getApplicationContext () );
			
		super.onCreate ();
		// Custom progress layout used only before Honeycomb; one instance is kept and refreshed on
		// each progress message.
		remoteview =new RemoteViews (getPackageName(),R.layout.widget_progressbar);
		
		// Created on the main thread in onCreate, so messages sent from the download thread are
		// processed on the main thread.
		handler = new ShowNotificationHandler ();
		Log.d ( tag,"onCreate" );
	}

	@Override
	public void onDestroy ()
	{
		super.onDestroy ();
		Log.d ( tag,"onDestroy" );
	}
	
	/**
	 * 取消所有但不包括给定的id 的Notification
	 * @param id 不包括的id
	 */
	private void cancelAllBut(int id){
		// With one id per state, a state change cancels every other update notification, so at
		// most one stays visible.
		if(id!=UPDATE_NEWVERSION_NOTIFICATION_ID){
			mNotifyManager.cancel ( UPDATE_NEWVERSION_NOTIFICATION_ID );
		}
		if(id!=UPDATE_DOWNLOADING_NOTIFICATION_ID){
			mNotifyManager.cancel ( UPDATE_DOWNLOADING_NOTIFICATION_ID );
		}
		if(id!=UPDATE_DOWNLOADING_PAUSED_NOTIFICATION_ID){
			mNotifyManager.cancel ( UPDATE_DOWNLOADING_PAUSED_NOTIFICATION_ID );
		}
		if(id!=UPDATE_DOWNLOAD_END_NOTIFICATION_ID){
			mNotifyManager.cancel ( UPDATE_DOWNLOAD_END_NOTIFICATION_ID );
		}
		if(id!=UPDATE_DOWNLOADING_FAILED_NOTIFICATION_ID){
			mNotifyManager.cancel ( UPDATE_DOWNLOADING_FAILED_NOTIFICATION_ID );
		}
		if(id!=UPDATE_DOWNLOADING_FATALERROR_NOTIFICATION_ID){
			mNotifyManager.cancel ( UPDATE_DOWNLOADING_FATALERROR_NOTIFICATION_ID );
		}
	}

	
	@Override
	public int onStartCommand ( Intent intent, int flags, int startId )
	{
		String  action=intent.getAction();
		//手动强制检测
		if ( ACTION_FORCECHECK.equals ( action ) ){	
			// Clearing the flag also ends any running download after its current buffer and lets a
			// later download action start a new worker.
			this.isDownloadOpen=false;
			new NewversionCheckTask ().execute ();
		}
		//自动检测更新
		else if ( ACTION_CHECK.equals ( action ) ) {
			// Automatic checks go ahead only once four hours have passed since the last
			// new-version notification.
			if(!timeToNotifyUpdate()){
				Log.d ( tag, "距离上次更新提醒时间间隔太短，不予提醒。" );
			}
			else {
				new NewversionCheckTask ().execute ();
			}
			
		}
		//下载新版本
		else if ( ACTION_DOWNLOAD.equals ( action )  ) {
			Log.d ( tag, "ACTION_DOWNLOAD!isdownloading=" + isDownloadOpen );

			if(!this.isforground){
				//在显示正在下载的通知前将Service提升到前台状态
				 Intent nintent = new Intent ();
				 // The foreground notification carries an empty intent; its id differs from all
				 // the progress notification ids.
				 PendingIntent  mPendingIntent=PendingIntent.getActivity ( this, 0, nintent,0 );
				 
				 mBuilder.setContentIntent ( mPendingIntent );
				 Notification notification=mBuilder.build ();
				 notification.flags=Notification.FLAG_FOREGROUND_SERVICE;
				 startForeground ( UPDATE_SERVICE_ID, notification );
				 this.isforground=true;
			}
			mNotifyManager.cancel ( UPDATE_NEWVERSION_NOTIFICATION_ID );
			//重新发送下载信息，以便更新正在下载的通知栏
			newpack = (GTUpdateService.Packinfo) intent.getSerializableExtra ( UPDATE_NEWPACK_INFO );
			// Posted before the worker starts, so the first progress notification shows whatever
			// percent the fields still hold, zero on a first run.
			this.handler.obtainMessage(ShowNotificationHandler.SHOW_DOWNLOADING).sendToTarget ();
			synchronized ( lock ) {
				// Only one worker runs at a time: a repeated download action while the flag is set
				// just refreshes the notification.
				if ( isDownloadOpen == false ) {
					if ( newpack != null ) {
						isDownloadOpen = true;
						try {
							// Recorded under the lock so the worker and its finally block can tell
							// whether they still belong to the current download.
							Thread thread=downloadThread=new Thread(new Runnable () {
								
								@Override
								public void run ()
								{
									download ( GTUpdateService.this.newpack );
									
								}
							});
							thread.start ();
						}catch ( Exception e ) {
							e.printStackTrace ();
							Log.e ( tag, "下载失败。" );
						}
					}
					else {
						Log.e ( tag, "-------------downloading ,pack info is null." );
					}
				}
			}
		}
		//暂停下载
		else if ( ACTION_DOWNLOADPAUSED.equals ( action ) ) {
			Log.d ( tag, "ACTION_DOWNLOADPAUSED!isdownloading=" + isDownloadOpen );
			
			// The worker sees the cleared flag only after finishing its current read, so one more
			// chunk may be written and saved before it stops.
			pausedDownload ();
			newpack = (GTUpdateService.Packinfo) intent.getSerializableExtra ( UPDATE_NEWPACK_INFO );
			// The paused notification's tap sends the download action, which resumes from the
			// saved position.
			this.handler.obtainMessage(ShowNotificationHandler.SHOW_DOWNLOADING_PAUSED).sendToTarget ();
		}
		Log.d ( tag, action );
		return Service.START_NOT_STICKY; //在服务被杀后不自动重启
	}

	/**
	 * 暂停下载。
	 */
	private void pausedDownload(){
		synchronized ( lock ) {
			this.isDownloadOpen=false; //导致下载线程终止。
		}
	}
	
	/**
	 * 下载地址文件并显示下载进度
	 * @param newpack
	 */
	final void download( Packinfo newpack){
		// Runs on the worker thread and reports only through handler messages: success at end of
		// stream, failed on any exception, fatal error when external storage is not visible.
		InputStream is=null;
		HttpURLConnection conn=null;
		RandomAccessFile fos = null;
		try{
			downloadFile=null;
			//保存文件到指定目录（Download文件夹）
			if(!AppUtil.isExternalVisible ( this.getApplicationContext() )){
				handler.obtainMessage ( ShowNotificationHandler.SHOW_DOWNLOADING_FATILERROR ,
						getString(R.string.app_update_external_storage_invisible)).sendToTarget ();
				Log.e ( tag, "外部存储不可用。" );
				return;
			}
			File appDir=Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_DOWNLOADS );
			
			appDir.mkdir ();
			// The name depends only on the version name, so a retry of the same version writes
			// into the same file and can resume.
			downloadFile = new File( appDir,"perfectworld_gt_"+newpack.vername+".apk");
			// Mode rw creates the file if needed without truncating it, so bytes from an earlier
			// run stay in place.
			fos = new RandomAccessFile(downloadFile, "rw");
			Log.i(tag, "将要创建下载文件："+downloadFile.getAbsolutePath());
			
			URL url = new URL(newpack.downloadurl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			
			long startpos =0;
			//增加断点续传
			if ( downloadFile.exists() ) {
				startpos =getStartPos ( newpack );	//上次下载到的位置			
				// A saved position counts only when it equals the file length; for example a saved
				// 300000 against a 250000-byte file restarts at 0.
				if ( downloadFile.length()!=startpos ) {		//下载的进度保存出错，直接从0开始下载。
					startpos=0;
				}
			}
			else {
				saveStartPos ( newpack, 0 );
			}
			// The range header asks for bytes from startpos onward, so the content length reported
			// next counts only the remaining bytes.
			conn.setRequestProperty("RANGE", "bytes="+startpos+"-"); //指定开始位置下载
			conn.connect();
			int totalLength=conn.getContentLength();
		
			Log.d ( tag, "startpos="+startpos+" totalLength="+totalLength+" downloadFile.length()="+downloadFile.length() );

			// A negative length means the server reported none; the worker then reads nothing and
			// posts the finished notification for the file as it stands.
			if(totalLength>=0){
				
				is=conn.getInputStream();
			}
			else {
				Log.e ( tag, "totalLength<0 && downloadFile.exists();");
				handler.obtainMessage(ShowNotificationHandler.SHOW_SUCCESS ).sendToTarget ();
				return;
			}
			
			float downloaded=startpos;
			// Reads in 100 KB chunks; progress is computed, saved and checked once per chunk.
			byte[] buffer = new byte[100*1024];
			int len = 0;
			
			long lastNotify=0;
			fos.seek ( startpos);
			while( len>-1 ){
				len = is.read(buffer);
				//读到流末尾即下载完成
				if(len<0){
					handler.obtainMessage(ShowNotificationHandler.SHOW_SUCCESS ).sendToTarget ();
					return;
				}
				this.downloadMax=100;
				// Total size is the remaining length plus the resumed offset, and the percent is
				// taken before this chunk is counted: resuming at 2,000,000 with 8,000,000 bytes
				// left and 6,000,000 counted gives 6,000,000 / 10,000,000 * 100 = 60.
				this.downloadProcess=(int)( (downloaded/(totalLength+startpos) )*100 );
				downloaded=downloaded+len;
				// Saved after every chunk under a key per version code, so a paused or failed run
				// can continue from here.
				saveStartPos ( newpack, (int)downloaded );		//保存下载进度
				fos.write(buffer, 0, len);
				
				//控制以多快的频率向通知栏发送进度。
				synchronized(lock){
					// Stops when paused or when a newer worker has replaced this one; otherwise
					// sends at most one progress message per second.
					if(isDownloadOpen && downloadThread==Thread.currentThread()){
						long current=System.currentTimeMillis ();
						if(current-lastNotify>1000){
							handler.obtainMessage(ShowNotificationHandler.SHOW_DOWNLOADING ).sendToTarget ();
							lastNotify=current;
						}
					}
					else {
						break;
					}
				}
			}
		}catch(Exception e){
			// The failed notification's tap sends the download action again, which resumes from
			// the saved position.
			handler.obtainMessage(ShowNotificationHandler.SHOW_DOWNLOADING_FAILED).sendToTarget ();
			e.printStackTrace();
		}finally{
			try{
				if (fos != null) {  
					Log.d (  tag,"fos close");
					fos.close();  
				}
				if (is != null) {  
					Log.d (  tag,"is close");
					is.close();  
				}  
				if (conn != null)  
					conn.disconnect(); // 关闭远程连接  
			}catch(Exception e){
				
			}
			// Only the current worker clears the flag, so an older worker finishing late cannot
			// mark a newer download as stopped.
			synchronized (lock){
				if(downloadThread==Thread.currentThread())
					isDownloadOpen=false;
			}
		}
	}
	
	/**
	 * 获取上次下载进度保存的下载位置。
	 * @param newpack
	 * @return
	 */
	private long getStartPos(Packinfo newpack){
		
		// Returns 0 when no position was saved for this version code.
		return AppUtil.getPreference ( "download_"+newpack.vercode,0 );
	}
	/**
	 * 保存下载的进度
	 * @param newpack
	 * @param startpos
	 */
	private void saveStartPos(Packinfo newpack,long startpos){
		
		
		// Narrowed to int before storing, matching the int that download passes in.
		AppUtil.savePreference ( "download_"+newpack.vercode, (int)startpos );
	}
	
	/**
	 * Called from the check task's background thread. Returns null when loading the config,
	 * connecting or parsing fails; otherwise it returns the versionname, downloadurl and
	 * versioncode attributes of the first gtupdate element.
	 */
	public static Packinfo getNewVersionInfo(Context context){
		HttpURLConnection conn=null;
		try{
			// The check URL is the urlCheckVersion entry of the bundled update.xml asset.
			UpdateConfig updateConfig = UpdateConfig.load(context.getAssets().open("update.xml"), context);
			String updateSrvurl = null;
			try{
				if(updateConfig != null )
					updateSrvurl =  updateConfig.getUpdateConfig().get("urlCheckVersion");
			}catch(Exception e) {
				Log.e(tag, "获取更新信息失败！");
				return null;
			}
			
			URL url = new URL(updateSrvurl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			// A POST is sent without a body; only the response is used.
			conn.setRequestMethod("POST");
			conn.setUseCaches(false);
			conn.setInstanceFollowRedirects(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			
			conn.connect();
			InputStream is=conn.getInputStream();
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			try{
				// Rejecting DOCTYPE declarations stops the parser from processing document type
				// definitions or entity declarations in the response.
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			}catch(ParserConfigurationException e){
				//解析器不支持该特性时沿用默认设置
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(is);
			Element root = document.getDocumentElement();
			NodeList  nl=root.getElementsByTagName ( "gtupdate" );
			// Only the first matching element is read; with none, item is null and the exception
			// that follows lands in the outer catch, giving null.
			Element item=(Element)nl.item ( 0 );
			String name=item.getAttribute ( "versionname" );
			String downloadurl=item.getAttribute ( "downloadurl" );
			// A non-numeric versioncode throws here and also ends in a null result.
			int versioncode=Integer.valueOf ( item.getAttribute ( "versioncode" ) );
			Packinfo packinfo=new Packinfo();
			packinfo.downloadurl=downloadurl;
			packinfo.vercode=versioncode;
			packinfo.vername=name;
			is.close ();
			return packinfo;
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(conn!=null)
				conn.disconnect ();
		}
		
		return null;
		
	}
	
	/**
	 * 通知栏显示服务
	 * 
	 * 
	 */

	class ShowNotificationHandler extends Handler {

		/**
		 * Message codes; each one selects exactly one show method in handleMessage.
		 */
		public static final int SHOW_NEWVERSION = 1;
		public static final int SHOW_DOWNLOADING = 2;
		public static final int SHOW_DOWNLOADING_PAUSED=3;
		public static final int SHOW_DOWNLOADING_FAILED=4;
		public static final int SHOW_DOWNLOADING_FATILERROR=5;
		public static final int SHOW_SUCCESS=6;

		@Override
		public void handleMessage ( Message msg )
		{
			super.handleMessage ( msg );
			
			// Runs on the main thread and reads newpack, downloadMax, downloadProcess and
			// downloadFile from the service at handling time.
			switch ( msg.what ) {
				case SHOW_NEWVERSION:
					showNewVersionNotification ( GTUpdateService.this.newpack );
					break;
				case SHOW_DOWNLOADING:
					showDownloadingNotification ( newpack, downloadMax, downloadProcess );
					break;
				case SHOW_DOWNLOADING_FAILED:
					showDownLoadFailedNotification ( newpack, downloadMax, downloadProcess );
					break;
				case SHOW_DOWNLOADING_FATILERROR:
					// Only this message carries a payload: the error text supplied by download.
					String errormsg=(String)msg.obj;
					showDownLoadFatalErrorNotification ( errormsg );
					break;
				case SHOW_DOWNLOADING_PAUSED:
					showDownloadPausedNotification ( newpack, downloadMax, downloadProcess );
					break;
				case SHOW_SUCCESS:
					showDownLoadSuccessNotification ( downloadFile );
					break;
			}
		}
	}

	/**
	 * 在通知栏显示下载完成通知，提示安装
	 */
	final void showDownLoadSuccessNotification(File downloadfile){
		
		cancelAllBut(UPDATE_DOWNLOAD_END_NOTIFICATION_ID);
		Log.d ( tag, "showDownLoadSuccessNotification" );
		
		// A view intent with the package archive type hands the downloaded file to the system
		// installer when tapped.
		Uri dataUri=Uri.fromFile ( downloadfile );
		Intent intent = new Intent ( Intent.ACTION_VIEW );
		intent.setDataAndType ( dataUri, "application/vnd.android.package-archive" );
			 
		PendingIntent  mPendingIntent=PendingIntent.getActivity (
				getApplicationContext (),
				0,
				intent,
				PendingIntent.FLAG_UPDATE_CURRENT
		);
		if(intent!=null)
		mBuilder.setContentIntent ( mPendingIntent );
		
		// Zero progress values remove the progress bar left on the shared builder by earlier
		// downloading notifications.
		mBuilder.setProgress ( 0, 0, false ).setContentTitle ( getText(R.string.app_update_notification_title) )
		.setAutoCancel ( true )
		.setSmallIcon ( R.drawable.icon_tab ).setContentText ( getText ( R.string.update_download_end_info ) );
		
		Notification notification=mBuilder.build ();
		// Assigning flags replaces the ongoing flag a previous downloading notification may have
		// left, so this one can be dismissed.
		notification.flags=Notification.FLAG_AUTO_CANCEL;
		mNotifyManager.notify ( UPDATE_DOWNLOAD_END_NOTIFICATION_ID, notification );
	}
	
	/**
	 * 在通知栏显示下载失败的通知
	 */
	final void showDownLoadFailedNotification(Packinfo newpack,int max,int process){
		
		cancelAllBut(UPDATE_DOWNLOADING_FAILED_NOTIFICATION_ID);
		
		Log.e ( tag, "showDownLoadFailedNotification" );
		

		//用户单击通知重新下载
		Intent intent = new Intent ( ACTION_DOWNLOAD ).setPackage ( getPackageName () );
		
		intent.putExtra (UPDATE_NEWPACK_INFO,newpack );
		// FLAG_UPDATE_CURRENT with request code 0 replaces the extras of an existing matching
		// pending intent, so the tap carries this newpack.
		PendingIntent  mPendingIntent=PendingIntent.getService ( getApplicationContext (), 0, intent,PendingIntent.FLAG_UPDATE_CURRENT );
		
		mBuilder.setContentIntent ( mPendingIntent );
		mBuilder.setContentTitle ( getText(R.string.app_update_notification_title) )
		.setSmallIcon ( R.drawable.icon_tab )
		.setAutoCancel ( true  ).setProgress ( max, process, false ).setContentText ( getString(R.string.update_download_failed_info) );
		Notification notification=mBuilder.build ();
		notification.flags=Notification.FLAG_AUTO_CANCEL;
		mNotifyManager.notify ( UPDATE_DOWNLOADING_FAILED_NOTIFICATION_ID, notification);

	}
	
	/**
	 * 在通知栏显示下载致命错误的通知
	 */
	final void showDownLoadFatalErrorNotification(String errorinfo){
		
		cancelAllBut(UPDATE_DOWNLOADING_FATALERROR_NOTIFICATION_ID);
		
		Log.e ( tag, "showDownLoadFatalErrorNotification" );

		Intent intent = new Intent ( Intent.ACTION_VIEW );
		PendingIntent  mPendingIntent=PendingIntent.getService ( getApplicationContext (), 0, intent,PendingIntent.FLAG_UPDATE_CURRENT );
		
		mBuilder.setContentIntent ( mPendingIntent );
		mBuilder.setContentTitle ( getText(R.string.app_update_notification_title) )
		.setSmallIcon ( R.drawable.icon_tab )
		.setAutoCancel ( true  ).setContentText ( errorinfo );
		Notification notification=mBuilder.build ();
		notification.flags=Notification.FLAG_AUTO_CANCEL;
		mNotifyManager.notify ( UPDATE_DOWNLOADING_FATALERROR_NOTIFICATION_ID, notification);
	}
	/**
	 * 在通知栏显示下载暂停状态
	 * @param newpack
	 * @param max
	 * @param process
	 */
	
	final void showDownloadPausedNotification(Packinfo newpack,int max,int process){
		
		cancelAllBut(UPDATE_DOWNLOADING_PAUSED_NOTIFICATION_ID);
		Log.d ( tag, "showDownloadPausedNotification" );
		
		//在通知栏显示下载暂停状态
		Intent intent = new Intent ( ACTION_DOWNLOAD ).setPackage ( getPackageName () );
		intent.putExtra (UPDATE_NEWPACK_INFO,newpack );
		PendingIntent  mPendingIntent=PendingIntent.getService ( getApplicationContext (), 0, intent,PendingIntent.FLAG_UPDATE_CURRENT );	 	
			 	
		mBuilder.setContentIntent ( mPendingIntent );
		mBuilder.setContentTitle ( getText(R.string.app_update_notification_title) ).setContentText (  getText(R.string.update_download_paused_info) )
		.setSmallIcon ( R.drawable.icon_tab )
		.setAutoCancel ( true  ).setProgress ( max, process, false );
		Notification notification=mBuilder.build ();

		notification.flags=Notification.FLAG_AUTO_CANCEL;
		mNotifyManager.notify ( UPDATE_DOWNLOADING_PAUSED_NOTIFICATION_ID, notification);
	}

	
	/**
	 * 更新通知栏显示，包括进度
	 * @param newpack
	 * @param max
	 * @param process
	 */
	final void showDownloadingNotification(Packinfo newpack,int max,int process){
		
		cancelAllBut(UPDATE_DOWNLOADING_NOTIFICATION_ID);
		Log.d ( tag, "showDownloadingNotification" );
					

		// Tapping the downloading notification pauses, since its intent sends the pause action
		// with the same version info.
		Intent intent = new Intent ( ACTION_DOWNLOADPAUSED ).setPackage ( getPackageName () );
		intent.putExtra (UPDATE_NEWPACK_INFO,newpack);
		PendingIntent  mPendingIntent=PendingIntent.getService ( getApplicationContext (), 0, intent,PendingIntent.FLAG_UPDATE_CURRENT );	 	

		
		Notification notification;
		// From Honeycomb on, the builder's own progress bar is used; the ongoing flag keeps the
		// notification from being swiped away while bytes arrive.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
			mBuilder.setContentTitle ( getText(R.string.app_update_notification_title) ).setContentText (  getText(R.string.update_downloading_info) )
			.setSmallIcon ( R.drawable.icon_tab )
			.setAutoCancel ( false ).setContentIntent ( mPendingIntent ).setProgress ( max, process, false ).setOngoing ( true );
			notification=mBuilder.build ();
			notification.flags=Notification.FLAG_ONGOING_EVENT;
			mNotifyManager.notify ( UPDATE_DOWNLOADING_NOTIFICATION_ID, notification );
		}
		else{
			//3.0 以下版本使用自定义布局显示进度
			remoteview.setTextViewText(R.id.pressbartitle, getText(R.string.app_update_notification_title));
			remoteview.setTextViewText(R.id.pressbarinfo, getText(R.string.update_downloading_info));
			remoteview.setProgressBar(R.id.pressbar, max, process, false);
			remoteview.setImageViewResource(R.id.downloadnotifyicon, R.drawable.icon_tab);
			
			notification=mBuilder.setSmallIcon ( R.drawable.icon_tab ).build ();
			// The custom view and intent are set on the built notification directly, overriding
			// what the builder produced.
			notification.contentView=remoteview;
			notification.contentIntent=mPendingIntent;
			notification.flags=Notification.FLAG_ONGOING_EVENT;
			mNotifyManager.notify ( UPDATE_DOWNLOADING_NOTIFICATION_ID, notification);
		}
	
	}

	/**
	 * 在通知栏显示新版本通知
	 * @param newpack 新版本信息
	 */
	final void showNewVersionNotification(Packinfo newpack){
		
		cancelAllBut(UPDATE_NEWVERSION_NOTIFICATION_ID);
		Log.d ( tag, "showNewVersionNotification" );
					
		//用户单击通知开始下载
		Intent intent = new Intent(ACTION_DOWNLOAD ).setPackage ( getPackageName () );
		intent.putExtra (UPDATE_NEWPACK_INFO,newpack );
		PendingIntent  mPendingIntent=PendingIntent.getService ( getApplicationContext (), 0, intent,PendingIntent.FLAG_UPDATE_CURRENT );	 	
		
		mBuilder.setContentTitle ( getText(R.string.app_update_notification_title) ).setContentText (  getText(R.string.update_new_info) )
		.setSmallIcon ( R.drawable.icon_tab ).setContentIntent ( mPendingIntent )
		.setAutoCancel ( true );
		Notification notification=mBuilder.build ();
		notification.flags=Notification.FLAG_AUTO_CANCEL;
		
		mNotifyManager.notify ( UPDATE_NEWVERSION_NOTIFICATION_ID, notification);
	}
	
	/**
	 * 检测更新
	 */
	public class NewversionCheckTask extends AsyncTask<Void, Void, Packinfo>{

		@Override
		protected Packinfo doInBackground ( Void... params )
		{
			// Network access and parsing happen here, off the main thread.
			Packinfo packinfo= GTUpdateService.getNewVersionInfo ( GTUpdateService.this.getApplicationContext () );
			return packinfo;
		}

		@Override
		protected void onPostExecute ( Packinfo result )
		{
			// Runs on the main thread; the result becomes the service's current newpack, which the
			// new-version message then shows.
			newpack =result;
			if(newpack!=null){
				
				try
				{
					int versionCode = getPackageManager ().getPackageInfo (
							getPackageName (),
							android.content.pm.PackageManager.GET_CONFIGURATIONS).versionCode;
					// Only a strictly higher server version code notifies: server 12 against
					// installed 11 notifies, 11 against 11 does not.
					if(newpack.vercode>versionCode){
						//发现新版升通知
						handler.obtainMessage(ShowNotificationHandler.SHOW_NEWVERSION).sendToTarget ();
						// The time is saved only when a notification was shown, so
						// timeToNotifyUpdate spaces out notifications rather than checks.
						saveLastNotificationTime();
					}
				}
				catch ( PackageManager.NameNotFoundException e )
				{
					e.printStackTrace ();
				}
			}
			super.onPostExecute ( newpack );
			// The service stops itself after every check, whether or not a newer version was
			// found.
			stopSelf ();
		}
		
	}
	
	/**
	 * 获取最近一次检测到更新的时间。距离1970.1.1的秒数
	 * @return
	 */
	protected long readLastNotificationTime(){
		// Returns 0 when never saved, so the first automatic check always proceeds.
		long lastchecktime=AppUtil.getPreference ( LAST_UPDATE_NOTIFICATION_TIME,0L );
		return lastchecktime;
	}
	/**
	 * 保存最近一次检测到更新的时间。距离1970.1.1的秒数
	 */
	protected void saveLastNotificationTime(){
		AppUtil.savePreference ( LAST_UPDATE_NOTIFICATION_TIME, System.currentTimeMillis ()/1000 );
	}
	
	/**
	 * 计算此时是否该提醒用户新版本
	 */
	protected boolean timeToNotifyUpdate(){
		
		long lastcheck=readLastNotificationTime ();
		// Both values are in seconds; 14400 seconds is four hours, so a notification saved at 1000
		// allows the next check at 15400.
		long curnentcheck=(System.currentTimeMillis ())/1000;
		long chajuji=curnentcheck-lastcheck;
		if(chajuji>=14400){
			return true;
		}
		return false;
	}
	
	//更新信息格式
	public final static class Packinfo implements Serializable{
		
		/**
		 * Serializable so it can travel in intent extras, including those kept inside pending
		 * intents.
		 */
		public int vercode; // 新版本的版本号
		public String vername; // 新版本的版本名
		public String downloadurl; // 新版本的下载地址
		@Override
		public String toString ()
		{
			// Only the version code is printed.
			return "vercode:"+this.vercode;
		}
		
	}

	
}
