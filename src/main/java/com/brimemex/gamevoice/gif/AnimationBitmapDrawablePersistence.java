/*
 * Writes an AnimationDrawable to a stream and reads it back. The layout is a frame count, then one
 * duration per frame, then for each frame a byte length followed by PNG bytes. Integers are 4
 * bytes, encoded with AppUtil.intToByteArray and decoded with AppUtil.byteArrayToInt, so writer
 * and reader must use that pair. Reads go through readFully, which loops over short reads and
 * throws EOFException if the stream ends early.
 */
package com.brimemex.gamevoice.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;

import com.brimemex.gamevoice.app.AppUtil;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AnimationBitmapDrawablePersistence {
	@SuppressWarnings("unused")
	private static final String tag = "AnimationBitmapDrawablePersistence";


	/**
	 * Example: 3 frames begin with 4 + 3×4 = 16 header bytes before the first frame's length. The
	 * animation loops, and its bounds end up sized to the last frame.
	 */
	public   static AnimationDrawable readAnimationDrawable(InputStream  is,Context ctx) throws IOException{
		AnimationDrawable drawable = new AnimationDrawable();
		drawable.setOneShot(false);

		// 帧数，然后是每帧的间隔时间
		byte [] buff = new byte [4];
		readFully(is, buff, 0, buff.length);
		int fm_cout= AppUtil.byteArrayToInt(buff);
		int []fms= new int [fm_cout];
		for (int i = 0; i < fms.length; i++) {
			readFully(is, buff, 0, buff.length);
			fms[i]= AppUtil.byteArrayToInt(buff);
		}
		for (int i = 0; i < fm_cout; i++) {
			Bitmap bp= readBitmapDrawable(is);
			drawable.addFrame(new BitmapDrawable(ctx.getResources(), bp), fms[i]);
			drawable.setBounds(0, 0, bp.getWidth(), bp.getHeight());
		}
		return drawable;
	}

	public static  Bitmap readBitmapDrawable(InputStream in) throws IOException {
		byte [] buff = new byte [4];
		readFully(in, buff, 0, buff.length);
		int size;
		size = AppUtil.byteArrayToInt(buff);
		byte buf[] = new byte[size];
		readFully(in, buf, 0, size);

		BitmapFactory.Options opt = new BitmapFactory.Options();
		// Setting the same density for source and target decodes the image at its stored pixel
		// size, without scaling.
		opt.inDensity = DisplayMetrics.DENSITY_DEFAULT;
		opt.inTargetDensity = DisplayMetrics.DENSITY_DEFAULT;
		opt.inPurgeable = true;
		opt.inInputShareable = true;

		return BitmapFactory.decodeByteArray(buf, 0, size, opt);
	}

	private static void readFully(InputStream in, byte[] b, int off, int len) throws IOException {
		while (len > 0) {
			// A read may return fewer bytes than asked for; the loop advances by n until len bytes
			// are in.
			int n = in.read(b, off, len);
			if (n < 0) {
				throw new EOFException();
			}
			off += n;
			len -= n;
		}
	}

	public  static void saveAnimationDrawable(
			AnimationDrawable drawale,OutputStream os ) throws IOException{
		int fc= drawale.getNumberOfFrames();
		os.write(AppUtil.intToByteArray(fc));
//          保存每帧间隔时间
		for (int i = 0; i < fc; i++) {
			os.write(AppUtil.intToByteArray(drawale.getDuration(i)));
		}

		for (int i = 0; i < fc; i++) {
			// Each frame must be a BitmapDrawable, or this cast throws ClassCastException.
			saveBitmapdrawable((BitmapDrawable) drawale.getFrame(i),os);
		}
	}

	public static void saveBitmapdrawable(
			BitmapDrawable bd,
			OutputStream os
	)throws IOException{
		Bitmap bmp = bd.getBitmap();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument does not change the output. Buffering the bytes
		// first gives the length prefix the reader needs.
		bmp.compress(Bitmap.CompressFormat.PNG, 50, baos); //压缩位图
		os.write(AppUtil.intToByteArray(baos.size()));
		os.write(baos.toByteArray());	
	}
}
