/*
 * A base chat screen that shows one conversation in a list and lets the user send text and voice
 * messages, page through emoticon groups, pull older history and clear the history. onCreate first
 * runs the subclass's onCreateInit, then builds voiceUIHandler, a main-thread Handler that the
 * recording overlay and every list refresh go through, then wires the views. It loads history when
 * the adapter starts empty and registers for chat-message events, which onDestroy unregisters.
 * Voice playback keeps its state on each IChatMessage: a local file is played directly, and a
 * missing one is first pulled from the server and written to disk. Subclasses supply the adapter,
 * session id, zone id, message packing and the background save, load and clear steps, and
 * SessionRestUnreadThread resets the session's unread count off the main thread.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.fenbevo.voiceengine.PlayingStopListener;
import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.AccountBean;
import com.brimemex.gamevoice.bean.GTFile;
import com.brimemex.gamevoice.bean.IChatMessage;
import com.brimemex.gamevoice.bean.SessionItem;
import com.brimemex.gamevoice.biz.GTMessageCore;
import com.brimemex.gamevoice.biz.TokenCore;
import com.brimemex.gamevoice.biz.TokenCore.PushFileListener;
import com.brimemex.gamevoice.biz.VoiceCore;
import com.brimemex.gamevoice.dao.GTChatmessageDao;
import com.brimemex.gamevoice.dao.GTRecentSessionDao;
import com.brimemex.gamevoice.data.AccountData;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;
import com.brimemex.gamevoice.ui.activity.BaseActivity;
import com.brimemex.gamevoice.ui.adapter.BaseChatAdapter;
import com.brimemex.widgets.PullRefreshLayout;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbsChatActivity extends BaseActivity {
	
	/**
	 * Same value that onCreate compares getZoneid() against: a zone id of -1 selects the fixed
	 * game id 24 instead of a lookup in the region config.
	 */
	public static final int ACCOUNT_ZONEID = -1;
	static private final String tag = "__AbsChatActivity";

	/************** 下面代码是语音消息、播放等处理 **************************************/
	RelativeLayout rl_voiceUI;
	ImageView iv_volume;
	ImageView iv_yuyin;
	TextView tv_voicetip;
	protected Button btnClearchat;

	/**
	 * Filled from string resources in onCreate; null until then, so voiceUIHandler must not show
	 * the overlay before onCreate has run.
	 */
	String VOICE_TIP_FINGERCANCEL;
	String VOICE_TIP_TOOSHORT;
	private String VOICE_TIP_UPLOADFAILED;

	protected VoiceCore vc;

	protected GTMessageCore messageCore;

	/**
	 * Kept in a field so that onDestroy unregisters the same instance that onCreate registered
	 * with MessagePoster.
	 */
	private AbsChatActivity$ChatMessageHandler chatMessageHandler;
	
	/**
	 * 显示系统信息的控件
	 * */
	protected TextView tv_systemtip;
	/**
	 * 下拉刷新组件
	 * */
	protected PullRefreshLayout refreshLayout;

	private InputMethodManager inputMethodManager;

	Button voiceRecorder;
	EditText textMessageInput;

	protected LinearLayout facepanel;
	LinearLayout textInputPanel;
	LinearLayout voiceInputPanel;

	private Button voiceInTextInputpanel;
	private Button textInVoiceInputpanel;

	/** 显示消息的控件 */
	protected ListView lvMessagesList;

	/**
	 * Message codes for voiceUIHandler. They share one switch, so each value must stay distinct.
	 */
	static public final int SHOW_VOICE = 1;
	static public final int HIDE_VOICE = 0;
	static public final int SHOW_VOLUMN = 4;
	static public final int SHOW_WARNING = 3;
	static public final int HIDE_WARNING = 2;
	static public final int LISTVIEW_REFRESH_AND_SELECTLAST = 5;
	static public final int LISTVIEW_REFRESH = 6;
	static public final int LISTVIEW_PLAYITEM = 7;

	/**
	 * Prefix from TokenCore.getVoicePath. Playback paths are built by plain string concatenation
	 * with a message's filename, and no separator is added.
	 */
	String voiceFilesPersistenPath;
	protected GTChatmessageDao chatdao;
	protected AbsChatActivity$FaceTabs ft;

	/**
	 * 同page更新聊天信息
	 * 
	 * @param msg
	 */
	public abstract void handleChatMessage(Message msg);

	public abstract boolean canHandleChatMessage(Message msg);

	/**
	 * Called only after a text send is accepted or a voice save task has started, so a failed text
	 * send leaves the typed text in place.
	 */
	private void clearInput() {
		textMessageInput.setText("");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before anything else so that subclass state is ready for the abstract getters used
		// below: genSessionId, getZoneid, getMsgsAdapter and getToutiaoname.
		onCreateInit();
		
		// The no-argument Handler binds to the looper of the thread running onCreate, the main
		// thread, so callbacks on other threads can safely ask for list refreshes through it.
		voiceUIHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case SHOW_VOICE:
					tv_voicetip.setText(VOICE_TIP_FINGERCANCEL);
					iv_yuyin.setImageResource(R.drawable.web_code_top);
					rl_voiceUI.setVisibility(View.VISIBLE);
					iv_volume.setVisibility(View.VISIBLE);
					break;
				case HIDE_VOICE:
					rl_voiceUI.setVisibility(View.GONE);
					break;
				// arg1 picks the volume image: 0 or less hides it, 1–9 uses delta1, 10–19 delta2,
				// 20–39 delta3, and 40 or more delta4. For example, arg1 = 15 fails 10 > 15 but
				// passes 20 > 15, so it shows delta2.
				case SHOW_VOLUMN:
					int volumthreshold = msg.arg1;
					if (0 >= volumthreshold) {
						iv_volume.setVisibility(View.INVISIBLE);
					} else if (10 > volumthreshold) {
						iv_volume.setVisibility(View.VISIBLE);
						iv_volume.setImageResource(R.drawable.voicerecorder_aider_delta1);
					} else if (20 > volumthreshold) {
						iv_volume.setVisibility(View.VISIBLE);
						iv_volume.setImageResource(R.drawable.voicerecorder_aider_delta2);
					} else if (40 > volumthreshold) {
						iv_volume.setVisibility(View.VISIBLE);
						iv_volume.setImageResource(R.drawable.voicerecorder_aider_delta3);
					} else {
						iv_volume.setVisibility(View.VISIBLE);
						iv_volume.setImageResource(R.drawable.voicerecorder_aider_delta4);
					}
					break;
				case SHOW_WARNING: {
					tv_voicetip.setText((String) msg.obj);
					iv_yuyin.setImageResource(R.drawable.voice_start_cancel);
					iv_volume.setVisibility(View.GONE);
					rl_voiceUI.setVisibility(View.VISIBLE);
					// The warning hides itself: the handler posts HIDE_WARNING to itself 1000 ms
					// later.
					sendMessageDelayed(this.obtainMessage(HIDE_WARNING), 1000);
					break;
				}
				case HIDE_WARNING: {
					rl_voiceUI.setVisibility(View.GONE);
					break;
				}
				case LISTVIEW_REFRESH: {
					refresh();
					break;
				}
				case LISTVIEW_REFRESH_AND_SELECTLAST: {

					refreshAndSelectLast();
					break;
				}
				case LISTVIEW_PLAYITEM: {
					// obj must be an IChatMessage. playMessage looks it up again by id in the
					// adapter.
					IChatMessage m = (IChatMessage) msg.obj;
					playMessage(m);
					break;
				}
				}
			}
		};

		chatdao = new GTChatmessageDao(this);
		messageCore = new GTMessageCore(this);
		
		// The layout must be set before any of the findViewById calls below.
		setContentView(R.layout.activity_new_gametype_chat);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		vc = VoiceCore.getInstance();

		VOICE_TIP_FINGERCANCEL = getString(R.string.voice_start_cancel);
		VOICE_TIP_UPLOADFAILED = getString(R.string.voice_upload_failed);
		VOICE_TIP_TOOSHORT = getString(R.string.voice_to_short);

		facepanel = (LinearLayout) findViewById(R.id.facepanel);
		textInputPanel = (LinearLayout) findViewById(R.id.textinputpanel);
		voiceInputPanel = (LinearLayout) findViewById(R.id.voiceinputpanel);

		rl_voiceUI = (RelativeLayout) findViewById(R.id.include_chat_voiceinput);
		iv_volume = (ImageView) findViewById(R.id.iv_volume);
		iv_yuyin = (ImageView) findViewById(R.id.iv_yuyin);
		tv_voicetip = (TextView) findViewById(R.id.tv_toastvoice1);

		voiceInTextInputpanel = (Button) findViewById(R.id.btn_chatphoneinput);
		textInVoiceInputpanel = (Button) findViewById(R.id.btn_chathandinput);

		voiceRecorder = (Button) findViewById(R.id.btn_recorder);

		tv_systemtip = (TextView) findViewById(R.id.tv_systemtip);
		refreshLayout = (PullRefreshLayout) findViewById(R.id.chatpullrefreshlayout);

		final String mynameid = genSessionId();
		Log.d(tag, "------------------------" + mynameid);
		// Resets the unread count for this session on a separate thread, because it does database
		// work.
		new Thread(new SessionRestUnreadThread(mynameid, this)).start();
		
		// Boxed byte passed to the face pager adapter and to FaceTabs: 24 for zone id -1,
		// otherwise the game id that the region config maps to this zone.
		Byte gametype = 0;
		if (getZoneid() == -1) {
			gametype = 24;
		} else {
			gametype = getApp().configData.gameregionConfig.getGameId(getZoneid());
		}
        final String toutiaoname = getToutiaoname();
        // With no name, textview2 keeps the text it has in the layout.
        if (toutiaoname!=null) {
            TextView tv_toutiao = (TextView) findViewById(R.id.textview2);
            tv_toutiao.setText(toutiaoname);
        }

		lvMessagesList = (ListView) findViewById(R.id.lv_msgs);
		ListAdapter adapter = getMsgsAdapter();
		
		lvMessagesList.setAdapter(adapter);
		// With an empty adapter, history is loaded in the background starting from the current
		// time. Otherwise the list jumps to the last message.
		if (adapter.getCount() < 1) {
			new AbsChatActivity$LoadHistoryMessage(AbsChatActivity.this, false).execute(System.currentTimeMillis());
		} else {
			lvMessagesList.setSelection(getMsgsAdapter().getCount() - 1);
		}

		lvMessagesList.setOnTouchListener(new AbsChatActivity$ListviewTouchDownListener(this, this));
		refreshLayout.setOnHeadrefreshLstener(new PullRefreshLayout.OnUpPullRefreshLayoutListener() {
			@Override
			public void onUpPullAction() {
				// The first row's item id is the anchor passed to the history loader. An empty
				// list falls back to the current time, the same start used on first load.
				final long firsttime = getMsgsAdapter().getCount() > 0 ? getMsgsAdapter().getItemId(0) : System.currentTimeMillis();
				refreshLayout.setRefreshing(true);
				new AbsChatActivity$LoadHistoryMessage(AbsChatActivity.this, true).execute(firsttime);
			}
		});

		// 翻页控件start
		ViewPager vpager = (ViewPager) findViewById(R.id.id_pager_chattablet_fragments);
		this.viewpagerFaceFragments = vpager;
		LinearLayout faces_page = (LinearLayout) findViewById(R.id.id_gametype_faces);

		final AbsChatActivity$FacepageFragmentAdapter vpadapter = new AbsChatActivity$FacepageFragmentAdapter(getSupportFragmentManager(), gametype);
		vpager.setAdapter(vpadapter);
		OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Gives the selected tab the highlight background and clears the rest. Every child
				// of faces_page is cast to Button, and a position at or beyond the tab count
				// leaves every tab as it is.
				int tabcount = faces_page.getChildCount();
				if (position < tabcount) {
					for (int i = 0; i < tabcount; i++) {
						Button currenttab = (Button) faces_page.getChildAt(i);
						if (i == position) {
							currenttab.setBackgroundResource(R.drawable.video_avatar_gametab_bg);
						} else {
							currenttab.setBackgroundResource(0);
						}
					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		};

		LinearLayout faces_tab = (LinearLayout) findViewById(R.id.id_tabble_faces);
		ft = new AbsChatActivity$FaceTabs(gametype);
		ft.createTabs(faces_tab, this, new FaceGroupClickListener(this));
		vpager.setOnPageChangeListener(onPageChangeListener);
		// The direct onPageSelected(0) call makes sure tab 0 is highlighted even if
		// setCurrentItem(0) reports no page change, since the pager already sits at 0.
		if (vpager.getAdapter().getCount() > 0) {
			vpager.setCurrentItem(0);
			onPageChangeListener.onPageSelected(0);
		}
		// 翻页控件end

		TokenCore.getInstance();
		voiceFilesPersistenPath = TokenCore.getVoicePath(this);

		// The button that switches to voice input is shown only for GTAccountChatActivity.
		// showVoiceInputPanel applies the same test before it switches panels.
		if (!(this instanceof GTAccountChatActivity)) {
			voiceInTextInputpanel.setVisibility(View.GONE);
		} else {
			voiceInTextInputpanel.setVisibility(View.VISIBLE);
		}

		Resources resource = getResources();// 获得res资源对象
		final String cncliptip = resource
				.getString(R.string.chattablet_recorder_nopermission);
		final String fingercliptip = resource
				.getString(R.string.chattablet_recorder_usetoolong);

		voiceRecorder.setOnTouchListener(new VoiceTouchListener(this, getString(R.string.sendvoice),
				getString(R.string.pressandspeak), new SendVoiceHandler(this)));

		textMessageInput = (EditText) findViewById(R.id.input_edit);

		textMessageInput.setOnEditorActionListener(new OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// IME_NULL comes from a hardware Enter key, and only its key-down sends. In both
				// branches, text that is empty after trimming is ignored, and with no logged-in
				// account a toast is shown instead. Every path returns true, so the editor never
				// runs its own action handling.
				if (actionId == EditorInfo.IME_NULL) {
					if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
							&& event.getAction() == KeyEvent.ACTION_DOWN) {
						if (AccountData.getAccountbean() != null) {
							final String content = textMessageInput.getText()
									.toString();
							if (content == null || "".equals(content.trim())) {
								return true;
							}
							try {
								// Text goes out as UTF-16LE bytes with message type 0; voice
								// messages use type 3.
								sendTextMessage(content.getBytes("UTF-16LE"),
										(byte) 0);
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							return true;
						} else {
							toastText(R.string.alertdialog_addfriend);
						}
					}
					return true;
				} else if (actionId == EditorInfo.IME_ACTION_SEND) {
					if (AccountData.getAccountbean() != null) {
						final String content = textMessageInput.getText()
								.toString();
						if (content == null || "".equals(content.trim())) {
							return true;
						}
						try {
							sendTextMessage(content.getBytes("UTF-16LE"),
									(byte) 0);
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}

						return true;
					} else {
						toastText(R.string.alertdialog_addfriend);
					}
				}
				return true;
			}
		});

		textMessageInput.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the input that already has focus brings no focus change, so the click
				// listener also reopens the text panel and keyboard.
				showTextInputPanel(textInputPanel);
			}
		});

		textMessageInput
				.setOnFocusChangeListener(new OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							showTextInputPanel(v);
						}
					}
				});

		
		Button btnsend = (Button) findViewById(R.id.btn_send);
		btnsend.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final String content = textMessageInput.getText().toString();
				// Whitespace-only input is dropped without a message. The untrimmed text is what
				// gets sent.
				if (content == null || "".equals(content.trim())) {
					return;
				}
				try {
					sendTextMessage(content.getBytes("UTF-16LE"),
							(byte) 0);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		});
		
		btnClearchat = (Button) findViewById(R.id.btn_clearchat);
		btnClearchat.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Disabled before the task starts, so repeated taps do not launch more clear
				// tasks.
				btnClearchat.setEnabled(false);
				new AbsChatActivity$ClearHistory(AbsChatActivity.this).execute();
			}
		});


		chatMessageHandler = new AbsChatActivity$ChatMessageHandler(this);
		MessagePoster.getInstance().reg(IMessagePoster.EVENT_CHATMESSAGE,chatMessageHandler);
	}

	/**
	 * Switches between VISIBLE and GONE. INVISIBLE counts as not visible and becomes VISIBLE. The
	 * keyboard is hidden in both cases.
	 */
	public void facepanelToggle(View v) {
		int panelstatus = facepanel.getVisibility();
		if (panelstatus == View.VISIBLE) {
			Log.d(tag, panelstatus + ", set gone");
			facepanel.setVisibility(View.GONE);
		} else {
			Log.d(tag, panelstatus + ", set visible");
			facepanel.setVisibility(View.VISIBLE);
		}
		closeInputMethod();
	}

	public abstract void onCreateInit();

	@Override
	protected void onDestroy() {
		// Unregisters first so no further chat events reach this screen, then resets every playing
		// item and stops the voice engine.
		MessagePoster.getInstance().unreg(IMessagePoster.EVENT_CHATMESSAGE,chatMessageHandler);
		stopBackgroundPlay();
		super.onDestroy();
	}

	/**
	 * Only one input area is shown at a time: the text panel replaces the face and voice panels,
	 * then the edit field takes focus and the keyboard opens.
	 */
	public void showTextInputPanel(View v) {
		textInputPanel.setVisibility(View.VISIBLE);
		facepanel.setVisibility(View.GONE);
		voiceInputPanel.setVisibility(View.GONE);
		showInputMethod();
	}

	public void showTip(CharSequence src) {
		tv_systemtip.setVisibility(View.VISIBLE);
		tv_systemtip.setText(src);
	}

	public void hideTip() {
		tv_systemtip.setVisibility(View.GONE);
	}

	public void showVoiceInputPanel(View v) {
		if (this instanceof GTAccountChatActivity) {
			textInputPanel.setVisibility(View.GONE);
			facepanel.setVisibility(View.GONE);
			voiceInputPanel.setVisibility(View.VISIBLE);
		}
		closeInputMethod();
	}

	/**
	 * HIDE_NOT_ALWAYS leaves a keyboard open if the user opened it explicitly.
	 */
	final void closeInputMethod() {
		inputMethodManager.hideSoftInputFromWindow(
				textMessageInput.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private void showInputMethod() {
		textMessageInput.requestFocus();
		inputMethodManager.showSoftInput(textMessageInput, 0);
	}

	abstract public   BaseChatAdapter getMsgsAdapter ();

	/**
	 * 将表情标签以外的文字包装成文字标签
	 * */
	public static final byte[] sdxlTextPack(byte[] content) {
		// Each stretch of text between emoticon tags, and the text before the first tag and after
		// the last, becomes a T tag with a fixed c attribute. For example, hi<e id='1'>x</e>yo
		// becomes a T tag with t="hi", the e tag unchanged, then a T tag with t="yo". The bracket
		// part of the pattern is a character class, so the body of a face tag may contain none of
		// ( ) < > / e. Empty input produces empty output. If encoding fails, the input bytes are
		// returned unchanged.
		try {
			int last = 0;
			String text = new String(content, "utf-16le");
			int length = text.length();
			StringBuffer buffer = new StringBuffer();
			Matcher matcher = Pattern.compile(
					"<e(\\s+\\w+\\s*=\\s*['\"]{1}\\w*['\"]{1}\\s*)*>[^(<e>)(</e>)]*<\\s*/e\\s*>",
					Pattern.CASE_INSENSITIVE).matcher(text);
			boolean find = matcher.find(0);
			while (find) {
				String face = matcher.group();
				int start = matcher.start();
				int end = matcher.end();
				if (last != start) {
					buffer.append("<T t=\"" + text.substring(last, start) + "\" c=\"FF6EE6FF\"></T>");
				}
				buffer.append(face);
				find = matcher.find(end);
				last = end;
			}
			if (last < length) {
				buffer.append("<T t=\"" + text.substring(last, length) + "\" c=\"FF6EE6FF\"></T>");
			}
			Log.d(tag, buffer.toString());
			content = buffer.toString().getBytes("utf-16le");
			return content;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return content;
	}

	ViewPager viewpagerFaceFragments;
	Handler voiceUIHandler;

	/**
	 * Linear search of the adapter by get_id. Returns null when no row has that id.
	 */
	public IChatMessage getItem(long id) {
		int count = getMsgsAdapter().getCount();
		for (int i = 0; i < count; i++) {
			IChatMessage m = (IChatMessage) getMsgsAdapter().getItem(i);
			if (m.get_id() == id) {
				return m;
			}
		}
		return null;
	}

	/**
	 * 指定语音文件播放
	 * */
	final void playMessage(final IChatMessage m) {
		// Looks the message up again so that status changes land on the adapter's own instance.
		// Tapping a playing item stops it. Any other tap first stops all playback, then plays from
		// disk or pulls the file. Each status change posts LISTVIEW_REFRESH so the adapter redraws
		// on the handler's thread.
		final IChatMessage p = getItem(m.get_id());
		if (p.getChatMessageStatus() == IChatMessage.MSG_PLAY_ING) {
			Log.w(tag, "该文件已经在播放，那么停止该文件的播放");
			stopBackgroundPlay(p);
			p.setChatMessageStatus(IChatMessage.MSG_DEFAULT);
			voiceUIHandler.obtainMessage(AbsChatActivity.LISTVIEW_REFRESH)
					.sendToTarget();
		} else {
			Log.w(tag, "该文件没有播放，需要播放!首先停止其他文件的播放");
			stopBackgroundPlay();
			voiceUIHandler.obtainMessage(AbsChatActivity.LISTVIEW_REFRESH)
					.sendToTarget();
			// A null md5 from the sender's content means there is nothing to play or fetch, and
			// the item is marked MSG_PLAY_FAILED.
			final byte[] md5bytes = VoiceCore.filtMd5(p.getSender().getContent());
			if (md5bytes == null) {
				p.setChatMessageStatus(IChatMessage.MSG_PLAY_FAILED);
				voiceUIHandler.obtainMessage(AbsChatActivity.LISTVIEW_REFRESH)
						.sendToTarget();
			} else {
				final String filename = p.getFilename();
				Log.d(tag, "将要播放的文件：" + voiceFilesPersistenPath + filename);
				// 本地文件检测
				final File md5file = new File(voiceFilesPersistenPath
						+ filename);
				if (md5file.exists()) {
					Log.d(tag, "disk file exist" + md5file.getAbsolutePath());

					p.setChatMessageStatus(IChatMessage.MSG_PLAY_ING);
					voiceUIHandler.obtainMessage(AbsChatActivity.LISTVIEW_REFRESH)
							.sendToTarget();
					startBackgroundPlay(p, new PlayingStopListener() {

								@Override
								public void PlayingIsAutoStop() {
									p.setChatMessageStatus(IChatMessage.MSG_DEFAULT);
									voiceUIHandler.obtainMessage(
											AbsChatActivity.LISTVIEW_REFRESH)
											.sendToTarget();
								}

							});

				} else {
					// ===服务器拉语音
					Log.w(tag, "disk file not exist,pull it");
					GTFile request = new GTFile();
					request.setFtype(2);
					// The sequence is the current time in milliseconds cast to int, which keeps
					// only the low 32 bits and can be negative.
					request.setSeq((int) new Date().getTime());
					request.setFile(null);
					request.setFilemd5(md5bytes);
					TokenCore.getInstance().reqFileToken(null);
					// MSG_PULL_ING is set before the request so the row shows the download while
					// waiting for the callback.
					p.setChatMessageStatus(IChatMessage.MSG_PULL_ING);
					voiceUIHandler.obtainMessage(AbsChatActivity.LISTVIEW_REFRESH)
							.sendToTarget();
					TokenCore.getInstance().pullGTFile(request,
							new PushFileListener() {
								@Override
								public void onFilePushResponse(GTFile response,
										int result) {

									try {

										// A result of 0 marks the pull as failed. Any other result
										// writes the returned file to md5file, then plays it. An
										// exception while writing or starting playback also ends
										// in MSG_PULL_FAILED.
										if (result == 0) {
											Log.e(tag, "采集语音pull失败。");
											p.setChatMessageStatus(IChatMessage.MSG_PULL_FAILED);
											voiceUIHandler
													.obtainMessage(
															AbsChatActivity.LISTVIEW_REFRESH)
													.sendToTarget();

										} else {
											Log.d(tag, "采集语音pull成功。");
											GTFile.toFile(response.getFile(),
													md5file);

											p.setChatMessageStatus(IChatMessage.MSG_PLAY_ING);
											voiceUIHandler
											.obtainMessage(
													AbsChatActivity.LISTVIEW_REFRESH)
													.sendToTarget();

											startBackgroundPlay(p, new PlayingStopListener() {

														@Override
														public void PlayingIsAutoStop() {
															p.setChatMessageStatus(IChatMessage.MSG_DEFAULT);
															voiceUIHandler.obtainMessage(AbsChatActivity.LISTVIEW_REFRESH).sendToTarget();

														}
										
													});
										}

									} catch (Exception e) {
										p.setChatMessageStatus(IChatMessage.MSG_PULL_FAILED);
										voiceUIHandler.obtainMessage(AbsChatActivity.LISTVIEW_REFRESH).sendToTarget();
										
										e.printStackTrace();
									}
									
								}
							});
				}

			}
		}

	}

	/**
	 * 停止一切文件的播放
	 * */
	void stopBackgroundPlay() {
		// Resets each playing item to MSG_DEFAULT and stops the engine once per such item. It does
		// not refresh the list; playMessage posts the refresh itself.
		int count = getMsgsAdapter().getCount();
		for (int i = 0; i < count; i++) {
			IChatMessage p = (IChatMessage) getMsgsAdapter().getItem(i);
			if (p.getChatMessageStatus() == IChatMessage.MSG_PLAY_ING) {
				p.setChatMessageStatus(IChatMessage.MSG_DEFAULT);
				Log.d(tag, "停止文件播放：" + p.toString());
				stopBackgroundPlay(p);
			} else {
				Log.d(tag, " position=" + i + "没有播放，无需停止");
			}
		}
	}

	/**
	 * Returns VoiceCore.startPlay's result for the absolute path made from the voice directory and
	 * the message's filename.
	 */
	boolean startBackgroundPlay(IChatMessage message,
			PlayingStopListener listener) {
		String filename = message.getFilename();
		String path = new File(voiceFilesPersistenPath + filename)
				.getAbsolutePath();
		return VoiceCore.getInstance().startPlay(path, listener);
	}

	void stopBackgroundPlay(IChatMessage message) {
		Log.d(tag, "stopBackgroundPlay");
		// Stops whatever VoiceCore is playing. Callers reset the item's status themselves.
		VoiceCore.getInstance().stopPlay();
	}

	/*******************************************************************/

	public abstract String genSessionId();

	/**
	 * Returning -1 (ACCOUNT_ZONEID) makes onCreate use the fixed game id instead of the region
	 * config.
	 */
	public abstract int getZoneid();
	
	/**
	 * 装载历史消息
	 * */
	public abstract List backgroudLoadHistoryMsg(Long pageSize, Long offset, Long maxId);
 
	abstract public void postExecuteSaveMessage(Object msg);
	
	/**
	 * 封装消息体。
	 * 
	 * @param content
	 * @param messagetype
	 * */
	public abstract Message packMessage(final byte[] content,
			final byte messagetype);

	abstract public void postExecuteClearMessage(Boolean ret);
	
	abstract public Object backgroudSaveMessage(Object msg);
	
	abstract public Boolean backgroundClearMessage();
	
	public abstract String getToutiaoname();
	
	public void refresh() {
		getMsgsAdapter().notifyDataSetChanged();
	}

	/**
	 * With an empty list, the selection index passed is -1.
	 */
	public void refreshAndSelectLast() {
		getMsgsAdapter().notifyDataSetChanged();
		lvMessagesList.setSelection(getMsgsAdapter().getCount() - 1);
	}

	abstract public void postExecuteSaveHistoryMsg(List historymessages);

	protected void sendTextMessage(final byte[] content, final byte messagetype) {
		Message message = packMessage(content, messagetype);
		
		// Only when messageCore accepts the message is its obj saved in the background with the
		// same type, and the input cleared. Otherwise a connection-error toast is shown and the
		// text stays.
		if (messageCore.sendChatMessage(message)) {
			AbsChatActivity$SaveTextMessageTask room=new AbsChatActivity$SaveTextMessageTask(this);
			// 存储聊天数据
			room.execute(message.obj, messagetype);
			clearInput();
		} else {
			Toast.makeText(AbsChatActivity.this, getResources().getString(R.string.chatconnecterror), 500)
					.show();
		}
	}

	/**
	 * 发送语音消息
	 * */
	public void sendVoiceMessage(String voicefilesavepath) {
		// A null path or a file that does not exist is only logged. Otherwise a type-3 message
		// with no content is packed and saved through SaveTextMessageTask, with a listener that
		// holds the voice file.
		File voicefile = voicefilesavepath == null ? null : new File(voicefilesavepath);
		if(voicefile!=null&&voicefile.exists()){
			Log.d(tag, "sendVoiceMessage");
			Message noticemess = packMessage(null, (byte) 3);
			AbsChatActivity$VoiceMessageSaveLister lister = new AbsChatActivity$VoiceMessageSaveLister(this,voicefile);

			AbsChatActivity$SaveTextMessageTask room = new AbsChatActivity$SaveTextMessageTask(this, lister);
			room.execute(noticemess.obj, (byte) 3);

			clearInput();
		}else{
			Log.e(tag, "文件不存在:" + voicefilesavepath);
		}
	}

	/**
	 * 清空指定会话的未读消息数目，并通知最近会话列表(3100, 3102)。没有该会话记录时什么也不做。
	 */
	public static class SessionRestUnreadThread implements Runnable {
		/**
		 * The uid and session id together choose the row in the recent-session table.
		 */
		private final long uid;
		private final String sessionCommonId;
		private final Context context;

		/** 使用当前登录账号的uid */
		public SessionRestUnreadThread(String sessionCommonId, Context context) {
			// Reads the logged-in account's uid when the task is constructed, not when it runs.
			this(BaseApplication.app().userData.getLoginaccount().getUid(), sessionCommonId, context);
		}

		public SessionRestUnreadThread(long uid, String sessionCommonId, Context context) {
			this.uid = uid;
			this.sessionCommonId = sessionCommonId;
			this.context = context;
		}

		@Override
		public void run() {
			GTRecentSessionDao sessiondao = new GTRecentSessionDao(context);
			SessionItem item = sessiondao.dbQueryRecentSession(uid, sessionCommonId);
			// After saving the cleared count, it notifies listeners through MessagePoster rather
			// than touching any view, since this runs off the main thread.
			if (item != null) {
				item.clearUnreadCount();
				sessiondao.dbUpdateOrSaveRecentSession(uid, item);
				Message uiMsg = new Message();
				uiMsg.what = IMessagePoster.EVENT_RECENTSESSION;
				uiMsg.arg1 = IMessagePoster.EVENT_RECENTSESSION_ITEM_CLREARUNREAD;
				uiMsg.obj = item;
				MessagePoster.getInstance().send(uiMsg);
			}
		}
	}

}
