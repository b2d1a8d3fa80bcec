/*
 * Loads the app's configuration. Five XML files from the assets are parsed once each. A
 * game-region XML file is kept in internal storage under "common/" and refreshed from URLs given
 * in the update config. Each public load method does its work on a new thread and reports to a
 * ConfigurationLoadListener. The network path downloads an md5 file to a temp path and compares it
 * with the stored one. It then either reuses the stored region file or downloads a new one to a
 * temp path, parses it and moves it into place. Download callbacks run synchronously inside
 * downloadFile, so exceptions they throw reach the thread's catch, which calls onLoadFailed.
 */
package com.brimemex.gamevoice.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.brimemex.gamevoice.app.AppUtil;
import com.brimemex.gamevoice.app.BaseApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class GTConfigLoadManager {
	private static final String FILENAME_MD5 = "game_region.md5";
	private static final String FILENAME_GAMEREGION = "game_region.xml";
	private static final String FILENAME_TMP_MD5 = "tmp_game_region.md5";
	private static final String FILENAME_TMP_GAMEREGION = "tmp_game_region.xml";

	/**
	 * Both callbacks run on the worker thread, not the caller's thread.
	 */
	public interface ConfigurationLoadListener {
		void onLoadSuccessful();
		void onLoadFailed();
	}
	/**
	 * Called before downloadFile returns, with the path the file was written to.
	 */
	interface DownloadListener {
		void onDownloadOK(String url, String filepath);
		void onDownloadFailed();
	}

	private Context context;
	/**
	 * These fields stay null until loaded; loadAsserts fills only the ones still null.
	 */
	public AreaConfig areaConfig = null;
	public GameConfig gameConfig = null;
	public GameFaceConfig gamefaceConfig = null;
	public ServerConfig serverConfig = null;
	public UpdateConfig updateConfig = null;
	/**
	 * Replaced by each successful readGameRegion and reset to null when a parse fails.
	 */
	public GameRegionConfig gameregionConfig = null;

	public GTConfigLoadManager(Context context) {
		this.context = context;
	}

	/**
	 * Always asks the network md5 first, even when a region config is already loaded. The
	 * synchronized lock covers only starting the thread.
	 */
	public synchronized void loadLatestFirst(final ConfigurationLoadListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					loadAsserts();
					loadGameRegion();
					listener.onLoadSuccessful();
				} catch (Exception e) {
					e.printStackTrace();
					listener.onLoadFailed();
				}
			}
		}).start();
	}
	public synchronized void loadNullFirst(final ConfigurationLoadListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					loadAsserts();
					// When a region config is already loaded, no file or network access happens.
					if (gameregionConfig == null) {
						String filepath = getGameregionFilepath();
						Log.d(tag, "优先加载本地的gameregion文件。");
						if (!readGameRegion(filepath)) {
							Log.w(tag, "加载本地的gameregion文件失败，选择网络加载。");
							// Exceptions from the network path fall through to the catch below and
							// become onLoadFailed.
							loadGameRegion();
						}
					}
					listener.onLoadSuccessful();
				} catch (Exception e) {
					e.printStackTrace();
					listener.onLoadFailed();
				}
			}
		}).start();
	}

	/**
	 * Re-reads the stored region file on every call and uses the network only when that read
	 * fails.
	 */
	public synchronized void loadLocalFirst(final ConfigurationLoadListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					loadAsserts();
					String filepath = getGameregionFilepath();
					Log.d(tag, "优先加载本地的gameregion文件。");
					if (!readGameRegion(filepath)) {
						Log.w(tag, "加载本地的gameregion文件失败，选择网络加载。");
						loadGameRegion();
					}
					// An exception thrown by the listener's success callback is only logged here,
					// so it does not also trigger onLoadFailed.
					try{
						listener.onLoadSuccessful();
					}catch(Exception e){
						Log.e(tag, "onLoadSuccessful error!");
					}
				} catch (Exception e) {
					e.printStackTrace();
					listener.onLoadFailed();
				}
			}
		}).start();
	}

	private static final String tag = "GTConfigLoadManager";

	final String getGameregionFilepath() {
		return AppUtil.getInternalFilepath(context, "common/") + FILENAME_GAMEREGION;
	}

	final String getMd5Filepath() {
		return AppUtil.getInternalFilepath(context, "common/") + FILENAME_MD5;
	}

	private String getTmpMd5Filepath() {
		return AppUtil.getInternalFilepath(context, "common/") + FILENAME_TMP_MD5;
	}

	private String getTmpGameregionFilepath() {
		return AppUtil.getInternalFilepath(context, "common/") + FILENAME_TMP_GAMEREGION;
	}

	public AssetManager getAssets() {
		return BaseApplication.app().getApplicationContext().getAssets();
	}

	/**
	 * If one asset fails to parse, the configs loaded before it are kept, and a later call retries
	 * only those still null.
	 */
	final synchronized void loadAsserts() throws IOException, ParserConfigurationException, SAXException {
		if (areaConfig == null)
			areaConfig = AreaConfig.load(getAssets().open("ChinaArea.xml"));

		if (gameConfig == null)
			gameConfig = GameConfig.load(getAssets().open("game.xml"));

		if (gamefaceConfig == null)
			gamefaceConfig = GameFaceConfig.load(getAssets().open("game_face.xml"),context);

		if (serverConfig == null)
			serverConfig = ServerConfig.load(getAssets().open("server.xml"));

		if (updateConfig == null)
			updateConfig = UpdateConfig.load(getAssets().open("update.xml"),context);
	}

	protected synchronized void loadGameRegion() {
		// Needs updateConfig, so loadAsserts must have run first; all three entry points call it
		// before this.
		String urlMd5file = updateConfig.getUpdateConfig().get("urlGameRegionMd5");
		// Used by both md5 outcomes. It parses the temp region file first and then moves it to the
		// stored path.
		DownloadListener downloadGameRegionListener = new DownloadListener() {
			@Override
			public void onDownloadFailed() {
				// The md5 file may already be the new one: without it the next run downloads again.
				new File(getMd5Filepath()).delete();
				// downloadFile catches only IOException, so this exception rises to the thread's
				// run method.
				throw new RuntimeException("下载gameregion文件失败。");
			}

			@Override
			public void onDownloadOK(String url, String filepath) {
				Log.d(tag, "");
				String mdfilepath = getGameregionFilepath();
				File md5file = new File(mdfilepath);
				File file = new File(filepath);

				// Parsing happens before the move, so gameregionConfig holds the new data even if
				// the move or copy fails.
				boolean success = readGameRegion(filepath);
				boolean renamed = file.renameTo(md5file);
				if(!renamed){//如果重命名（move）出错，则进行文件的搬运（复制）
					OutputStream os = null;
					InputStream is = null;
					try {
						if (!md5file.exists()) {
							// a missing target is only created, nothing is copied into it
							md5file.createNewFile();
						} else {
							// The fallback copy overwrites the existing target in 8 KB chunks.
							// Errors are only logged and do not fail the load.
							os = new FileOutputStream(md5file);
							is=new FileInputStream(file);
							int r = 0;
							byte[] buffer=new byte[8192];
							while( (r = is.read(buffer))!=-1){
								os.write(buffer,0,r);
							}
							os.flush();
						}
					} catch (Exception e) {
						Log.e(tag, "复制文件出错。");
						e.printStackTrace();
					}finally{
						try {
							if(os!=null)os.close();
							if(is!=null)is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				// The downloaded file has already been moved or copied, so it sits at the stored
				// path whether or not it parsed.
				if (!success) {
					throw new RuntimeException("下载gameregion成功，但是加载文件失败。");
				}
				Log.d(tag, "");
			}
		};

		downloadFile(urlMd5file, getTmpMd5Filepath(), new DownloadListener() {
			
			@Override
			public void onDownloadOK(String url, String filepath) {
				Log.d(tag, "");
				String md5pathCur = getMd5Filepath();
				// readFromMd5file returns "" for a missing file, so a first run never matches.
				String md5desBefore = readFromMd5file(md5pathCur);
				String md5desFilter = readFromMd5file(filepath);

			    // A blank new md5 never counts as a match. For example, stored "abc" and new "abc"
			    // reuse the local file, while "" and "" force a download.
			    if (md5desFilter.equals(md5desBefore)&&!"".equals(md5desFilter)) {
					String regionPath = getGameregionFilepath();
					boolean gameRegionReadSucc = readGameRegion(regionPath);
					if(!gameRegionReadSucc){
						Log.d(tag, "新旧md5文件相等，加载原来的gameregion失败，将进行新的gameregion文件下载。");
						// The md5 values are equal, but the stored region file is missing or does
						// not parse.
						downloadGameRegion(downloadGameRegionListener);
					}else{
						Log.d(tag, "新旧md5文件相等，加载原来的gameregion成功。");
					}
				} else {
					// The rename runs while the log text is built, so the new md5 is stored before
					// the region download begins.
					Log.w(tag, "新旧md5文件不相等，将要下载新的gameregion文件。下载新的md5文件覆盖旧的md5文件结果="+new File(filepath).renameTo(new File(getMd5Filepath())));
					downloadGameRegion(downloadGameRegionListener);
				}
			}
			
			@Override
			public void onDownloadFailed() {
				Log.d(tag, "md5 文件 onDownloadFailed");
				// Even when the md5 download fails, a region download is still attempted.
				downloadGameRegion(downloadGameRegionListener);
			}
		});
	}

	/**
	 * Returns the first non-blank line, trimmed. It returns "" when the file is missing, every
	 * line is blank, or reading fails. For example, "\n  abc  \n" gives "abc".
	 */
	final String readFromMd5file(String md5file) {
		String rv = "";
		File file = new File(md5file);
		if (!file.exists()) {
			return rv;
		}
		FileReader reader = null;
		BufferedReader br = null;
		try {
			reader = new FileReader(file);
			br = new BufferedReader(reader, 8192);
			for (String line = br.readLine(); line != null; line = br.readLine()) {
				if (!line.trim().equals("")) {
					rv = line.trim();
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(reader!=null)
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if(br!=null)
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return rv;
	}

	/**
	 * Returns true only when the file exists and parses. A failed parse clears any region config
	 * loaded earlier.
	 */
	final synchronized boolean readGameRegion(String filepath) {
		boolean rv = false;
		File md5file = new File(filepath);
		if (!md5file.exists()) {
			return rv;
		}
		InputStream is = null;
		try {
			is = new FileInputStream(filepath);
			gameregionConfig = GameRegionConfig.load(is);
			rv = true;
		} catch (Exception e) {
			e.printStackTrace();
			gameregionConfig = null;
			rv = false;
		}finally{
			if(is!=null)
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return rv;
	}

	final synchronized void downloadGameRegion(final DownloadListener listener) {
		String urlGameRegion = updateConfig.getUpdateConfig().get("urlDownloadGameRegion");
		String tmpPath = getTmpGameregionFilepath();
		downloadFile(urlGameRegion, tmpPath, listener);
	}

	/**
	 * FileOutputStream truncates an existing file, so each download starts from empty. The
	 * listener is called only after the stream is closed.
	 */
	private synchronized void downloadFile(String url, String filepath, final DownloadListener listener) {
		try {
			final File file = new File(filepath);
			if (!file.exists()) {
				file.createNewFile();
			}
			OutputStream os = new FileOutputStream(file);
			boolean success = AppUtil.download(url, new OutputStreamWriter(os, "utf-8"), "utf-8");
			os.close();
			
			if (success) {
				listener.onDownloadOK(url, filepath);
			} else {
				listener.onDownloadFailed();
			}
		} catch (IOException e) {
			// An IOException from creating, opening or closing the file counts as a failed
			// download.
			listener.onDownloadFailed();
			e.printStackTrace();
		}
	}

}
