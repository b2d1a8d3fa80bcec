package com.brimemex.gamevoice.biz.msgcoder;

public interface ICode {
    public static String tag = "";
    public static String NAME_START = "";
    public static String NAME_END = "";
    public static String REGEXP_FACE = "";
    public static String REGEXP_GOODS = "";
    public static String REGEXP_SKILL = "";
    public static String REGEXP_COORDINATE = "";
    public static String REGEXP_MISSION = "";

    @Deprecated
    public abstract CharSequence encode(CharSequence source);
    public abstract CharSequence toAnimation(CharSequence c);//change string to image
    public abstract CharSequence toBitmap(CharSequence c);//change string to image
    public abstract CharSequence toText(CharSequence c);//change string to text

}
