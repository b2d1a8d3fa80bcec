/*
 * Queues voice-file uploads and downloads and sends them to a file server once the client holds a
 * file token and an open connection. pushGTFile and pullGTFile add a FileHandler to the shared
 * queue and call onPush, which either starts a connection or drains the queue through handleFiles.
 * Connection callbacks, token responses and per-file responses all re-enter handleFiles or finish
 * handlers, so every public entry point is synchronized on the singleton. A file response with
 * status 2, 3 or 4 drops the token, marks that file unsent and asks for a new token, which resends
 * it when onFileTokenResponse arrives. Once the queue empties, the session is closed and the token
 * discarded.
 */
package com.brimemex.gamevoice.biz;

import app.protocol.FileTokenReq;
import app.protocol.PullFile;
import app.protocol.PushFile;

import android.content.Context;
import android.util.Log;

import com.goldhuman.Common.ByteData;
import com.goldhuman.Common.TaskPool;
import com.goldhuman.net.NetLoop;
import com.goldhuman.net.protocol.Protocol;
import com.brimemex.gamevoice.app.AppUtil;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.app.FileSvrConnectonManager;
import com.brimemex.gamevoice.bean.GTFile;
import com.brimemex.gamevoice.bean.GTFileToken;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 文件令牌管理器
 */
public class TokenCore {

	/**
	 * Single shared instance; the constructor is private, so every caller reaches the same queue,
	 * token and connection state.
	 */
	private final static TokenCore instance = new TokenCore();

	private final static String tag = "__TokenCore";

	/**
	 * Connection states: NO_PREPARTE means no connection, CONNECTING means connect() is running,
	 * READY means files may be sent.
	 */
	private final static byte STATE_CONNECTING = 1;

	private final static byte STATE_NO_PREPARTE = 0;

	private final static byte STATE_READY = 2;

	private final static byte STATE_TOKEN_NORMAL = 100;
	private final static byte STATE_TOKEN_REQ_ING = 101;

	/**
	 * Null means no usable token; handleFiles will not send anything until onFileTokenResponse
	 * sets it.
	 */
	private GTFileToken fileToken = null;

	/**
	 * Pending FileHandlers in arrival order; a handler stays here after sending until its response
	 * (or a failure) removes it.
	 */
	private LinkedList toBepushedFiles = new LinkedList();

	private byte connectionState = STATE_NO_PREPARTE;

	private static final int ACT_ZONEID = 10000;

	private TokenCore() {
		super();
	}

	/**
	 * Iterates a copy because each response call below removes its handler from toBepushedFiles.
	 * Status 0 is not an invalid-token status, so every listener is told the transfer ended and
	 * each handler is removed.
	 */
	private void failedAllFiles() {
		Iterator iterator = new LinkedList(toBepushedFiles).iterator();
		while (iterator.hasNext()) {
			FileHandler handler = (FileHandler) iterator.next();
			GTFile file = handler.getGTFile();

			if (isPushFile(file))
				onPushfileResponse(file, 0);
			else
				onPullfileResponse(file, 0);
		}
	}

	/**
	 * Returns the first handler whose GTFile sequence equals seq, or null when none matches.
	 */
	private FileHandler getFileHandler(int seq) {
		synchronized (toBepushedFiles) {
			Iterator iterator = toBepushedFiles.iterator();
			FileHandler hander;
			while (iterator.hasNext()) {
				hander = (FileHandler) iterator.next();
				if (hander.getSeq() == seq) {
					return hander;
				}
			}
			return null;
		}
	}

	private GTFileToken getFileToken() {
		return fileToken;
	}

	public final static TokenCore getInstance() {
		return instance;
	}

	/**
	 * Builds "<uid>/voice/" under the app's external storage directory; returns null when external
	 * storage is not visible, so callers must handle a null path.
	 */
	public static String getVoicePath(Context ctx) {
		long uid = BaseApplication.app().userData.getLoginaccount().getUid();
		String path = uid + "/voice/";
		if (AppUtil.isExternalVisible(ctx)) {
			path = AppUtil.getExternalFilepath(ctx, path);
		} else {
			path = null;
		}
		return path;
	}

