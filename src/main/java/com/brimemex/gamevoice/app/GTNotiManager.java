/*
 * Builds and posts notifications for new chat messages. Each of the three message overloads of
 * updateNotification builds an intent for the matching chat activity and wraps it in a task stack
 * with that activity's parents. It then posts a notification with the message title and a fixed
 * tip string. Every post and cancel uses NOTIFICATION_ID, so a new notification replaces the one
 * shown rather than stacking. The text overload cancels first and posts a notification that opens
 * MainActivity.
 */
package com.brimemex.gamevoice.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.bean.GTAccountMessage;
import com.brimemex.gamevoice.bean.GameFactionSessionMessage;
import com.brimemex.gamevoice.bean.GameMessage;
import com.brimemex.gamevoice.ui.activity.MainActivity;
import com.brimemex.gamevoice.ui.activity.session.GTAccountChatActivity;
import com.brimemex.gamevoice.ui.activity.session.GameCharacterChatActivity;
import com.brimemex.gamevoice.ui.activity.session.GameFactionChatActivity;

public class GTNotiManager {

	/**
	 * Shared by every notify and cancel here, so at most one notification from this class is shown
	 * at a time.
	 */
	public static final int NOTIFICATION_ID = 1984092922;
	

	private Context context;

	
	private NotificationManager mNotificationManager;
	
	/**
	 * Overwritten by each message overload, so only the builder for the latest message is kept.
	 */
	private NotificationCompat.Builder mNotifyBuilder;

	public GTNotiManager(Context context) {
		this.context = context;
		mNotificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public Notification generateNotification(CharSequence strTitle, CharSequence strContent, Intent intentChat) {
		String tip = null;
		// The ticker joins title and content with a colon, or uses content alone when the title is
		// null or an empty String, e.g. title "Guild" and content "hi" give "Guild:hi".
		if (strTitle == null || "".equals(strTitle)) {
			tip = strContent.toString();
		} else {
			tip = strTitle + ":" + strContent;
		}
		// This first Notification only supplies its when timestamp to the builder below, which
		// then replaces it.
		Notification mNotification = new Notification(R.drawable.ic_launcher1, tip, System.currentTimeMillis());

		mNotification.flags |= Notification.FLAG_AUTO_CANCEL;

		// NEW_TASK lets MainActivity start from outside an existing task, and CLEAR_TOP drops
		// activities above an instance already running.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setClass(context, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent and overwrites
		// its extras.
		PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// setLatestEventInfo is gone from the platform; the builder fills the same title, text and intent.
		mNotification = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_launcher1).setTicker(tip).setWhen(mNotification.when)
				.setContentTitle(strTitle).setContentText(strContent).setContentIntent(pi).setAutoCancel(true).build();
		return mNotification;
	}
	
	/**
	 * setFlags replaces any flags already on intentChat, and the same intent object is returned.
	 */
	public Intent setChatintentFlag(Intent intentChat)
	{
		intentChat.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intentChat;
	}

	/**
	 * TaskStackBuilder adds the parent activities declared for GTAccountChatActivity in the
	 * manifest, so Back from the chat walks up through them.
	 */
	public void updateNotification(GTAccountMessage msg) 
	{

		Intent resultIntent = GTAccountChatActivity.genIntent(context, msg.getTargetId());
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		stackBuilder.addParentStack(GTAccountChatActivity.class);
		stackBuilder.addNextIntent(resultIntent);
		
		// Request code 0 with FLAG_UPDATE_CURRENT means a newer notification for the same chat
		// activity updates the extras of the existing PendingIntent.
		PendingIntent resultPendingIntent=stackBuilder.getPendingIntent(
		        0,
		        PendingIntent.FLAG_UPDATE_CURRENT
		    );
		
		// The body is a fixed tip string from resources; the message's own text is not shown, only
		// its title.
		String content = BaseApplication.app().getString(R.string.account_message_newmessage_tip);
		
		mNotifyBuilder = new NotificationCompat.Builder(context).setContentIntent(resultPendingIntent)
			    .setAutoCancel(true).setContentTitle(msg.getTitle())
			    .setContentText(content).setSmallIcon(R.drawable.ic_launcher1);
		
		
		// Posting under the shared id replaces whatever notification this class showed before.
		mNotificationManager.notify(NOTIFICATION_ID, mNotifyBuilder.build());
	}

	public void updateNotification(GameFactionSessionMessage msg)
	{

		// The faction chat is chosen by the faction id, type and zone from msg's faction key, plus
		// the user's own character id.
		Intent resultIntent = GameFactionChatActivity.getIntent(context, msg.getFactionkey().getFactionid(),
				msg.getFactionkey().getFactiontype(), msg.getMycharacterId(), msg.getFactionkey().getZoneid());
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		stackBuilder.addParentStack(GameFactionChatActivity.class);
		stackBuilder.addNextIntent(resultIntent);
		
		PendingIntent resultPendingIntent=stackBuilder.getPendingIntent(
		        0,
		        PendingIntent.FLAG_UPDATE_CURRENT
		    );
		String content = BaseApplication.app().getString(R.string.account_message_newmessage_tip);
		
		mNotifyBuilder = new NotificationCompat.Builder(context).setContentIntent(resultPendingIntent)
			    .setAutoCancel(true).setContentTitle(msg.getTitle())
			    .setContentText(content).setSmallIcon(R.drawable.ic_launcher1);
		
		mNotificationManager.notify(NOTIFICATION_ID, mNotifyBuilder.build());

	}
	
	public void updateNotification(GameMessage msg)
	{

		// Opens the chat between the target character and the user's character in msg's zone, with
		// the last argument left null.
		Intent resultIntent = GameCharacterChatActivity.getIntent(context, Long.valueOf(msg.getTargetCharacterId()),
				Long.valueOf(msg.getMyCharacterId()), msg.getZoneid(), null);
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		stackBuilder.addParentStack(GameCharacterChatActivity.class);
		stackBuilder.addNextIntent(resultIntent);
		
		PendingIntent resultPendingIntent=stackBuilder.getPendingIntent(
		        0,
		        PendingIntent.FLAG_UPDATE_CURRENT
		    );
		String content = BaseApplication.app().getString(R.string.account_message_newmessage_tip);
		
		mNotifyBuilder = new NotificationCompat.Builder(context).setContentIntent(resultPendingIntent)
			    .setAutoCancel(true).setContentTitle(msg.getTitle())
			    .setContentText(content).setSmallIcon(R.drawable.ic_launcher1);
		
		mNotificationManager.notify(NOTIFICATION_ID, mNotifyBuilder.build());

	}
	
	/**
	 * Cancelling first makes the notification be posted anew rather than updated in place.
	 */
	public void updateNotification(CharSequence strTitle, CharSequence strContent, Intent intentChat) {
		final Notification notification = generateNotification(strTitle, strContent, intentChat);

		mNotificationManager.cancel(NOTIFICATION_ID);
		mNotificationManager.notify(NOTIFICATION_ID, notification);

	}
}
