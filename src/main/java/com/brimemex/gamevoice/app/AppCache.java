package com.brimemex.gamevoice.app;

import com.brimemex.gamevoice.bean.GTUserBase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存缓存。Filled from the network thread and read from the UI thread.
 */
public class AppCache {
	/** userid → 用户基本信息 */
	public final Map<Long, GTUserBase> ubCache = new ConcurrentHashMap<Long, GTUserBase>();

	public void clear() {
		ubCache.clear();
	}
}
