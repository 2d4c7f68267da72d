/*
 * Paragraph holds the lines of one paragraph and a cursor to the current line, where -1 means
 * none. Like Line, it parses a dash-separated position string, with 1 as the fallback.
 */
package com.baidu.bdreader.tts.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * line组织的paragraph
 */

public class Paragraph implements Serializable {
    /**
     * -1 means no line is current; Chapter.resetPosition sets it back to -1.
     */
    public int currentLineIndex = -1;
    public String position;
    public List<Line> lines;
    /**
     * Chapter.sumLength adds this value up; this class never computes it.
     */
    public int wordCount;
    public ParagraphType type;

    public void addLine(Line line) {
        if (lines == null) {
            lines = new ArrayList<>();
        }

        lines.add(line);
    }

    public Line getCurrentLine() {
        // Returns null when the index is -1 or out of range, for example an index of 2 with 2
        // lines.
        if (lines != null && currentLineIndex != -1 && currentLineIndex < lines.size()) {
            return lines.get(currentLineIndex);
        }
        return null;
    }

    /**
     * Example: "2-7" gives 2. A null position or an unparsable field gives 1.
     */
    public int getFileIndex() {
        try {
            String[] arr = position.split("-");
            return Integer.parseInt(arr[0]);
        } catch (Exception e) {

        }
        return 1;
    }

    /**
     * Reads field 1, so "2-7" gives 7. Failures give 1.
     */
    public int getParagraphIndex() {
        try {
            String[] arr = position.split("-");
            return Integer.parseInt(arr[1]);
        } catch (Exception e) {

        }
        return 1;
    }

    public enum ParagraphType {
        H,
        P,
        SDIV,
    }
}
