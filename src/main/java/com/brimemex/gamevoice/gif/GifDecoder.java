/*
 * Turns a GIF byte stream into animation frames. read buffers the whole stream, parses the header
 * and global palette, then walks the blocks; a graphic control extension sets delay, disposal and
 * transparent index for the next image only. Each image is LZW-decoded by decodeLzw into palette
 * indexes and drawn by readImage onto one shared full-size ARGB canvas, and a copy of that canvas
 * becomes the frame. The shared cursor pos and the per-frame fields are the only links between the
 * steps, so the methods must run in the stream's block order.
 */
package com.brimemex.gamevoice.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a GIF (87a/89a, LZW, interlace, transparency, disposal) into a looping AnimationDrawable
 * with one BitmapDrawable per frame, the form AnimationBitmapDrawablePersistence saves.
 */
public class GifDecoder {
	/**
	 * Floor for a frame's duration in ms; a GIF delay of 0 or 1 (0 or 10 ms) plays as 20 ms.
	 */
	private static final int MIN_DELAY = 20;

	private Context context;

	private byte[] data;
	private int pos;

	private int width;
	private int height;
	private int[] globalTable;
	private int bgIndex;

	// 图形控制扩展，作用于下一帧
	private int delay;
	private int dispose;
	/**
	 * -1 means no transparent index; it goes back to -1 after each image.
	 */
	private int transIndex = -1;

	public GifDecoder(Context context) {
		this.context = context;
	}

	public AnimationDrawable read(InputStream is) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int r;
		while ((r = is.read(buf)) != -1) {
			bos.write(buf, 0, r);
		}
		is.close();
		data = bos.toByteArray();
		pos = 0;

		// 13 bytes is the 6-byte signature and version plus the 7-byte logical screen descriptor;
		// only "GIF" is checked, and pos = 6 skips the version.
		if (data.length < 13 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
			throw new IOException("not a gif");
		}
		pos = 6;
		width = readShort();
		height = readShort();
		int packed = readByte();
		bgIndex = readByte();
		readByte(); // aspect ratio
		if ((packed & 0x80) != 0) {
			// The low three bits n give 2^(n+1) entries, so n = 7 reads a 256-color table of 768
			// bytes.
			globalTable = readColorTable(2 << (packed & 7));
		}