	/**
	 * Stops and requests a token when none is held, stops when not READY, and otherwise sends
	 * every handler not yet marked sent.
	 */
	private synchronized void handleFiles() {
		GTFile file = null;
		do {
			if (!isTokenValid()) {
				Log.d(tag, "isTokenValid==false, 条件不满足");
				// The current time in milliseconds is truncated to int and sent as the request's
				// flags value.
				reqFileToken((int) System.currentTimeMillis());
				break;
			}

			if (connectionState != STATE_READY) {
				Log.d(tag, "connectionState!=STATE_READY, 条件不满足");
				break;
			}

			synchronized (toBepushedFiles) {
				// Loops over a copy because a failed send calls a response method that removes the
				// handler from the live list.
				for (FileHandler hander : new LinkedList<FileHandler>(toBepushedFiles)) {
					if (hander.sent)
						continue;
					file = hander.getGTFile();
					Log.d(tag, "upload " + file.toString());
					if (fileToken == null) {
						Log.e(tag, "fileToken is now!!!!");
						reqFileToken((int) System.currentTimeMillis());
						return;
					}
					// Marked sent before sending so a later handleFiles call does not send the
					// same file twice; onRespTokenInvalid clears it to allow a resend.
					hander.sent = true;
					if (isPushFile(file)) {
						// A failed send is reported as status 0, which notifies the listener and
						// removes the handler.
						if (!send(toPushFileProtocol(file))) {
							Log.e(tag, "handlerfile发送协议失败。");
							onPushfileResponse(file, 0);
						}
					} else {
						if (!send(toPullFileProtocal(file))) {
							Log.e(tag, "handlerfile发送协议失败。");
							onPullfileResponse(file, 0);
						}
					}
				}
			}
			return;
		} while (false);
	}

	/**
	 * A GTFile carrying a local file is an upload; one without is a download.
	 */
	private boolean isPushFile(GTFile file) {
		return file.getFile() != null;
	}

	private boolean isTokenValid() {
		return fileToken != null;
	}

	/**
	 * From NO_PREPARTE the blocking connect() runs on a new thread; while CONNECTING the queued
	 * file simply waits for onConnected to drain it.
	 */
	private synchronized void onPush() {
		if (connectionState == STATE_NO_PREPARTE) {
			new Thread(new Runnable() {
				public void run() {
					connect();
				}
			}).start();
		} else if (connectionState == STATE_READY) {
			handleFiles();
		} else {
			Log.d(tag, "nothing.");
		}
	}

	private synchronized void removeFileHandler(int seq) {
		synchronized (toBepushedFiles) {
			Iterator iterator = toBepushedFiles.iterator();
			while (iterator.hasNext()) {
				FileHandler fh = (FileHandler) iterator.next();
				if (fh.getSeq() == seq) {
					iterator.remove();
					break;
				}
			}
		}
	}

	private boolean send(com.goldhuman.a.b.b_2 protocol) {
		return FileSvrConnectonManager.GetInstance().SendProtocol(protocol);
	}

	/**
	 * The token bytes go into md5, the token type into count, the user id into both offset and
	 * size, the GTFile sequence into type, and the file's md5 into fileName.
	 */
	private PullFile toPullFileProtocal(GTFile gtfile) {
		PullFile pullp = new PullFile();
		pullp.index = gtfile.getFtype();
		pullp.type = gtfile.getSeq();
		pullp.md5 = new ByteData(fileToken.getToken());
		pullp.count = fileToken.getToken_type();
		pullp.offset = BaseApplication.app().userData.getLoginaccount()
				.getUid();
		pullp.fileName = new ByteData(gtfile.getFilemd5());
		pullp.flag = ACT_ZONEID;
		pullp.size = pullp.offset;
		return pullp;
	}

	/**
	 * Same field layout as the pull request except fileName carries the local file content wrapped
	 * in ByteData.
	 */
	private PushFile toPushFileProtocol(GTFile gtfile) {
		PushFile pushp = new PushFile();
		pushp.fileName = new ByteData(gtfile.getFile());
		pushp.index = gtfile.getFtype();
		pushp.type = gtfile.getSeq();
		pushp.md5 = new ByteData(fileToken.getToken());
		pushp.count = fileToken.getToken_type();
		pushp.offset = BaseApplication.app().userData.getLoginaccount()
				.getUid();
		pushp.flag = ACT_ZONEID;
		pushp.size = pushp.offset;

		Log.d(tag, "push tokentype=" + fileToken.getToken_type()
				+ " file.getFile()==null:" + (gtfile.getFile() == null));
		return pushp;
	}

	/**
	 * 阻塞
	 * 
	 * @return
	 */
	public synchronized boolean connect() {
		boolean flag = true;
		connectionState = STATE_CONNECTING;
		Log.d(tag, "start to connect");
		Context ctx = BaseApplication.app().getApplicationContext();

		// A null result means the connection could not be opened; onConnectFailed resets the state
		// and fails every queued file.
		if (Protocol.connect(FileSvrConnectonManager.GetInstance(), ctx) == null) {
			onConnectFailed();
			flag = false;
		} else {
			TaskPool.addTask(NetLoop.getTask());
		}
		return flag;
	}

	/**
	 * Clears the token, so the next transfer must request a new one, but does not change
	 * connectionState.
	 */
	public synchronized void disconnect() {
		Log.d(tag, "disconnect");
		FileSvrConnectonManager.GetInstance().Close(
				FileSvrConnectonManager.GetInstance().getSession());
		fileToken = null;
	}

	public synchronized void onConnectFailed() {
		Log.d(tag, "onConnectFailed");
		connectionState = STATE_NO_PREPARTE;
		failedAllFiles();
	}

	/**
	 * Entering READY flushes everything queued while connecting.
	 */
	public synchronized void onConnected() {
		Log.d(tag, "onConnected");
		connectionState = STATE_READY;
		handleFiles();
	}

