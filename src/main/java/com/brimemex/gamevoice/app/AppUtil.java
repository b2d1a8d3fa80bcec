/*
 * Static helpers used across the app: network checks, bitmap decoding and graying, app storage
 * paths, int/byte and Java-serialization conversions, HTTP downloads with two-second timeouts,
 * random strings, and typed access to one private SharedPreferences file. The preference, game-id
 * and game-name helpers reach the running BaseApplication through its static app() accessor. They
 * work only after its onCreate has set that instance, and the game lookups also need its
 * configData loaded. Helpers that do I/O catch their exceptions, print the stack trace, and report
 * failure by returning null or false instead of throwing.
 */
package com.brimemex.gamevoice.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.config.GameConfig.GameConfigData;
import com.brimemex.gamevoice.config.GameRegionConfig.GameZone;
import com.brimemex.gamevoice.proxy.IMessagePoster;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;

public class AppUtil {

    private static final String tag = "GTUtil";
    
    public static final String APP_NAME = "gt";
    
    /**
     * Name of the SharedPreferences file shared by every savePreference, getPreference and
     * removePreference overload.
     */
    public static final String GT_PUBLIC_FILE = "gtpublicdata";
    // key
    public static final String KEY_LOGINED_STATUS = "KEY_LOGINED_STATUS";
    public static final String KEY_LOGINED_USERNAME = "LOGINED_USERNAME"; // 当前登陆的用户名

