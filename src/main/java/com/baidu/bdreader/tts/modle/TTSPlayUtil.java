/*
 * Estimates playback time from character counts, at RATE_TIME per character. Counts come from the
 * length of each Line's desc, not from the stored wordCount fields. Any estimate below MIN_TIME is
 * reported as 0.
 */
package com.baidu.bdreader.tts.modle;

import android.text.TextUtils;

/**
 * TTSPlayUtil
 * 播放时间辅助类
 */

public class TTSPlayUtil {
    /**
     * Time per character used in the estimate.
     */
    public static final int RATE_TIME = 200;
    /**
     * Estimates below this value are returned as 0 rather than as a short duration.
     */
    public static final long MIN_TIME = 1000;

    public static long getTotalTime(Chapter chapter) {
        if (chapter != null) {
            int wordsCount = getWordsCount(chapter);

            // An empty chapter skips the calculation and returns 0 directly.
            if (wordsCount != 0) {
                return getTotalTime(wordsCount);
            }
        }
        return 0;
    }

    public static long getTotalTime(Paragraph paragraph) {
        if (paragraph != null) {
            int wordsCount = getWordsCount(paragraph);

            if (wordsCount != 0) {
                return getTotalTime(wordsCount);
            }
        }
        return 0;
    }

    public static long getTotalTime(Line line) {
        // Placeholder lines have no desc, so they cost 0.
        if (line != null && !TextUtils.isEmpty(line.desc)) {
            int wordsCount = line.desc.length();
            return getTotalTime(wordsCount);
        }
        return 0;
    }

    public static long getTotalTime(String line) {
        if (!TextUtils.isEmpty(line)) {
            int wordsCount = line.length();
            return getTotalTime(wordsCount);
        }
        return 0;
    }

    public static long getTotalTime(int wordsCount) {
        // Example: 4 characters give 800, which is below 1000, so the result is 0. 5 characters
        // give 1000, which is kept.
        long totalTime = wordsCount * RATE_TIME;
        return totalTime < MIN_TIME ? 0 : totalTime;
    }

    /**
     * Adds the desc lengths of the paragraph's lines, skipping null lines and lines with empty
     * text. A null paragraph or an empty list gives 0.
     */
    public static int getWordsCount(Paragraph paragraph) {
        int count = 0;

        if (paragraph != null && paragraph.lines != null && paragraph.lines.size() > 0) {
            for (Line line : paragraph.lines) {
                if (line != null && !TextUtils.isEmpty(line.desc)) {
                    count += line.desc.length();
                }
            }
        }
        return count;
    }

    /**
     * Adds the per-paragraph counts and skips null paragraphs; a chapter whose paragraphs have not
     * been added yet gives 0.
     */
    public static int getWordsCount(Chapter chapter) {
        int count = 0;

        if (chapter != null && chapter.paragraphs != null && chapter.paragraphs.size() > 0) {
            for (Paragraph paragraph : chapter.paragraphs) {
                if (paragraph != null) {
                    count += getWordsCount(paragraph);
                }
            }
        }
        return count;
    }
}
