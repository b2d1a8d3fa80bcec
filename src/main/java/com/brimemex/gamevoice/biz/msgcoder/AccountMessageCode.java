/*
 * Turns account face codes in message text into image spans, animated spans or bracketed text. The
 * constructor builds three filters that scan for REGEXP_FACE through GTMessageFilter.doFilt. Two
 * of them call back into to(); the text filter parses the match itself. toAnimation, toBitmap and
 * toText each drop an optional three-character header and then run one filter. Faces are looked up
 * in the application's face config with the fixed byte 24.
 */
package com.brimemex.gamevoice.biz.msgcoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

import com.brimemex.gamevoice.app.AppUtil;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.config.GameFaceConfig;

public class AccountMessageCode implements AnimationDrawableCode.IFaceStringToFace, ICode {
    private GTMessageFilter face;
    private GTMessageFilter facetext;
    private GTMessageFilter faceAnimation;
    public static final String ACCOUNT_FACE_START = "";
    public static final String ACCOUNT_FACE_END = "";
    public static final int cFontHead = 1;
    public static final int cFontHeadLength = 3;
    /**
     * Matches the opening private-use marker, one or more characters that are neither marker, then
     * the closing marker. to() and FaceTextFiter strip exactly one character from each end to
     * reach the inner text.
     */
    public static String REGEXP_FACE = "\uE000[^\uE000\uE3FF]+\uE3FF";
    public static String REGEXP_BIGFACE_ALL = ACCOUNT_FACE_START + REGEXP_FACE + ACCOUNT_FACE_END;

    private Context context;

    public AccountMessageCode(Context context) {
        face = new FaceFiter(this, REGEXP_FACE);
        facetext = new FaceTextFiter(this, REGEXP_FACE);
        faceAnimation = new AnimationDrawableCode.FaceAnimation(REGEXP_FACE, context, this);
        this.context = context;
    }

    public static final boolean isBigFace(CharSequence c) {
        return c != null && c.toString().matches(REGEXP_BIGFACE_ALL);
    }


    @Override
    @Deprecated
    public CharSequence encode(CharSequence source) {
        return null;
    }


    @Override
    public GameFaceConfig.Face to(CharSequence text) {
        GameFaceConfig.Face f;
        // Dropping the two markers needs at least two characters. Inner text with no colon is
        // looked up as a description. Otherwise it is group:id with an optional third part, e.g.
        // inner 3:7:smile looks up group 3, face 7. A non-numeric group or id makes
        // Integer.valueOf throw.
        String c = text.subSequence(1, text.length() - 1).toString();
        BaseApplication app = BaseApplication.app();
        if (c.indexOf(":") == -1) {
            f = app.configData.gamefaceConfig.getBmpByDesc((byte) 24, 0, c);
        } else {
            String[] is = c.split(":");
            int groupid = Integer.valueOf(is[0]);
            int id = Integer.valueOf(is[1]);
            // unused, and a code may leave it out
            String desc = is.length > 2 ? is[2] : null;
            f = app.configData.gamefaceConfig.getBmp((byte) 24, groupid, id);
        }
        return f;
    }


    @Override
    public CharSequence toAnimation(CharSequence c) {
        // A first character in U+0100 to U+01FF has high byte 1, equal to cFontHead, and marks a
        // header; e.g. U+0105 >> 8 is 1, so the first three characters are cut before filtering.
        if (((c.charAt(0)) >> 8) == cFontHead) {
            c = c.subSequence(cFontHeadLength, c.length());
        }
        return faceAnimation.doFilt(c);
    }

    @Override
    public CharSequence toBitmap(CharSequence c) {
        if (((c.charAt(0)) >> 8) == cFontHead) {
            c = c.subSequence(cFontHeadLength, c.length());
        }
        return face.doFilt(c);
    }


    @Override
    public CharSequence toText(CharSequence c) {
        if (((c.charAt(0)) >> 8) == cFontHead) {
            c = c.subSequence(cFontHeadLength, c.length());
        }
        return facetext.doFilt(c);
    }

    static class FaceFiter extends GTMessageFilter {
        private final AccountMessageCode owner;

        public FaceFiter(AccountMessageCode owner, String REGEXP_FACE) {
            super(REGEXP_FACE);
            this.owner = owner;
        }

        @Override
        public Object filt(CharSequence c) {
            Bitmap b = null;
            GameFaceConfig.Face f = owner.to(c);
            if (f != null) {
                b = AppUtil.decodeMFromAsserts(f.path, BaseApplication.app());
            }
            // Returning the matched text makes doFilt replace the match with itself, so an unknown
            // face or failed decode leaves the code visible. An ImageSpan is laid over the code
            // without changing its text.
            return b != null ? new ImageSpan(b, ImageSpan.ALIGN_BASELINE) : c;
        }
    }

    static class FaceTextFiter extends GTMessageFilter {
        private final AccountMessageCode owner;

        public FaceTextFiter(AccountMessageCode owner, String REGEXP_FACE) {
            super(REGEXP_FACE);
            this.owner = owner;
        }

        @Override
        public Object filt(CharSequence c) {
            // Uses only the match, not the config: exactly three colon parts show the third, e.g.
            // inner 1:2:smile gives [smile]; any other count shows the whole inner text, so 1:2
            // gives [1:2].
            String desc = c.subSequence(1, c.length() - 1).toString();
            String[] facegroup = desc.split(":");
            if (facegroup.length == 3) {
                c = "[" + facegroup[2] + "]";
            } else
                c = "[" + desc + "]";
            return c;
        }
    }


}
