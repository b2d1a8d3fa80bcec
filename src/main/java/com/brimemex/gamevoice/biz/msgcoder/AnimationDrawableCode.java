/*
 * Renders a face code as an animated image span and caches the decoded animation on external
 * storage. FaceAnimation asks its IFaceStringToFace for the matched face. It loads the cached
 * animation if one exists, or else decodes the GIF from assets and saves it. The resulting
 * ImageSpan goes back to GTMessageFilter.doFilt to lay over the match.
 */
package com.brimemex.gamevoice.biz.msgcoder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.style.ImageSpan;
import android.util.Log;

import com.brimemex.gamevoice.app.AppUtil;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.config.GameFaceConfig;
import com.brimemex.gamevoice.gif.AnimationBitmapDrawablePersistence;
import com.brimemex.gamevoice.gif.GifDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class AnimationDrawableCode {

    /**
     * 表情编码解释，用于ImageSpan
     */
    public interface IFaceStringToFace {

        GameFaceConfig.Face to(CharSequence c);

    }

    public static class FaceAnimation extends GTMessageFilter {
        String tag = "FaceAnimation";
        private IFaceStringToFace faceConverter;
        private Context context;

        public FaceAnimation(String regExpress, Context context, IFaceStringToFace faceConverter) {
            super(regExpress);
            this.context = context;
            this.faceConverter = faceConverter;
        }

        @Override
        public Object filt(CharSequence c) {
            Object result = c;
            GameFaceConfig.Face f = faceConverter.to(c);
            if (f != null) {
                // The cache file is keyed by game id, group id and face id under the external
                // common/face folder, so a later call for the same face reads the saved decode
                // instead of the GIF.
                String path = AppUtil.getExternalFilepath(context, "common/face") + "/" + f.facegroupid.gameid + "/" + f.facegroupid.groupid + "/" + f.id + "";
                File fn = new File(path);
                try {
                    AnimationDrawable o = null;
                    if (fn.exists()) {
                        FileInputStream fi = new FileInputStream(fn);
                        Log.d(tag, "read gif decoded files...");
                        o = AnimationBitmapDrawablePersistence.readAnimationDrawable(fi, context);
                    } else {
                        BaseApplication app = BaseApplication.app();
                        // Locking on the application object and checking again means two threads
                        // that both missed the cache do not both decode and write the file; the
                        // second one reads what the first saved.
                        synchronized (app) {
                            if (fn.exists()) {
                                FileInputStream fi = new FileInputStream(fn);
                                o = AnimationBitmapDrawablePersistence.readAnimationDrawable(fi, context);
                            } else {
                                o = (AnimationDrawable) new GifDecoder(context).read(context.getAssets().open(f.path));
                                Log.d(tag, "save gif decoded files...");
                                if (!fn.getParentFile().exists()) {
                                    fn.getParentFile().mkdirs();
                                }
                                FileOutputStream fs = new FileOutputStream(fn);
                                AnimationBitmapDrawablePersistence.saveAnimationDrawable(o, fs);
                            }
                        }
                    }
                    result = new ImageSpan(o);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (fn.exists())
                        fn.delete();
                }
            }

            return result;
        }

    }
}
