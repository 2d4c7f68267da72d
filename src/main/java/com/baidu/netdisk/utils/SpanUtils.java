/*
 * Static string helpers for a UI layer: width counting and cutting where ASCII letters, ASCII
 * digits and non-letters count 1 and other letters count 2, random and UUID-based ids, joining
 * arrays into delimited text, and building SpannableStringBuilder text that colors or bolds
 * keywords or shows a Drawable over appended text. The display-width methods share
 * isAsciiAlphanumeric and Character.isLetter as their rule, while the byte-based ones count
 * default-charset bytes capped at 2 per char. highlightKeywords and highlightKeywordsIgnoreCase
 * pass through to highlightKeywordsWithBold, and buildDrawableText passes through to
 * appendDrawableTextAt. The only shared state is the lazily made session id, guarded by the class
 * lock.
 */
package com.baidu.netdisk.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import java.util.Random;
import java.util.UUID;

public class SpanUtils {
    // 字母数字及非字母字符占1个宽度，其余字母（如汉字）占2个宽度；null返回-1
    public static int getDisplayWidth(String chars) {
        if (chars == null) {
            return -1;
        }
        int width = 0;
        int len = chars.length();
        char character;
        // Example: "ab汉" counts 1, 1 and 2 for a width of 4; spaces and punctuation are not
        // letters, so they count 1, and a character outside the BMP is two surrogate units that
        // are not letters, so it counts 2.
        for (int i = 0; i < len; i++) {
            character = chars.charAt(i);
            if (isAsciiAlphanumeric(character) || (!Character.isLetter(character))) {
                width++;
            } else {
                width += 2;
            }
        }
        return width;
    }

    /**
     * Rounds half the width up, so width 5 gives 3; for null the width is -1, Math.ceil(-0.5) is
     * -0.0, and the cast yields 0.
     */
    public static int getHalfDisplayWidth(String chars) {
        int width =  getDisplayWidth(chars);
        return (int) Math.ceil(width / 2.0);
    }


    /**
     * Doubles halfWidth into the units of getDisplayWidth, so halfWidth 3 allows a width of 6.
     */
    public static String truncateHalfWidth(String chars, int halfWidth) {
        return truncateWidth(chars, halfWidth * 2);
    }
    /**
     * Keeps the longest prefix whose running width stays within width; the running width only
     * grows, so once one character overflows no later one is added. Example: "a汉b" with width 2
     * has running widths 1, 3, 4 and keeps "a". A null chars throws NullPointerException.
     */
    public static String truncateWidth(String chars, int width) {
        StringBuffer buf = new StringBuffer();
        int curWidth = 0;
        int len = chars.length();
        for (int i = 0; i < len; i++) {
            char character = chars.charAt(i);
            if (isAsciiAlphanumeric(character) || (!Character.isLetter(character))) {
                curWidth++;
            } else {
                curWidth += 2;
            }
            if (curWidth <=  width) {
                buf.append(character);
            }
        }
        return buf.toString();
    }
    /**
     * Builds four characters, each a digit or a lowercase letter, from a Random seeded with the
     * current millis, so two calls in the same millisecond return the same code.
     */
    public static String randomCode() {
        long seed = System.currentTimeMillis();
        Random rnd = new Random(seed);
        StringBuilder vBuilder = new StringBuilder();
        int vLength = 4;
        for (int index = 0; index < vLength; index++) {
            int num = rnd.nextInt(36);
            if (num < 10) {
                vBuilder.append(String.valueOf(num));
            } else {
                // Values 10 to 35 become 'a' to 'z': 10 + 87 is 97, the code of 'a', and 35 + 87
                // is 122, the code of 'z'.
                vBuilder.append(String.valueOf((char)(num + 87)));
            }
        }
        return vBuilder.toString();
    }


