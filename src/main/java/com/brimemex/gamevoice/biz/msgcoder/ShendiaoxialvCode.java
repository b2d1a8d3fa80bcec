/*
 * Turns this game's chat markup into displayable text. Each of toText, toBitmap and toAnimation
 * first runs the text filter, which replaces each text tag with its t value. The result then goes
 * to the base class, whose face filters set up here swap each face tag for an ImageSpan, a
 * bracketed description or an animation. Face ids are looked up through to in the face groups of
 * game id 26.
 */
package com.brimemex.gamevoice.biz.msgcoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

import com.brimemex.gamevoice.app.AppUtil;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.config.GameFaceConfig;

/**
 * 神雕侠侣
 * 表情是 &lt;E e="表情id"&gt;&lt;/E&gt;，表情以外的文字是 &lt;T t="文字" c="颜色"&gt;&lt;/T&gt;
 * (见 AbsChatActivity.sdxlTextPack)。
 */
public class ShendiaoxialvCode extends DefaultGameMessageCode implements AnimationDrawableCode.IFaceStringToFace {

	private static final String REGEXP_SDXL_FACE = "<E\\s+e\\s*=\\s*['\"]\\d+['\"]\\s*>\\s*<\\s*/E\\s*>";
	private static final String REGEXP_SDXL_TEXT = "<T\\s+t\\s*=\\s*\"[^\"]*\"(\\s+c\\s*=\\s*['\"]\\w*['\"])?\\s*>\\s*<\\s*/T\\s*>";

	protected GTMessageFilter text;

	public ShendiaoxialvCode(Context context) {
		text = new GTMessageFilter(REGEXP_SDXL_TEXT) {

			@Override
			public Object filt(final CharSequence message) {
				// Takes what lies between the first two double quotes: <T t="hi" c="red"></T>
				// gives hi. The pattern allows no quote inside t, so the second quote ends the
				// value.
				String s = message.toString();
				int start = s.indexOf("\"") + 1;
				return s.substring(start, s.indexOf("\"", start));
			}
		};
		face = new GTMessageFilter(REGEXP_SDXL_FACE) {

			@Override
			public Object filt(final CharSequence message) {
				ImageSpan imageSpan = null;
				GameFaceConfig.Face f = to(message);
				if (f != null) {
					Bitmap b = AppUtil.decodeMFromAsserts(f.path, BaseApplication.app());
					imageSpan = new ImageSpan(b, ImageSpan.ALIGN_BASELINE);
				}
				return imageSpan;
			}
		};
		facetext = new GTMessageFilter(REGEXP_SDXL_FACE) {

			@Override
			public Object filt(final CharSequence message) {
				GameFaceConfig.Face f = to(message);
				return f != null ? "[" + f.desc + "]" : null;
			}
		};
		faceAnimation = new AnimationDrawableCode.FaceAnimation(REGEXP_SDXL_FACE, context, this);
	}

	/**
	 * 表情标签里只有表情id，在本游戏的各表情组里查找。
	 */
	@Override
	public GameFaceConfig.Face to(CharSequence c) {
		String s = c.toString();
		int start = s.indexOf("=") + 1;
		// From <E e='12'></E>, the text between the first '=' and the first '>' is '12', and
		// dropping non-digits leaves 12. The face pattern requires a digit, so the id is never
		// empty for a matched tag. Groups are tried in file order, and the first that holds the id
		// wins.
		String id = s.substring(start, s.indexOf(">")).replaceAll("[^0-9]", "");
		GameFaceConfig config = BaseApplication.app().configData.gamefaceConfig;
		for (GameFaceConfig.FaceGroup group : config.getFaceGroups(getGameid())) {
			GameFaceConfig.Face f = config.getBmp(getGameid(), group.id.groupid, Integer.valueOf(id));
			if (f != null)
				return f;
		}
		return null;
	}

	@Override
	public CharSequence toAnimation(CharSequence c) {
		return super.toAnimation(text.doFilt(c));
	}

	@Override
	public CharSequence toBitmap(CharSequence c) {
		return super.toBitmap(text.doFilt(c));
	}

	@Override
	public CharSequence toText(CharSequence c) {
		return super.toText(text.doFilt(c));
	}

	@Override
	public byte getGameid() {
		return 26;
	}
}
