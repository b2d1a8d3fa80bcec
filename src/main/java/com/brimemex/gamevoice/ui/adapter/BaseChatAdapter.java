/*
 * Base list adapter for chat conversations. It inflates one of four row layouts (left or right
 * text, left or right voice) chosen by getItemViewType, and binds each IChatMessage through a
 * ViewHolder. Voice rows show the clip length and size their bubble by it. They also show loading,
 * warning or play indicators and frame animations, chosen from the message status in initUIStatus.
 * Tapping a voice bubble marks an unread message as read in the database on a background thread,
 * then posts a play event through MessagePoster.
 */
package com.brimemex.gamevoice.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.GTBaseAdapter;
import com.brimemex.gamevoice.bean.IChatMessage;
import com.brimemex.gamevoice.biz.GTMessageCore;
import com.brimemex.gamevoice.biz.TokenCore;
import com.brimemex.gamevoice.biz.VoiceCore;
import com.brimemex.gamevoice.dao.GTChatmessageDao;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

import java.text.DecimalFormat;

public abstract class BaseChatAdapter extends GTBaseAdapter {
	protected Context context;

	protected GTChatmessageDao chatdao;
	protected GTMessageCore charactercore;
	protected LayoutInflater mInflater;
	protected String baseDir;
	/**
	 * Formats voice lengths in seconds; the #0 part keeps a leading zero, so 400 ms shows as 0.4.
	 */
	private DecimalFormat df;
	private final static String tag = "__BaseChatAdapter";
	/**
	 * getItemViewType must return one of these four codes for getView to pick a layout.
	 */
	public final static int left = 0, right = 1, leftVoice = 2, rightVoice = 3;

	public BaseChatAdapter(Context context) {
		super(context);
		this.context = context;
		this.chatdao = new GTChatmessageDao(context);
		this.charactercore = new GTMessageCore(context);
		mInflater = LayoutInflater.from(context);
		baseDir = TokenCore.getVoicePath(context);
		df = new DecimalFormat("#0.0"); // 格式化时间的,保留一位小数
	}

	/**
	 * Holds the views of one row. getView reassigns every view field on each bind and nulls the
	 * ones the row type does not use, so a holder never keeps views from another layout.
	 */
	public static class ViewHolder {
		public TextView tvObj, tvTitle;
		public ImageView imgObj, iv_playstatus, iv_loading, iv_warning;
		public TextView tvTime;
		public int position;
		public RelativeLayout rl_content;
		public AsyncTask task;
	}

	/**
	 * Ignores a null drawable and starts the animation only if it is not already running.
	 */
	private void UIplay(AnimationDrawable ad) {
		if (ad != null && !ad.isRunning()) {
			ad.start();
		}
	}

	/**
	 * Stops a running animation and returns it to frame 0, so an idle icon shows its first frame
	 * rather than wherever it stopped.
	 */
	private void UIunplay(AnimationDrawable ad) {
		if (ad != null && ad.isRunning()) {
			ad.stop();
			ad.selectDrawable(0);
		}
	}

	private static final int REFRESH_LIST = 1;