		AnimationDrawable drawable = new AnimationDrawable();
		drawable.setOneShot(false);
		int[] canvas = new int[width * height];
		int[] previous = null;
		boolean done = false;
		while (!done && pos < data.length) {
			int code = readByte();
			switch (code) {
			case 0x21: // extension
				int label = readByte();
				if (label == 0xF9) {
					readByte(); // block size
					int gpacked = readByte();
					dispose = (gpacked >> 2) & 7;
					// The field counts hundredths of a second, so 5 becomes 50 ms.
					delay = readShort() * 10;
					int t = readByte();
					transIndex = (gpacked & 1) != 0 ? t : -1;
					readByte(); // terminator
				} else {
					skipBlocks();
				}
				break;
			case 0x2C: // image
				// Disposal 3 returns the canvas to its state before this image, so a copy is taken
				// before drawing and put back once the frame has been captured.
				if (dispose == 3) {
					previous = canvas.clone();
				}
				int[] frame = readImage(canvas);
				Bitmap bmp = Bitmap.createBitmap(frame, width, height, Bitmap.Config.ARGB_8888);
				drawable.addFrame(new BitmapDrawable(context.getResources(), bmp), Math.max(delay, MIN_DELAY));
				drawable.setBounds(0, 0, width, height);
				if (dispose == 3 && previous != null) {
					canvas = previous;
				}
				// Control values apply to one image only; an image with no extension before it
				// gets no transparency, delay 0 (played as MIN_DELAY) and disposal 0.
				transIndex = -1;
				delay = 0;
				dispose = 0;
				break;
			case 0x3B: // trailer
				done = true;
				break;
			default:
				// Any unknown block introducer ends parsing; frames read so far are kept.
				done = true;
			}
		}
		if (drawable.getNumberOfFrames() == 0) {
			throw new IOException("gif without frames");
		}
		return drawable;
	}

	/**
	 * Draws one image onto the canvas and returns a copy of the result. Disposal 2 then clears the
	 * image's rectangle on the canvas for the next frame.
	 */
	private int[] readImage(int[] canvas) throws IOException {
		int ix = readShort();
		int iy = readShort();
		int iw = readShort();
		int ih = readShort();
		int packed = readByte();
		int[] table = globalTable;
		// A local color table replaces the global one for this image only.
		if ((packed & 0x80) != 0) {
			table = readColorTable(2 << (packed & 7));
		}
		if (table == null) {
			throw new IOException("gif without color table");
		}
		boolean interlace = (packed & 0x40) != 0;
		// LZW output is in stream order, so pixels are indexed by the stream row i while row holds
		// the screen row.
		byte[] pixels = decodeLzw(iw * ih);

		int pass = 0;
		int inc = interlace ? 8 : 1;
		int line = 0;
		for (int i = 0; i < ih; i++) {
			int row = i;
			if (interlace) {
				// Interlaced passes start at rows 0, 4, 2 and 1 with steps 8, 8, 4 and 2; for ih =
				// 10 the rows come out as 0, 8, 4, 2, 6, 1, 3, 5, 7, 9.
				while (line >= ih && pass < 3) {
					pass++;
					line = pass == 1 ? 4 : (pass == 2 ? 2 : 1);
					inc = pass == 1 ? 8 : (pass == 2 ? 4 : 2);
				}
				row = line;
				line += inc;
			}
			int y = iy + row;
			// Rows and columns beyond the logical screen are dropped.
			if (y >= height)
				continue;
			for (int j = 0; j < iw; j++) {
				int x = ix + j;
				if (x >= width)
					continue;
				int index = pixels[i * iw + j] & 0xFF;
				// Transparent pixels and indexes past the table leave the canvas pixel from
				// earlier frames.
				if (index != transIndex && index < table.length) {
					canvas[y * width + x] = table[index];
				}
			}
		}
		int[] frame = canvas.clone();
		if (dispose == 2) {
			// Disposal 2 fills with the global background color only when the image has no
			// transparency; otherwise it fills with 0, fully transparent.
			int bg = (transIndex == -1 && globalTable != null && bgIndex < globalTable.length) ? globalTable[bgIndex] : 0;
			for (int y = iy; y < Math.min(iy + ih, height); y++) {
				for (int x = ix; x < Math.min(ix + iw, width); x++) {
					canvas[y * width + x] = bg;
				}
			}
		}
		return frame;
	}

	/**
	 * LZW 解码，结果为颜色表下标；数据不足时余下像素为0。
	 */
	private byte[] decodeLzw(int npix) throws IOException {
		byte[] out = new byte[npix];
		int minCodeSize = readByte();
		// With minCodeSize 8 the clear code is 256, the end code 257, the first new code 258, and
		// codes start 9 bits wide.
		int clear = 1 << minCodeSize;
		int eoi = clear + 1;
		short[] prefix = new short[4096];
		byte[] suffix = new byte[4096];
		// A chain can hold up to 4096 entries, plus one byte for the code-not-yet-defined case.
		byte[] stack = new byte[4097];

		int codeSize = minCodeSize + 1;
		int codeMask = (1 << codeSize) - 1;
		int available = clear + 2;
		int old = -1;
		int first = 0;
		for (int c = 0; c < clear; c++) {
			suffix[c] = (byte) c;
		}

		int bits = 0;
		int datum = 0;
		int count = 0;
		int op = 0;
		boolean end = false;
		while (op < npix && !end) {
			// Codes are packed least significant bit first across sub-blocks; count holds the
			// bytes left in the current sub-block, and a zero length byte ends the data.
			while (bits < codeSize) {
				if (count == 0) {
					count = readByte();
					if (count == 0) {
						end = true;
						break;
					}
				}
				datum |= readByte() << bits;
				bits += 8;
				count--;
			}
			if (end)
				break;
			int code = datum & codeMask;
			datum >>= codeSize;
			bits -= codeSize;

			if (code == clear) {
				codeSize = minCodeSize + 1;
				codeMask = (1 << codeSize) - 1;
				available = clear + 2;
				old = -1;
				continue;
			}
			if (code == eoi) {
				break;
			}
			if (old == -1) {
				out[op++] = suffix[code];
				old = code;
				first = code;
				continue;
			}
			int in = code;
			int sp = 0;
			// A code not yet in the table decodes as old's string followed by that string's own
			// first byte.
			if (code >= available) {
				stack[sp++] = (byte) first;
				code = old;
			}
			// The prefix chain is walked back to a root code, pushing suffixes, so the string pops
			// off the stack in forward order.
			while (code >= clear) {
				stack[sp++] = suffix[code];
				code = prefix[code];
			}
			first = suffix[code] & 0xFF;
			stack[sp++] = (byte) first;
			// The new entry is old's string plus the first byte of the current one; the table
			// stops at 4096 entries and codes then stay 12 bits wide.
			if (available < 4096) {
				prefix[available] = (short) old;
				suffix[available] = (byte) first;
				available++;
				// Code width grows when the next free code reaches a power of two; for example,
				// available 512 at 9 bits gives 10-bit codes and mask 1023.
				if ((available & codeMask) == 0 && available < 4096) {
					codeSize++;
					codeMask += available;
				}
			}
			old = in;
			while (sp > 0 && op < npix) {
				out[op++] = stack[--sp];
			}
		}
		// 跳过剩余的数据子块
		if (!end) {
			// After the pixels are filled or the end code is read, the rest of the current
			// sub-block and all later sub-blocks up to the terminator are skipped, so pos lands on
			// the next block.
			pos += count;
			skipBlocks();
		}
		return out;
	}

	private int[] readColorTable(int ncolors) throws IOException {
		int[] table = new int[ncolors];
		for (int i = 0; i < ncolors; i++) {
			int r = readByte();
			int g = readByte();
			int b = readByte();
			// Alpha is always FF, so table colors are opaque.
			table[i] = 0xFF000000 | (r << 16) | (g << 8) | b;
		}
		return table;
	}

	private void skipBlocks() throws IOException {
		int size;
		// Skips length-prefixed sub-blocks and consumes the zero-length terminator.
		while ((size = readByte()) > 0) {
			pos += size;
		}
	}

	private int readByte() throws IOException {
		if (pos >= data.length) {
			throw new IOException("gif truncated");
		}
		return data[pos++] & 0xFF;
	}

	private int readShort() throws IOException {
		// Little-endian: the low byte comes first.
		return readByte() | (readByte() << 8);
	}
}