    public static String generateRandomString(int length) {
        StringBuffer randomStringBuffer = new StringBuffer();
        // Ceiling division by 32, the number of hex digits in one dash-free UUID: length 40 gives
        // 2 UUIDs, 64 characters, cut to 40. A length of zero or below makes no UUIDs, and
        // Math.max keeps the cut at 0, so the result is empty.
        int num = (length + 31) / 32;
        for (int i = 0; i < num; i++) {
            randomStringBuffer.append(randomUuid().replace("-", ""));
        }
        return randomStringBuffer.substring(0, Math.max(length, 0));
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Shared by every caller in the process and written only inside the synchronized getSessionId,
     * so concurrent first calls still make exactly one id.
     */
    private static String sSessionId;

    /**
     * The id of this run of the app, made once; logs of one run carry it.
     */
    public static synchronized String getSessionId() {
        if (sSessionId == null) {
            sSessionId = randomUuid();
        }
        return sSessionId;
    }

    /**
     * Puts the delimiter only between elements: {1, 2, 3} with ", " gives "1, 2, 3", and an empty
     * array gives an empty string.
     */
    public static String joinLongs(CharSequence delimiter, long[] elements) {
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (long element : elements) {
            if (first) {
                first = false;
            } else {
                builder.append(delimiter);
            }

            builder.append(String.valueOf(element));
        }
        return builder.toString();
    }

    /**
     * Wraps each element in single quotes before joining: {"a", null} with "," gives "'a','null'",
     * since String.valueOf turns a null reference into "null".
     */
    public static String joinQuoted(CharSequence delimiter, String[] elements) {
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (String element : elements) {
            if (first) {
                first = false;
            } else {
                builder.append(delimiter);
            }

            builder.append("'").append(String.valueOf(element)).append("'");
        }
        return builder.toString();
    }

	/**
	 * 高亮字符串中的关键字 关键字查询是区分大小写的
	 * 
	 **/
	public static SpannableStringBuilder highlightKeywords(String input, int color, String... keywords) {
		// Passes false, so keywords match with their case as given and nothing is bolded.
		return highlightKeywordsIgnoreCase(input, color, false, keywords);
	}
	/**
	 * 高亮字符串中的关键字 关键字是否区分大小写由CaseSensatite决定
	 * 
	 * @param input 输入目标字符串
	 * @param color 需要设置的关键字颜色
	 * @param caseSensatite 是否忽略大小写
	 * @param keywords 关键字数组
	 * 
	 * @return 返回高亮后的SpannableStringBuilder对象
	 **/
	public static SpannableStringBuilder highlightKeywordsIgnoreCase(String input, int color, boolean caseSensatite, String... keywords) {
		// Adds no bold; the flag passes through unchanged.
		return highlightKeywordsWithBold(input, color, caseSensatite, false, keywords);
	}

    /**
     * When caseSensatite is true, both the input and each keyword are lowercased before searching,
     * so matching ignores case, and the offsets found in that copy are applied to the builder over
     * the original text. Only the first match of each keyword gets spans, each keyword is searched
     * from the start, and overlapping matches get stacked spans. A null input returns null, a null
     * keyword throws, and an empty keyword adds a zero-length span at 0.
     */
    public static SpannableStringBuilder highlightKeywordsWithBold(String input, int color, boolean caseSensatite, boolean isBold, String... keywords) {
        if (input == null) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(input);
        String string = input;
        if (caseSensatite) {
            string = input.toLowerCase();
        }
        for (String kword : keywords) {
            if (caseSensatite) {
                kword = kword.toLowerCase();
            }
            int index = string.indexOf(kword);
            if (index >= 0) {
                builder.setSpan(new ForegroundColorSpan(color), index, index + kword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (isBold) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), index, index + kword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return builder;
    }

    /**
     * Like highlightKeywordsWithBold, but with replace true each search starts one past the
     * previous match's start, so keywords are found in order along the text. Example: "abab" with
     * keywords "ab", "ab" gets spans at 0 and 2 with replace, and both at 0 without it. A keyword
     * that is not found leaves from unchanged, and the initial -1 is treated by indexOf as 0.
     */
    public static SpannableStringBuilder highlightKeywordsOnce(String input, int color, boolean caseSensatite, boolean isBold, boolean replace, String... keywords) {
        if (input == null) {
            return null;
        }
        int from = -1;
        SpannableStringBuilder builder = new SpannableStringBuilder(input);
        String string = input;
        if (caseSensatite) {
            string = input.toLowerCase();
        }
        for (String kword : keywords) {
            if (caseSensatite) {
                kword = kword.toLowerCase();
            }
            int index = string.indexOf(kword, from);
            if (index >= 0) {
                if (replace) {
                    from = index + 1;
                }
                builder.setSpan(new ForegroundColorSpan(color), index, index + kword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (isBold) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), index, index + kword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return builder;
    }

	/**
	 * Same matching as highlightKeywordsWithBold, but the search runs on input.toString() while
	 * the builder is built from the CharSequence itself, so spans already on a Spanned input are
	 * kept and the new ones are added over them.
	 */
	public static SpannableStringBuilder highlightCharSequence(CharSequence input, int color, boolean caseSensatite, boolean isBold, String... keywords) {
		if (input == null) {
			return null;
		}
		String in = input.toString();
		SpannableStringBuilder builder = new SpannableStringBuilder(input);
		String string = in;
		if (caseSensatite) {
			string = in.toLowerCase();
		}
		for (String kword : keywords) {
			if (caseSensatite) {
				kword = kword.toLowerCase();
			}
			int index = string.indexOf(kword);
			if (index >= 0) {
				builder.setSpan(new ForegroundColorSpan(color), index, index + kword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				if (isBold) {
					builder.setSpan(new StyleSpan(Typeface.BOLD), index, index + kword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return builder;
	}

	/**
	 * Keeps each character whose cumulative byte count in the default charset lands in (start,
	 * end]. With UTF-8, "a汉b" has running counts 1, 4, 5, so start 1 and end 4 return "汉". Null or
	 * empty input returns an empty string; a negative start, an end beyond the byte length, or an
	 * end before start throw StringIndexOutOfBoundsException.
	 */
	public static String substringByBytes(String string, int start, int end) {
		String result = "";
		if (TextUtils.isEmpty(string)) {
			return result;
		}

		byte[] data = string.getBytes();
		if (start < 0 || start < 0) {
			throw new StringIndexOutOfBoundsException(start);
		}
		if (end > data.length) {
			throw new StringIndexOutOfBoundsException(end);
		}
		int range = end - start;
		if (range < 0) {
			throw new StringIndexOutOfBoundsException(range);
		}

		char[] cs = string.toCharArray();
		String temp = "";

		for (char c : cs) {
			temp += c;
			// A character is kept when its last byte is in range, so one that crosses start is
			// kept while one that crosses end is dropped: "a汉" with start 0 and end 2 gives "a".
			if (temp.getBytes().length > start && temp.getBytes().length <= end) {
				result += c;
			}
		}

		return result;
	}

	/**
	 * Walks a counter where each character adds its default-charset byte length capped at 2, and
	 * keeps a character when the counter before it is in [start, end). Example: "a汉b" has counters
	 * 0, 1, 3 before each character, so start 1 and end 3 give "汉". end is not checked against the
	 * text, so a large end keeps the rest.
	 */
	public static String substringByWidth(String string, int start, int end) {
		String result = "";
		if (TextUtils.isEmpty(string)) {
			return result;
		}

		if (start < 0 || start < 0) {
			throw new StringIndexOutOfBoundsException(start);
		}

		int range = end - start;
		if (range < 0) {
			throw new StringIndexOutOfBoundsException(range);
		}

		char[] cs = string.toCharArray();
		int counter = 0;
		for (char c : cs) {
			int len = String.valueOf(c).getBytes().length;
			// The check comes before the counter is advanced, so the range test uses where the
			// character starts.
			if (counter >= start && counter < end) {
				result += c;
			}
			len = len > 2 ? 2 : len;
			counter += len;
		}
		return result;
	}
	/**
	 * Sums the same capped per-character byte lengths as substringByWidth, so its result is an end
	 * that keeps the whole string there: "a汉" gives 1 + 2 = 3.
	 */
	public static int getByteWidth(String string) {
		int result = 0;
		if (TextUtils.isEmpty(string)) {
			return result;
		}
        char[] cs = string.toCharArray();
        for (char c : cs) {
			int len = String.valueOf(c).getBytes().length;
			len = len > 2 ? 2 : len;
			result += len;
        }
		return result;
	}

	/**@param suffix: 后缀
	 * @param drawable: 需要添加的图片
	 * 
	 *  图片中心跟文字的中线对齐*/
	public static SpannableStringBuilder buildDrawableText(String txt, final String suffix, final Drawable drawable, int start) {
		// A null or empty txt starts an empty builder; suffix, drawable and start go unchanged to
		// appendDrawableTextAt.
		String originTxt = TextUtils.isEmpty(txt) ? "" : txt;
		SpannableStringBuilder ssb = new SpannableStringBuilder(originTxt);
		return appendDrawableTextAt(ssb, suffix, drawable, start);
	}

	/**@param prefix: 前缀
	 * @param txt: 需要添加的文字
	 * @param drawable: 需要添加的图片
	 * 
	 *  图片中心跟文字的中线对齐*/
	public static SpannableStringBuilder appendDrawableText(String prefix, final String txt, final Drawable drawable) {
		String originprefix = TextUtils.isEmpty(prefix) ? "" : prefix;
		SpannableStringBuilder ssb = new SpannableStringBuilder(originprefix);
		// With no drawable only the prefix is returned and txt is not appended.
		if (drawable == null) {
			return ssb;
		}
		/*** 为追加的文字设置图片 */
		ImageSpan auto = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
		// The bottom-aligned span is used only when the prefix is empty; otherwise the subclass
		// below centers the image on the text line. The drawable's bounds are not set here, so the
		// bounds it already has decide its size.
		ImageSpan ad = auto;
		if (!TextUtils.isEmpty(ssb)) {
			ad = new ImageSpan(drawable) {
				@Override
				public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
					Drawable b = getDrawable();
					Paint.FontMetricsInt fm = paint.getFontMetricsInt();
					// The baseline y plus the midpoint of ascent (negative) and descent is the
					// text's middle, and half the drawable's bottom is then subtracted. Example: y
					// 100, ascent -40, descent 10 gives 85, so a 20-pixel-high drawable is drawn
					// from 75 to 95.
					int transY = (y + y + fm.descent + fm.ascent) / 2 - b.getBounds().bottom / 2;
					// save and restore undo the translation so later drawing on this canvas is not
					// shifted.
					canvas.save();
					canvas.translate(x, transY);
					b.draw(canvas);
					canvas.restore();
				}
			};
		}
		ssb.append(txt);
		// The span covers exactly the appended txt, so those characters are drawn as the image;
		// EXCLUSIVE_INCLUSIVE lets text inserted at the end join the span.
		ssb.setSpan(ad, ssb.length() - txt.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return ssb;
	}

    public static SpannableStringBuilder appendDrawableTextAt(SpannableStringBuilder ssb, final String txt,
            final Drawable drawable, int start) {
        /** 为追加的文字设置图片 */
        if (drawable == null) {
            return ssb;
        }
        // Sizes the drawable to its intrinsic size, shifted right by start pixels; this changes
        // the passed drawable itself, so any other holder of it sees these bounds, and the draw
        // below then uses the intrinsic height as the bounds bottom.
        drawable.setBounds(start, 0, start + drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan auto = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        ImageSpan ad = auto;
        if (!TextUtils.isEmpty(ssb)) {
            ad = new ImageSpan(drawable) {
                @Override
                public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                        int bottom, Paint paint) {
                    Drawable b = getDrawable();
                    Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                    int transY = (y + y + fm.descent + fm.ascent) / 2 - b.getBounds().bottom / 2;
                    canvas.save();
                    // The translation covers x only, so the start offset comes from the bounds and
                    // the image lands at x plus start.
                    canvas.translate(x, transY);
                    b.draw(canvas);
                    canvas.restore();
                }
            };
        }
        // Appends to and returns the caller's own builder, so it is changed in place.
        ssb.append(txt);
        ssb.setSpan(ad, ssb.length() - txt.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return ssb;
    }

	/**
	 * Only ASCII digits and Latin letters pass; a full-width digit or an accented letter returns
	 * false.
	 */
	public static boolean isAsciiAlphanumeric(char c) {
		if (c >= '0' && c <= '9') {
			return true;
		}
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    /**
     * A new id that ties the records of one log write together.
     */
    public static String getLogId() {
        // Unlike getSessionId, a new UUID is made on each call.
        return randomUuid();
    }
}