	public synchronized void onDisconnected() {
		Log.d(tag, "onDisconnected");
		connectionState = STATE_NO_PREPARTE;
		failedAllFiles();
	}

	/**
	 * lock
	 * 
	 * @param msg
	 */
	public synchronized void onFileTokenResponse(GTFileToken msg) {
		Log.d(tag, "onFileTokenResponse");
		fileToken = msg;
		handleFiles();
	}

	/**
	 * lock
	 */
	public synchronized void onPullfileResponse(GTFile gtfile, int status) {
		Log.d(tag, "onPullfileResponse:" + status);

		int fileid = gtfile.getSeq();
		do {
			// 错误
			if (status == 3
					|| status == 4
					|| status == 2)
				break;

			FileHandler fh = getFileHandler(fileid);
			if (fh != null) {
				try {
					PushFileListener listener = fh.getHandler();
					listener.onFilePushResponse(gtfile, status);

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Removal happens in finally, so a listener that throws still leaves the
					// queue.
					removeFileHandler(fileid);
				}
			}
			// With nothing left to transfer, the session is closed and the token cleared.
			if (toBepushedFiles.size() == 0) {
				disconnect();
			}
			return;

		} while (false);
		Log.e(tag, "onPushfileResponse token 已经不可用。");
		onRespTokenInvalid(fileid);
	}

	/**
	 * Same flow as onPullfileResponse for uploads: statuses 2, 3 or 4 trigger token renewal,
	 * others finish the handler.
	 */
	public synchronized void onPushfileResponse(GTFile gtfile, int status) {
		Log.d(tag, "onPushfileResponse:" + status);

		int fileid = gtfile.getSeq();
		do {
			// 错误
			if (status == 3
					|| status == 4
					|| status == 2)
				break;

			FileHandler fh = getFileHandler(gtfile.getSeq());
			if (fh != null) {
				try {
					PushFileListener listener = fh.getHandler();
					listener.onFilePushResponse(gtfile, status);

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					removeFileHandler(fileid);
				}
			}
			if (toBepushedFiles.size() == 0) {
				disconnect();
			}
			return;

		} while (false);

		Log.e(tag, "onPushfileResponse token 已经不可用。");
		onRespTokenInvalid(fileid);
	}

	/**
	 * Clearing sent, then dropping the token, lets reqFileToken actually send a request; the new
	 * token's arrival makes handleFiles resend this file.
	 */
	protected synchronized void onRespTokenInvalid(int fileid) {
		Log.d(tag, "重新申请token，发送gtfile。");
		FileHandler fh = getFileHandler(fileid);
		if (fh != null)
			fh.sent = false;
		timeoutToken();
		reqFileToken(fileid);
	}

	public synchronized void pullGTFile(final GTFile gtfile,
			final PushFileListener pushListener) {
		FileHandler h = new FileHandler(gtfile, pushListener);
		toBepushedFiles.addLast(h);
		onPush();
	}

	/**
	 * lock
	 * 
	 * @param file
	 * @param handler
	 */
	public synchronized void pushGTFile(final GTFile file,
			final PushFileListener handler) {
		Log.d(tag, "push file:" + file.toString());
		FileHandler h = new FileHandler(file, handler);
		toBepushedFiles.addLast(h);
		onPush();
	}

	/**
	 * Returns false without sending while a token is held. The flags field carries seq, or the
	 * current time truncated to int when seq is null; stamp and token both carry the user id.
	 */
	public synchronized boolean reqFileToken(final Integer seq) {
		Log.d(tag, "reqFileToken");
		if (isTokenValid()) {
			Log.d(tag, "token 仍然可以使用。所以不进行新token的申请。");
			return false;
		}

		FileTokenReq tokenReq = new FileTokenReq();
		tokenReq.stamp = BaseApplication.app().userData.getLoginaccount()
				.getUid();
		tokenReq.kind = 3;

		if (seq != null) {
			tokenReq.flags = seq.intValue();
		} else {
			Date now = new Date();
			tokenReq.flags = (int) now.getTime();
		}

		tokenReq.expire = ACT_ZONEID;
		tokenReq.token = tokenReq.stamp;

		return BaseApplication.app().send(tokenReq);
	}

	public synchronized void timeoutToken() {
		fileToken = null;
	}

	/**
	 * Pairs a GTFile with the listener to notify; sent records whether its request has been sent
	 * for the current token.
	 */
	class FileHandler implements Serializable {

		public FileHandler(GTFile file, PushFileListener listener) {
			super();

			this.file = file;
			this.listener = listener;
		}

		public GTFile getGTFile() {
			return file;
		}

		public PushFileListener getHandler() {
			return listener;
		}

		GTFile file;

		public int getSeq() {
			return file.getSeq();
		}

		PushFileListener listener;

		boolean sent;
	}

	public interface PushFileListener {
		void onFilePushResponse(GTFile file, int status);
	}
}
