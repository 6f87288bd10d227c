/*
 * Turns plain text into a SpannableString in which each bracketed tag known to EmojiResourceMap is
 * covered by an EmojiSpan image. findGroups runs the regex and returns the text and offsets of
 * every match, one list per capture group. toSpannable attaches spans over those exact ranges and
 * leaves the underlying characters unchanged.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情文本解析器
 */
public class EmojiTextParser {
    // 匹配方括号内一到三个非空白字符，如[微笑]
    public static final String EMOJI_PATTERN = "(\\[\\S{1,3}\\])";

    public static SpannableString toSpannable(Context context, String text, int defaultWidthdp, int defaultHeightdp) {
        SpannableString spannable = null;
        // Null or empty text returns null rather than an empty spannable, so callers must handle
        // null.
        if (TextUtils.isEmpty(text)) {
            return spannable;
        }

        spannable = new SpannableString(text);

        // 取出所有的表情文本，对应到表情资源管理器获取相应的资源ID
        ArrayList<ArrayList<EmojiMatch>> matches = findGroups(EMOJI_PATTERN, text);
        for (int i = 0; i < matches.size(); i++) {
            ArrayList<EmojiMatch> matchItem = matches.get(i);
            for (int j = 0; j < matchItem.size(); j++) {
                EmojiMatch emojiText = matchItem.get(j);
                Integer iconId = EmojiResourceMap.getResId(emojiText.text);
                // Bracketed text with no registered resource, such as "[abc]", stays as plain
                // characters.
                if (iconId != null) {
                    EmojiSpan emojiSpan = new EmojiSpan(context, iconId.intValue(), defaultWidthdp, defaultHeightdp);
                    // The span runs from start up to end, exclusive: in "hi[微笑]" the match runs
                    // from 2 to 6, so all four characters show as one image.
                    spannable.setSpan(emojiSpan, emojiText.start, emojiText.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannable;
    }

    public static ArrayList<ArrayList<EmojiMatch>> findGroups(String pattern, String text) {
        ArrayList<ArrayList<EmojiMatch>> result = new ArrayList<ArrayList<EmojiMatch>>();
        try {
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(text);
            // There is one list per capturing group. EMOJI_PATTERN has exactly one group, so
            // result holds a single list.
            final int groupCnt = m.groupCount();
            for (int i = 0; i < groupCnt; i++) {
                result.add(new ArrayList<EmojiMatch>());
            }
            while (m.find()) {
                for (int i = 0; i < groupCnt; i++) {
                    EmojiMatch matched = new EmojiMatch();
                    // Group indexes start at 1 because group 0 is the whole match.
                    matched.text = m.group(i + 1);
                    matched.start = m.start(i + 1);
                    matched.end = m.end(i + 1);
                    result.get(i).add(matched);
                }
            }
        } catch (Exception er) {
            er.printStackTrace();
        }
        return result;
    }

    public static class EmojiMatch {
        public String text = "";
        public int start = 0;
        public int end = 0;
    }
}
