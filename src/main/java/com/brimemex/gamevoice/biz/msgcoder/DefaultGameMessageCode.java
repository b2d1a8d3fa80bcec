/*
 * Base for game message codecs that turn embedded codes (faces, goods, skills, missions and
 * coordinates) into spans or plain text. The constructor builds one GTMessageFilter per code kind
 * from the ICode patterns. Each to* method passes the text through the goods, skill, mission and
 * coordinate filters in that order and then a face filter, and each pass works on the previous
 * pass's output. Subclasses supply getGameid, which both face filters use for config lookups, and
 * may assign faceAnimation, which the constructor leaves null.
 */
package com.brimemex.gamevoice.biz.msgcoder;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.brimemex.gamevoice.app.AppUtil;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.config.GameFaceConfig;

public abstract class DefaultGameMessageCode implements ICode {
    protected GTMessageFilter faceAnimation;
    protected GTMessageFilter facetext;
    protected GTMessageFilter face;
    protected GTMessageFilter goods;
    protected GTMessageFilter skill;
    protected GTMessageFilter mission;
    protected GTMessageFilter coordinate;

    public DefaultGameMessageCode() {
        facetext = new DefaultFaceTextFiter(this, REGEXP_FACE);
        face = new DefaultFaceFiter(this, REGEXP_FACE);
        goods = new DefaultGoodsFilter(REGEXP_GOODS);
        skill = new DefaultSkillFilter(REGEXP_SKILL);
        mission = new DefaultMissionFilter(REGEXP_MISSION);
        coordinate = new DefaultCoordinateFilter(REGEXP_COORDINATE);
    }


    @Override
    @Deprecated
    public CharSequence encode(CharSequence source) {
        return null;
    }

    public abstract byte getGameid();


    @Override
    public CharSequence toAnimation(CharSequence c) {
        // The null checks let a subclass drop a code kind; while faceAnimation stays null, face
        // codes are left as raw codes here.
        if (goods != null)
            c = goods.doFilt(c);
        if (skill != null)
            c = skill.doFilt(c);
        if (mission != null)
            c = mission.doFilt(c);
        if (coordinate != null)
            c = coordinate.doFilt(c);
        if (faceAnimation != null)
            c = faceAnimation.doFilt(c);
        return c;
    }

    @Override
    public CharSequence toBitmap(CharSequence c) {
        if (goods != null)
            c = goods.doFilt(c);
        if (skill != null)
            c = skill.doFilt(c);
        if (mission != null)
            c = mission.doFilt(c);
        if (coordinate != null)
            c = coordinate.doFilt(c);
        if (face != null)
            c = face.doFilt(c);
        return c;
    }


    @Override
    public CharSequence toText(CharSequence c) {
        // This method has no null checks, so every filter it uses must be set.
        c = goods.doFilt(c);
        c = skill.doFilt(c);
        c = mission.doFilt(c);
        c = coordinate.doFilt(c);
        c = facetext.doFilt(c);
        return c;
    }

    public static class DefaultCoordinateFilter extends GTMessageFilter {
        public DefaultCoordinateFilter(String REGEXP_COORDINATE) {
            super(REGEXP_COORDINATE);
        }

        /*目前没考虑坐标嵌套在别的里面的情况..*/
        @Override
        public Object filt(CharSequence c) {
            // Keeps the text from the first ( through the first ), which drops the marker and type
            // tag; e.g. a match ending in <4>(12,34) yields (12,34), and doFilt splices that in.
            String s = c.toString();
            int start = s.indexOf("(");
            int end = s.indexOf(")");
            if (start != -1 && end != -1) {
                c = s.substring(start, end + 1);
            }
            return c;
        }
    }

    static class DefaultFaceFiter extends GTMessageFilter {
        private final DefaultGameMessageCode owner;

        public DefaultFaceFiter(DefaultGameMessageCode owner, String REGEXP_FACE) {
            super(REGEXP_FACE);
            this.owner = owner;
        }