	/**
	 * Sets a voice row's indicators from the message status: loading while pulling or pushing, the
	 * play icon when unread, the warning on any failure, and the voice animation only while
	 * playing. Each drawable passed to UIplay or UIunplay is cast to AnimationDrawable, so the
	 * voice and loading images in the voice layouts must be frame animations or null, or the cast
	 * throws.
	 */
	private  void initUIStatus(final ListView lvMsg,
			ViewHolder viewHolder, IChatMessage message) {
		byte status = message.getChatMessageStatus();
		Log.d(tag, "status=" + status);
		// clearAnimation removes view animations only; the frame animations inside the drawables
		// are started or stopped separately below.
		viewHolder.imgObj.clearAnimation();
		viewHolder.iv_loading.clearAnimation();

		switch (status) {
		case IChatMessage.MSG_PULL_ING:
		case IChatMessage.MSG_PUSH_ING:
			// loading状态
			viewHolder.iv_loading.setVisibility(View.VISIBLE);
			viewHolder.iv_warning.setVisibility(View.GONE);
			viewHolder.iv_playstatus.setVisibility(View.GONE);
			UIplay((AnimationDrawable) viewHolder.iv_loading.getDrawable());
			UIunplay((AnimationDrawable) viewHolder.imgObj.getDrawable());
			break;

		case IChatMessage.MSG_UNREAD:
			// 有内容,未读状态
			viewHolder.iv_playstatus.setVisibility(View.VISIBLE);
			viewHolder.iv_loading.setVisibility(View.GONE);
			viewHolder.iv_warning.setVisibility(View.GONE);
			UIunplay((AnimationDrawable) viewHolder.imgObj.getDrawable());
			UIunplay((AnimationDrawable) viewHolder.iv_loading.getDrawable());
			break;

		case IChatMessage.MSG_PULL_FAILED:
		case IChatMessage.MSG_PLAY_FAILED:
		case IChatMessage.MSG_PUSH_FAILED:
			// 失败状态,显示警告图标
			viewHolder.iv_warning.setVisibility(View.VISIBLE);
			viewHolder.iv_playstatus.setVisibility(View.GONE);
			viewHolder.iv_loading.setVisibility(View.GONE);
			UIunplay((AnimationDrawable) viewHolder.imgObj.getDrawable());
			UIunplay((AnimationDrawable) viewHolder.iv_loading.getDrawable());
			break;

		case IChatMessage.MSG_PLAY_ING:
			viewHolder.iv_warning.setVisibility(View.GONE);
			viewHolder.iv_playstatus.setVisibility(View.GONE);
			viewHolder.iv_loading.setVisibility(View.GONE);
			UIplay((AnimationDrawable) viewHolder.imgObj.getDrawable());
			UIunplay((AnimationDrawable) viewHolder.iv_loading.getDrawable());
			break;

		case IChatMessage.MSG_DEFAULT:
			viewHolder.iv_warning.setVisibility(View.GONE);
			viewHolder.iv_playstatus.setVisibility(View.GONE);
			viewHolder.iv_loading.setVisibility(View.GONE);
			UIunplay((AnimationDrawable) viewHolder.imgObj.getDrawable());
			UIunplay((AnimationDrawable) viewHolder.iv_loading.getDrawable());
			break;

		// Unknown status values hide all three indicators, the same as MSG_DEFAULT.
		default:
			viewHolder.iv_playstatus.setVisibility(View.GONE);
			viewHolder.iv_loading.setVisibility(View.GONE);
			viewHolder.iv_warning.setVisibility(View.GONE);
			UIunplay((AnimationDrawable) viewHolder.imgObj.getDrawable());
			UIunplay((AnimationDrawable) viewHolder.iv_loading.getDrawable());
		}

	}

	/**
	 * Inflates a layout only when no recycled view is given. A recycled view is expected to carry
	 * the ViewHolder stored by setTag at the end of an earlier call.
	 */
	public View getView(int position, View arg1, final ViewGroup parent) {
		int type = getItemViewType(position);
		View view;
		ViewHolder viewHolder;
		if (arg1 == null) {
			switch (type) {
			case left:
				Log.d(tag, "left");
				view = mInflater.inflate(R.layout.left_content, null);
				break;
			case right:
				Log.d(tag, "right");
				view = mInflater.inflate(R.layout.right_content, null);
				break;
			case leftVoice:
				Log.d(tag, "leftVoice");
				view = mInflater.inflate(R.layout.left_contentvoice, null);
				break;
			case rightVoice:
				Log.d(tag, "rightVoice");
				view = mInflater.inflate(R.layout.right_contentvoice, null);
				break;
			default:
				view = null;
				break;
			}
			viewHolder = new ViewHolder();
		} else {
			view = arg1;
			viewHolder = (ViewHolder) view.getTag();
		}
		viewHolder.position = position;

		// 文字消息使用content_obj,语音消息使用voice_obj等控件
		if (type == left || type == right) {
			// Views are looked up again on every call, recycled rows included, so the holder
			// always matches the layout it sits on.
			viewHolder.tvObj = (TextView) view.findViewById(R.id.content_obj);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.titlename);
			viewHolder.imgObj = null;
			viewHolder.tvTime = null;
			viewHolder.iv_playstatus = null;
			viewHolder.iv_loading = null;
			viewHolder.iv_warning = null;
		} else {
			viewHolder.tvObj = null;
			viewHolder.tvTitle = null;
			viewHolder.imgObj = (ImageView) view.findViewById(R.id.voice_obj);
		 	viewHolder.tvTime = (TextView) view.findViewById(R.id.vocie_time);
			viewHolder.iv_playstatus = (ImageView) view
					.findViewById(R.id.iv_play);
			viewHolder.iv_loading = (ImageView) view
					.findViewById(R.id.iv_loading);
			viewHolder.iv_warning = (ImageView) view
					.findViewById(R.id.iv_warning);

		}
		viewHolder.rl_content = (RelativeLayout) view
				.findViewById(R.id.content_rl);