    /**
     * True only when an active network exists and reports itself connected. A missing
     * ConnectivityManager or no active network both give false.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected()) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Looser than isConnected: it also returns true while the active network is still connecting,
     * so the link may not carry data yet.
     */
    public static boolean isConnectedOrConnecting(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnectedOrConnecting()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取assets目录下的图片资源
     */
    public static final Bitmap decodeMFromAsserts(String url, Context context) {
        // 从assets目录下的图片资源
        Bitmap bt = null;
        InputStream imgStream = null;
        try {
            AssetManager assetManager = context.getAssets();
            imgStream = assetManager.open(url);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Setting both densities to the default (160 dpi) makes the decoder skip density
            // scaling, so the bitmap keeps the asset's pixel size.
            options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
            options.inTargetDensity = DisplayMetrics.DENSITY_DEFAULT;
            // These flags let older Android releases reclaim the pixel memory; newer releases
            // ignore them.
            options.inPurgeable = true;
            options.inInputShareable = true;

            // decodeStream returns null for data it can't decode. A missing asset throws in open,
            // is caught below, and also ends in a null result.
            bt = BitmapFactory.decodeStream(imgStream, null, options);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(imgStream != null)
                try {
                    imgStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return bt;
    }

    public static final String getExternalFilepath(Context context, String p) {
        // The result is always treated as a directory and created with its parents. Null is
        // returned only when it doesn't exist and mkdirs fails.
        String path = Environment.getExternalStorageDirectory() + "/pwrd/"+AppUtil.APP_NAME+"/" + p;
        File ff = new File(path);
        if (!ff.exists() && !ff.mkdirs()) {
            return null;
        }
        return path;
    }

    public static final String getInternalFilepath(Context context, String p) {
        // Same scheme as getExternalFilepath, but under the app's private files directory, which
        // needs no storage permission.
        String path = context.getFilesDir().getAbsolutePath() + "/" + p;
        File ff = new File(path);
        if (!ff.exists() && !ff.mkdirs()) {
            return null;
        }
        return path;
    }

    public static String getConfigPath(Context context) {
        // Can return null if the internal "common" directory can't be created.
        return getInternalFilepath(context, "common");
    }

    /**
     * Reads the first four bytes as a big-endian int, e.g. {0x00,0x00,0x01,0x02} gives 0x0102 =
     * 258. The 0xFF mask stops negative bytes from sign-extending, and b must hold at least four
     * elements.
     */
    public static int byteArrayToInt(byte[] b) {
        int intValue = 0;
        for (int i = 0; i < 4; i++) {
            intValue += (b[i] & 0xFF) << (8 * (3 - i));
        }
        return intValue;
    }

    /**
     * Inverse of byteArrayToInt, most significant byte first, e.g. 258 gives {0,0,1,2}. Negative
     * values round-trip through two's complement.
     */
    public static byte[] intToByteArray(int a) {
        return new byte[] {
                (byte) ((a >> 24) & 0xFF), (byte) ((a >> 16) & 0xFF), (byte) ((a >> 8) & 0xFF),
                (byte) (a & 0xFF)
        };
    }

    /**
     * 转换成字节流
     */
    public static byte[] toByteArray(Object obj) {
        // Java-serializes obj and returns null if writing fails, e.g. when obj or something it
        // references is not Serializable (NotSerializableException is an IOException).
        byte[] bytes = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            // flush pushes block data still buffered in the object stream into bos before its
            // bytes are copied out.
            oos.flush();
            bytes = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }

    /**
     * 转换成 Object
     */
    public static Object toObject(byte[] bytes) {
        // Reverse of toByteArray: corrupt data or a class missing from the classpath yields null.
        // bytes itself must be non-null, because only IOException and ClassNotFoundException are
        // caught.
        Object obj = null;
        ByteArrayInputStream bis = null;
        ObjectInputStream ois = null;
        try {
            bis = new ByteArrayInputStream(bytes);
            ois = new ObjectInputStream(bis);
            obj = ois.readObject();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return obj;
    }

    /**
     * Writes the whole GET response body into ostream and returns true; any exception (bad URL,
     * timeout, I/O) makes it return false.
     */
    public static final boolean download(String fileUrl, OutputStream ostream) {
        Log.d(tag, "准备下载文件:" + fileUrl);
        
        HttpParams params = new BasicHttpParams();
        // Both limits are 2000 ms. SO_TIMEOUT bounds each wait for data, not the whole transfer,
        // so a slow but steady download can run longer.
        params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 2000);
        params.setParameter(CoreConnectionPNames.SO_TIMEOUT, 2000);
        
        HttpClient httpClient = new DefaultHttpClient(params);
        HttpResponse res = null;
        HttpGet req = new HttpGet(fileUrl);
        try {
            res = httpClient.execute(req);
            HttpEntity entity = res.getEntity();
            entity.writeTo(ostream);

            Log.d(tag, "下载文件完成 OK");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(tag, "下载文件完成 Failed");
            return false;
        } finally {

            // ostream is flushed and closed here whether or not the download worked, so callers
            // cannot keep writing to it.
            try {
                ostream.flush();
                ostream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // Each call builds its own client, so shutting down its connection manager
                // releases that client's connections.
                httpClient.getConnectionManager().shutdown();
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
    }

    /**
     * 按行读取下载内容并写入 writer，chartset 为 null 时使用默认编码
     */
    public static final boolean download(String fileUrl, OutputStreamWriter writer,
            final String chartset) {
        // Uses the same timeouts and cleanup as the stream version. The writer is flushed and
        // closed in finally, and any failure falls through to return false.
        Log.d(tag, "准备下载文件:" + fileUrl);
        
        HttpParams params = new BasicHttpParams();
        params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 2000);
        params.setParameter(CoreConnectionPNames.SO_TIMEOUT, 2000);
        
        HttpClient httpClient = new DefaultHttpClient(params);
        HttpResponse res = null;
        HttpGet req = new HttpGet(fileUrl);
        try {
            res = httpClient.execute(req);
            HttpEntity entity = res.getEntity();
            InputStream is = entity.getContent();
            InputStreamReader inputReader = null;
            if (chartset == null) {
                inputReader = new InputStreamReader(is);
            } else {
                inputReader = new InputStreamReader(is, chartset);
            }
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            // readLine drops line terminators and nothing re-adds them, so lines are joined, e.g.
            // "a\nb" is written as "ab".
            while ((line = bufReader.readLine()) != null)
                writer.write(line);
            // Closing the reader also closes the entity's content stream beneath it.
            inputReader.close();

            Log.d(tag, "下载文件完成 OK");
            return true;
        } catch (Exception e) {
            Log.e(tag, "下载文件完成 Failed");
            e.printStackTrace();
        } finally {

            try {
                writer.flush();
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                httpClient.getConnectionManager().shutdown();
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }

        return false;
    }

    public static final String genRandomString(int length) {
        // Draws each character uniformly from these 62 digits and ASCII letters. A length of zero
        // or less gives an empty string.
        String base = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuffer sb = new StringBuffer();
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            sb.append(base.charAt(random.nextInt(base.length())));
        }
        return sb.toString();
    }

    public static Bitmap imgCompress(int dst_w, int dst_h, String img) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // First pass reads only the image dimensions into outWidth/outHeight; the second pass
        // decodes the pixels.
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(img, newOpts);// 此时返回bm为空
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        Log.d(tag, String.format("photo init w=%d h=%d", w, h));

        int max_d = Math.max(dst_h, dst_w);
        int min_d = Math.min(dst_h, dst_w);
        int max_s = Math.max(w, h);
        int min_s = Math.min(w, h);

        // Long side is compared with long side and short with short, so orientation doesn't
        // matter. E.g. a 4000x3000 photo for an 800x600 target gives 4000/800=5 and 3000/600=5, so
        // the sample size is 5. The decoder rounds that down to a power of two, 4.
        int ratioWidth = max_s / max_d;
        int ratioHeight = min_s / min_d;

        // 取较大的比例作为采样率
        int ratio = Math.max(ratioWidth, ratioHeight);
        newOpts.inJustDecodeBounds = false;// 设置成false，真正解码图片
        // A ratio of 0 or 1, as when the image is already smaller than the target, decodes at full
        // size; the image is never scaled up.
        newOpts.inSampleSize = ratio;// 设置为压缩比例
        newOpts.inPurgeable = true;
        return BitmapFactory.decodeFile(img, newOpts);
    }

    public static Bitmap getGray(Bitmap bitmap) {
        // Draws the source through a zero-saturation color matrix into a new bitmap of the same
        // size, leaving the source untouched. RGB_565 has no alpha channel, so transparency is
        // lost.
        Bitmap mybitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.RGB_565);// 设置位图的宽高
        Canvas canvas = new Canvas(mybitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        // 构造一个颜色过滤器，主要用于这里的调色，处理颜色变化
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(colorFilter);// 使用颜色过滤
        canvas.drawBitmap(bitmap, 0, 0, paint);// 重绘图像
        return mybitmap;
    }

    /*
     * 判断是否可见
     */
    public static boolean isExternalVisible(Context context) {
        boolean exists = false;
        boolean readable = false;
        // Returns true only for MEDIA_MOUNTED; a read-only mount, removed media or any other state
        // gives false.
        String state = Environment.getExternalStorageState();
        
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            exists = readable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            exists = true;
            readable = false;
        }

        if( exists == false || readable == false )
            return false;
        
        return true;
    }
    
    // 获取星座
    public static String getConstellation(int month, int day, Context context) {
        Log.d(tag, "month="+month+";day="+day);
            // Each table entry is the cutoff day for that month. Earlier days belong to the
            // previous month's entry, so month is decremented. E.g. month=1, day=10 gives index 0;
            // month=1, day=25 gives index 1; month=12, day=25 gives 12 % 12 = 0.
            if (month > 0  && day < new int[] { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 }[month - 1])//边界时
                month -= 1;
            int index = month % 12;
            String[] array = context.getResources().getStringArray(R.array.constellation_names);
            // R.array.constellation_names must hold 12 names, with index 0 for the period that
            // spans the December and January cutoffs. A negative index maps to 0.
            return array[index < 0 || index > 11 ? 0 : index];
    }
    
    /**
     * commit() writes synchronously and blocks the calling thread until the file is saved. All
     * overloads share one file, so a key must keep a single type.
     */
    public static void savePreference(String tag, int v) {
        SharedPreferences sp = BaseApplication.app().getSharedPreferences(GT_PUBLIC_FILE, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt(tag, v);
        editor.commit();
    }
    
    public static void savePreference(String tag, long v) {
        SharedPreferences sp = BaseApplication.app().getSharedPreferences(GT_PUBLIC_FILE, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putLong(tag, v);
        editor.commit();
    }
    
    public static void savePreference(String tag, String v) {
        SharedPreferences sp = BaseApplication.app().getSharedPreferences(GT_PUBLIC_FILE, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(tag, v);
        editor.commit();
    }
    
    public static void removePreference(String tag) {
        SharedPreferences sp = BaseApplication.app().getSharedPreferences(GT_PUBLIC_FILE, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.remove(tag);
        editor.commit();
    }
    
    /**
     * def comes back when the key is absent. A key stored with another type throws
     * ClassCastException.
     */
    public static int getPreference(String tag, int def) {
        SharedPreferences sp = BaseApplication.app().getSharedPreferences(GT_PUBLIC_FILE, Context.MODE_PRIVATE);
        int value = sp.getInt(tag, def);
        return value;
    }
    
    /**
     * Callers must pass a long default such as 0L; an int literal selects the int overload
     * instead.
     */
    public static long getPreference(String tag, long def) {
        SharedPreferences sp = BaseApplication.app().getSharedPreferences(GT_PUBLIC_FILE, Context.MODE_PRIVATE);
        long value = sp.getLong(tag, def);
        return value;
    }
    
    /**
     * The String default can be null, in which case null is returned for an absent key.
     */
    public static String getPreference(String tag, String def) {
        SharedPreferences sp = BaseApplication.app().getSharedPreferences(GT_PUBLIC_FILE, Context.MODE_PRIVATE);
        String value = sp.getString(tag, def);
        return value;
    }
    
    public static final PackageInfo getPackageInfo(Context ctx) {
        // 获取packagemanager的实例
        PackageManager packageManager = ctx.getPackageManager();
        // 获取当前应用的包信息
        PackageInfo packInfo = null;
        try {
            // Looks up this app's own package name, so the caught NameNotFoundException, and a
            // null result, should not occur in practice.
            packInfo = packageManager.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo;
    }
    
    public static byte getGameID(int zoneid) {
        // Returns -1 when zoneid has no zone in the region config.
        GameZone zone = BaseApplication.app().configData.gameregionConfig.data.get(zoneid);
        if(zone != null) {
            return zone.gameid;
        }
        return -1;
    }
    
    /**
     * Covers the IMessagePoster constants and the literal codes 2, 3, 4, 5 and 11. Any other code
     * returns null, so callers must handle a missing tip.
     */
    public static String getTip(Context ctx, int errno) {
        int strres = 0;
        switch (errno) {
        case IMessagePoster.ERR_LOGIN_NETERROR:
            strres = R.string.error2002;
            break;
        case IMessagePoster.ERR_LOGIN_NOAUTOLOGINACCOUNT:
            strres = R.string.error2010;
            break;
        case 2:
            strres = R.string.error2;
            break;
        case 3:
            strres = R.string.error3;
            break;
        case 4:
            strres = R.string.error4;
            break;
        case 11:
            strres = R.string.error11;
            break;
        case 5:
            strres = R.string.error5;
            break;
        case IMessagePoster.ERR_CONFIGLOAD_ERROR:
            strres = R.string.error2007;
            break;
        default:
            break;
        }
        
        if(strres != 0) {
           return ctx.getString(strres);
        }
        return null;
    }  
    
    public static String getGamename(byte gameid, String def) {
        // def is returned when the game config has no entry for gameid.
        GameConfigData gmd = (GameConfigData)BaseApplication.app().configData.gameConfig.data.get(gameid);
        if(gmd!=null) {
            return gmd.name;
        }
        return def;
    }
    
    public static int getHeadResourceId(byte gameid) {
        // Only these four game ids have their own head image; every other id falls back to
        // default_head.
        switch (gameid) {
        case 28:
            return R.drawable.lol_head;
        case 10:
            return R.drawable.dotahead;
        case 11:
            return R.drawable.war3_head;
        case 26:
            return R.drawable.wow_head;
        default:
            return R.drawable.default_head;
        }
    }
}
