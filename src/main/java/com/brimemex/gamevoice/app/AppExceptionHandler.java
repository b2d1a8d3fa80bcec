/*
 * Logs any uncaught exception with the thread and package name, then passes it to whichever
 * default handler was installed before this one.
 */
package com.brimemex.gamevoice.app;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常处理：记录日志后交给原来的默认处理器。getInstance installs it once.
 */
public class AppExceptionHandler implements Thread.UncaughtExceptionHandler {
	private static final String tag = "AppExceptionHandler";
	private static AppExceptionHandler instance = null;

	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

	/**
	 * Only one instance is made because each construction replaces the default handler; a second
	 * one would capture the first and log each crash twice.
	 */
	public static synchronized AppExceptionHandler getInstance(Context context) {
		if (instance == null) {
			instance = new AppExceptionHandler(context);
		}
		return instance;
	}

	private AppExceptionHandler(Context context) {
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(tag, "uncaught exception in " + thread.getName() + " of " + context.getPackageName(), ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