		final IChatMessage item = (IChatMessage) getItem(position);
		// Only voice rows have a time label and a bubble whose width varies.
		if (type == leftVoice || type == rightVoice) {
			if (item.getSender().getContent() != null) {
				long time = VoiceCore
						.getTimeVoice(item.getSender().getContent());
				// The value from getTimeVoice is divided by 1000 for the label, so 2500 becomes
				// 2.5 and shows as "2.5 ''".
				float sec = ((float) time) / (float) 1000;
				viewHolder.tvTime.setText(df.format(sec).toString() + " ''");
				// INVISIBLE, so the play icon keeps its space in the layout.
				viewHolder.iv_playstatus.setVisibility(View.INVISIBLE);

				float short_voice_width = context.getResources().getDimension(
						R.dimen.voice_bg_width_short);
				float width_range = context.getResources().getDimension(
						R.dimen.voice_bg_width_long) - short_voice_width;
				// Width grows linearly from the short width and reaches the long width at 60 s.
				// With short 100 px and long 400 px, a 15 s clip gets 15 × 300 / 60 + 100 = 175
				// px.
				float var_voice_width = (sec * width_range) / 60
						+ short_voice_width;
				ViewGroup.LayoutParams rl = viewHolder.rl_content
						.getLayoutParams();
				rl.width = (int) var_voice_width;

			} else {
				// With no content the label is cleared and the width is reset to WRAP_CONTENT, so
				// a recycled row does not keep a width computed for another clip.
				viewHolder.tvTime.setText("");
				viewHolder.iv_playstatus.setVisibility(View.INVISIBLE);
				ViewGroup.LayoutParams rl = viewHolder.rl_content.getLayoutParams();
				rl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
		}

		if (type == leftVoice || type == rightVoice) {
			// 初始化状态
			initUIStatus((ListView) parent, viewHolder, item);

			// A new listener is set on every bind so it captures the item now at this position,
			// not the one a recycled row showed before.
			viewHolder.rl_content.setOnClickListener(new View.OnClickListener() {
				// synchronized locks only this listener instance, and each bind creates a new one.
				@Override
				public synchronized void onClick(View arg0) {
					// 点击语音气泡后,1.如果是未读,变成已读
					byte status = item.getChatMessageStatus();
					// Only the database row is set to MSG_DEFAULT, and that happens off the UI
					// thread; the status held by item is not changed in this method.
					if (status == IChatMessage.MSG_UNREAD) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								Log.d(tag,
										"MSG_UNREAD,dbUpdateGTActMessageStatus 更新数据库。");
								chatdao.dbUpdateGTActMessageStatus(
										item.get_id(), IChatMessage.MSG_DEFAULT);
							}
						}).start();
					}
					// 2.通过MessagePoster发送点击消息
					Message msg = new Message();
					// Sent for every status, loading and failed included; receivers get the
					// message object itself in obj.
					msg.what = IMessagePoster.EVENT_CHATMESSAGE;
					msg.arg1 = IMessagePoster.EVENT_CHATMESSAGE_PLAY;
					msg.obj = item;
					MessagePoster.getInstance().send(msg);
				}

			});
		}
		// Storing the holder on each call is how a recycled view hands it back through getTag.
		view.setTag(viewHolder);
		return view;
	}


}