        @Override
        public Object filt(CharSequence c) {
            ImageSpan imageSpan = null;
            BaseApplication app = BaseApplication.app();
            String s = c.toString();
            // Takes the last <, last : and last >, so in a match ending <0><5:12> the group is 5
            // and the face is 12. A face missing from the config returns null, which makes doFilt
            // delete the code.
            int index1 = s.lastIndexOf("<");
            int index2 = s.lastIndexOf(">");
            int temp = s.lastIndexOf(":");
            String groupId = s.substring(index1 + 1, temp);
            String faceId = s.substring(temp + 1, index2);
            GameFaceConfig.Face f = app.configData.gamefaceConfig.getBmp(owner.getGameid(), Integer.valueOf(groupId), Integer.valueOf(faceId));
            if (f != null) {
                Bitmap b = AppUtil.decodeMFromAsserts(f.path, BaseApplication.app());
                imageSpan = new ImageSpan(b, ImageSpan.ALIGN_BASELINE);
            }
            return imageSpan;
        }
    }

    static class DefaultFaceTextFiter extends GTMessageFilter {
        private final DefaultGameMessageCode owner;

        public DefaultFaceTextFiter(DefaultGameMessageCode owner, String REGEXP_FACE) {
            super(REGEXP_FACE);
            this.owner = owner;
        }

        @Override
        public Object filt(CharSequence c) {
            GameFaceConfig.Face f;
            BaseApplication app = BaseApplication.app();
            String s = c.toString();
            int index1 = s.lastIndexOf("<");
            int index2 = s.lastIndexOf(">");
            int temp = s.lastIndexOf(":");
            String groupId = s.substring(index1 + 1, temp);
            String faceId = s.substring(temp + 1, index2);
            f = app.configData.gamefaceConfig.getBmp(owner.getGameid(), Integer.valueOf(groupId), Integer.valueOf(faceId));
            if (f != null) {
                // Shows the configured description in brackets. An unknown face gives null, and
                // doFilt then removes the code from the text.
                c = "[" + f.desc + "]";
            } else {
                c = null;
            }
            return c;
        }
    }

    /*目前没有按类别设置颜色, 只返回文本内容..*/
    public static class DefaultGoodsFilter extends GTMessageFilter {
        public DefaultGoodsFilter(String REGEXP_GOODS) {
            super(REGEXP_GOODS);
        }

        @Override
        public Object filt(CharSequence c) {
            String classId;
            String content;
            String str = c.toString();
            // The first <...> pair is the type tag and is skipped. The second holds a signed class
            // number and the third holds the display text, e.g. <1><-3><Sword> gives class -3 and
            // content Sword. A class number outside the int range makes Integer.valueOf throw.
            int end = str.indexOf(">", str.indexOf("<"));
            int start = str.indexOf("<", end);
            end = str.indexOf(">", start);
            classId = str.substring(start + 1, end);
            int colorId = Integer.valueOf(classId);
            start = str.indexOf("<", end);
            end = str.indexOf(">", start);
            content = str.substring(start + 1, end);
            return content;
        }
    }

    public static class DefaultMissionFilter extends GTMessageFilter {
        public DefaultMissionFilter(String REGEXP_MISSION) {
            super(REGEXP_MISSION);
        }

        @Override
        public Object filt(CharSequence c) {
            String classId;
            String content;
            // Parsed the same way as DefaultGoodsFilter, e.g. <3><7><Rescue> gives class 7. Only
            // the content string is returned, so doFilt splices it in as plain text.
            String str = c.toString();
            //classId
            int end = str.indexOf(">", str.indexOf("<"));
            int start = str.indexOf("<", end);
            end = str.indexOf(">", start);
            classId = str.substring(start + 1, end);
            int colorId = Integer.valueOf(classId);
            //content
            start = str.indexOf("<", end);
            end = str.indexOf(">", start);
            content = str.substring(start + 1, end);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colorId);
            SpannableString sp = new SpannableString(content);
            sp.setSpan(foregroundColorSpan, 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return content;
        }
    }

    public static class DefaultSkillFilter extends GTMessageFilter {
        public DefaultSkillFilter(String REGEXP_SKILL) {
            super(REGEXP_SKILL);
        }

        @Override
        public Object filt(CharSequence c) {
            String classId;
            String content;
            // Parsed like goods and mission codes, e.g. <2><5><Fireball> returns Fireball as plain
            // text for doFilt to splice in.
            String str = c.toString();
            //classId
            int end = str.indexOf(">", str.indexOf("<"));
            int start = str.indexOf("<", end);
            end = str.indexOf(">", start);
            classId = str.substring(start + 1, end);
            int colorId = Integer.valueOf(classId);
            //content
            start = str.indexOf("<", end);
            end = str.indexOf(">", start);
            content = str.substring(start + 1, end);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colorId);
            SpannableString sp = new SpannableString(content);
            sp.setSpan(foregroundColorSpan, 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return content;
        }
    }


}
