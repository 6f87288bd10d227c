/*
 * Static helpers for the app's text: blank-aware empty checks, null-safe trimming, a phone pattern
 * compiled once, size formatting by repeated division by 1024, and one styled text built from
 * arrays that go together by index.
 */
package com.nd.hellotoy.utils.binding;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Text helpers: empty checks, trimming, phone number checks, file sizes and styled text.
 */
public class StringUtils {

    /** A mainland mobile number: 11 digits starting with 1. */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /** True for null, "" and text of blanks only. */
    public static boolean isEmpty(CharSequence text) {
        // toString() lets any CharSequence be checked, and trim() drops every character up to the
        // space, so a text of only spaces, tabs and newlines counts as empty.
        return text == null || text.toString().trim().length() == 0;
    }

    /** The text without leading and trailing blanks; "" for null. */
    public static String trim(String text) {
        return text == null ? "" : text.trim();
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /** Whether the text is a mobile phone number (blanks around it are ignored). */
    public static boolean isPhone(String text) {
        // Only the trimmed text is matched: " 12345678901 " passes, while "+8612345678901" or a
        // number with dashes does not.
        return text != null && PHONE.matcher(text.trim()).matches();
    }

    /** A byte count as "512B", "1.5K", "3.2M" or "1.1G". */
    public static String formatSize(long bytes) {
        // Below 1024 the raw count is shown; negative counts land here too, so -5 gives "-5B".
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"K", "M", "G"};
        double size = bytes / 1024.0;
        int unit = 0;
        // Each pass divides by 1024 and moves one unit up, stopping at G. So 1536 bytes give 1.5
        // and "1.5K"; 5,000,000 give 4882.8, then 4.77 and "4.8M"; and 2 TiB stays at "2048.0G".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal separator a dot whatever the phone's language.
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }

    /**
     * Joins the texts into one, each part in its own colour and text size (in dp); the arrays go
     * together by index.
     */
    public static SpannableStringBuilder buildSpannable(String[] texts, int[] colors, int[] sizes) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < texts.length; i++) {
            String text = texts[i] == null ? "" : texts[i];
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            // The texts array drives the loop; when colors or sizes is shorter, the later parts
            // get no span of that kind.
            if (i < colors.length) {
                builder.setSpan(new ForegroundColorSpan(colors[i]), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (i < sizes.length) {
                // true makes the size count in dp, not pixels.
                builder.setSpan(new AbsoluteSizeSpan(sizes[i], true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
