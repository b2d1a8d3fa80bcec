/*
 * Contract for message codecs, plus the shared code patterns. Each pattern starts with a
 * private-use marker and a type tag: <0> is a face as <group:id>; <1> goods, <2> skill and <3>
 * mission carry <signed number><text>; <4> is a coordinate as (text).
 */
package com.brimemex.gamevoice.biz.msgcoder;

public interface ICode {
    public static String tag = "";
    public static String NAME_START = "";
    public static String NAME_END = "";
    public static String REGEXP_FACE = "\uE000<0><\\d+:\\d+>";
    public static String REGEXP_GOODS = "\uE000<1><-?\\d+><[^<>]*>";
    public static String REGEXP_SKILL = "\uE000<2><-?\\d+><[^<>]*>";
    public static String REGEXP_COORDINATE = "\uE000<4>\\([^()]*\\)";
    public static String REGEXP_MISSION = "\uE000<3><-?\\d+><[^<>]*>";

    @Deprecated
    public abstract CharSequence encode(CharSequence source);
    public abstract CharSequence toAnimation(CharSequence c);//change string to image
    public abstract CharSequence toBitmap(CharSequence c);//change string to image
    public abstract CharSequence toText(CharSequence c);//change string to text

}
