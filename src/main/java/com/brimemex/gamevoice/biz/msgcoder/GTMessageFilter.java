/*
 * Rewrites message text by regex. doFilt finds each match of the pattern and hands the matched
 * string to the subclass's filt, and the type of what filt returns decides how the match is
 * rewritten. ReplaceSpan supplies its replacement text through toString.
 */
package com.brimemex.gamevoice.biz.msgcoder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class GTMessageFilter {
    private String regExpress;

    public GTMessageFilter(String regExpress) {
        this.regExpress = regExpress;
    }

    public CharSequence doFilt(CharSequence source) {
        CharSequence mCharSequences = new SpannableStringBuilder(source);
        boolean bFind;
        String result;
        int start = 0;
        int end = 0;
        // The pattern is compiled on every call and matches case-insensitively.
        Pattern mPattern = Pattern.compile(regExpress, Pattern.CASE_INSENSITIVE);
        Matcher mMatcher = mPattern.matcher(mCharSequences);
        bFind = mMatcher.find(0);
        while (bFind) {
            result = mMatcher.group();
            start = mMatcher.start();
            end = mMatcher.end();
            Object obj = filt(result);
            if (obj != null) {
                // An ImageSpan overlays the match and keeps its text. A ReplaceSpan or any other
                // object replaces the match with its toString, and a ReplaceSpan is also attached
                // as a span. A null result deletes the match.
                if (obj instanceof ImageSpan) {
                    ((SpannableStringBuilder) mCharSequences).setSpan(obj, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (obj instanceof ReplaceSpan) {
                    String resultext = obj.toString();
                    ((SpannableStringBuilder) mCharSequences).replace(start, end, resultext);
                    end = start + resultext.length();
                    ((SpannableStringBuilder) mCharSequences).setSpan(obj, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    String resultext = obj.toString();
                    ((SpannableStringBuilder) mCharSequences).replace(start, end, resultext);
                    end = start + resultext.length();
                    // The text length changed, so a new matcher is built. Searching resumes after
                    // the inserted text: a match at 4–14 replaced by the 7-character [smile]
                    // resumes at 11, so the replacement is not scanned again.
                    mMatcher = mPattern.matcher(mCharSequences);
                }
            } else {
                ((SpannableStringBuilder) mCharSequences).replace(start, end, "");
                end = start + "".length();
                mMatcher = mPattern.matcher(mCharSequences);
            }
            bFind = mMatcher.find(end);
        }

        return mCharSequences;
    }

    public abstract Object filt(CharSequence s);

    public static final class ReplaceSpan {
        public String s;
        public Object span;

        @Override
        public String toString() {
            return s;
        }

    }


}
