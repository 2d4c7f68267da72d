/*
 * Line is the smallest unit of content inside a Paragraph. LineType turns parsed fastjson values
 * into Lines. Text kinds (TEXT, SPAN, OBJ_TEXT_BOX) store their string in desc and its length, and
 * are marked isRead. Placeholder kinds store no text, have length 0 and positionCount 1, and are
 * not marked isRead. The position string is parsed field by field, with 1 as the fallback for any
 * field that cannot be read.
 */
package com.baidu.bdreader.tts.modle;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Paragraph 下有一个个Line
 */

public class Line implements Serializable {
    private static final String TAG = "NetdiskNovel/Line";
    /**
     * A dash-separated string: field 0 is read as the file index, field 1 as the paragraph index
     * and field 2 as the word index.
     */
    public String position;
    public int length;
    /**
     * Equal to the character count for text lines and 1 for placeholders, so a non-text item still
     * takes up one position.
     */
    public int positionCount;
    public String desc;
    /**
     * -1 means unset; Chapter.resetPosition puts it back to -1.
     */
    public int readStartIndex = -1;
    public boolean isRead;
    public LineType type;

    /**
     * Example: "3-12-40" gives 3. A null position, a missing field or a non-numeric field is
     * caught, and the method returns 1.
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
     * Reads field 1, so "3-12-40" gives 12, and logs the line text together with the parsed index.
     * Any parse failure returns 1 without logging.
     */
    public int getParagraphIndex() {
        try {
            String[] arr = position.split("-");
            int paragraph = Integer.parseInt(arr[1]);
            LogUtil.i(TAG, "当前句子是 " + desc + " position是" + position + " 从" + paragraph + "段开始");
            return paragraph;
        } catch (Exception e) {

        }
        return 1;
    }

    /**
     * Reads field 2; "3-12" has no third field, so the index error is caught and 1 is returned.
     */
    public int getWordIndex() {
        try {
            String[] arr = position.split("-");
            return Integer.parseInt(arr[2]);
        } catch (Exception e) {

        }
        return 1;
    }

    /**
     * Each constant implements createLine for a single value. OBJ_PAGE and OBJ_TEXT_BOX instead
     * implement createLines for a JSON array, and their createLine returns null.
     */
    public enum LineType {
        TEXT {
            @Override
            public Line createLine(Object ins) {
                // A null input gives null; any non-null input must be a String because of the
                // cast.
                if (ins == null) {
                    return null;
                }
                String p = (String) ins;
                Line l = new Line();
                l.type = TEXT;
                l.length = p.length();
                l.positionCount = p.length();
                l.desc = p;
                l.isRead = true;
                return l;
            }
        },
        SPAN {
            @Override
            public Line createLine(Object ins) {
                if (ins == null) {
                    return null;
                }
                // Same as TEXT except for the type, and it also keeps empty strings.
                String p = (String) ins;
                Line l = new Line();
                l.type = SPAN;
                l.length = p.length();
                l.positionCount = p.length();
                l.desc = p;
                l.isRead = true;
                return l;
            }
        },
        BR {
            @Override
            public Line createLine(Object ins) {
                // The input is ignored, and a break becomes a placeholder that is not read aloud.
                Line l = new Line();
                l.type = BR;
                l.length = 0;
                l.positionCount = 1;
                l.isRead = false;
                return l;
            }
        },
        IMG {
            @Override
            public Line createLine(Object ins) {
                Line l = new Line();
                l.type = IMG;
                l.length = 0;
                l.positionCount = 1;
                l.isRead = false;
                return l;
            }
        },
        OBJ_IMG_NOTE {
            @Override
            public Line createLine(Object ins) {
                Line l = new Line();
                l.type = OBJ_IMG_NOTE;
                l.length = 0;
                l.positionCount = 1;
                l.isRead = false;
                return l;
            }
        },
        OBJ_IMAGES {
            @Override
            public Line createLine(Object ins) {
                Line l = new Line();
                l.type = OBJ_IMAGES;
                l.length = 0;
                l.positionCount = 1;
                l.isRead = false;
                return l;
            }
        },
        OBJ_PAGE {
            @Override
            public List<Line> createLines(Object ins) {
                List<Line> ls = new ArrayList<>();
                if (ins == null) {
                    return ls;
                }
                // The input must be a JSONArray whose elements are JSON objects; null returns the
                // empty list above.
                JSONArray array = (JSONArray) ins;
                for (int i = 0; i < array.size(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    String t = json.getString("t");
                    if ("p".equals(t)) {
                        Object c = json.get("c");
                        // A string content becomes a TEXT line even when it is empty.
                        if (c instanceof String) {
                            String p = (String) c;
                            Line l = new Line();
                            l.type = TEXT;
                            l.length = p.length();
                            l.positionCount = p.length();
                            l.desc = p;
                            l.isRead = true;
                            ls.add(l);
                        } else if (c instanceof JSONArray) {
                            JSONArray childArray = (JSONArray) c;
                            for (int j = 0; j < childArray.size(); j++) {
                                JSONObject jsonChild = childArray.getJSONObject(j);
                                String cTag = jsonChild.getString("t");
                                if ("span".equals(cTag)) {
                                    String paragraph = jsonChild.getString("c");
                                    // Spans with empty or null text are skipped and produce no
                                    // line.
                                    if (!TextUtils.isEmpty(paragraph)) {
                                        Line l = new Line();
                                        l.type = SPAN;
                                        l.length = paragraph.length();
                                        l.positionCount = paragraph.length();
                                        l.desc = paragraph;
                                        l.isRead = true;
                                        ls.add(l);
                                    }
                                } else if ("obj".equals(jsonChild.getString("t"))) {
                                    if ("textbox".equals(jsonChild.getString("datatype"))) {
                                        JSONArray data = jsonChild.getJSONArray("data");
                                        // The data array is delegated to OBJ_TEXT_BOX; a null data
                                        // array gives an empty list.
                                        List<Line> lines = Line.LineType.OBJ_TEXT_BOX.createLines(data);
                                        ls.addAll(lines);
                                    } else {
                                        // Objects of any other datatype become one placeholder, so
                                        // that item still takes up a position.
                                        ls.add(OTHER.createLine(""));
                                    }
                                } else {
                                    // Any other child tag also becomes one placeholder.
                                    Line dLine = Line.LineType.OTHER.createLine("");
                                    ls.add(dLine);
                                }
                            }
                        }
                    }
                }
                return ls;
            }

            @Override
            public Line createLine(Object ins) {
                // Single values are not supported for this type; callers must use createLines.
                return null;
            }
        },
        /**{"t":"textbox","datatype":"textbox","data":[{"t":"p","c":[{"t":"span","c":"公主满血复活，急忙推开 房门看。"}]},{"t":"p","c":[{"t":"span","c":"果然，床上躺着的一个"}]},{"t":"p","c":[{"t":"span","c":"帅哥，竟然缺了一只胳膊！"}]}]},**/
        OBJ_TEXT_BOX {
            @Override
            public List<Line> createLines(Object ins) {
                List<Line> ls = new ArrayList<>();
                if (ins == null) {
                    return ls;
                }
                JSONArray array = (JSONArray) ins;
                for (int i = 0; i < array.size(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    String t = json.getString("t");
                    // A node with a missing or empty "t" ends the loop. For example,
                    // [{"t":"p","c":"a"},{"c":"b"},{"t":"p","c":"c"}] yields only "a".
                    if (!TextUtils.isEmpty(t)) {
                        // Accepts "p" and any tag starting with "h". The spans of one node are
                        // concatenated into a single line, e.g. "ab" + "cd" gives one line "abcd".
                        // A span with a null "c" adds nothing.
                        if ("p".equals(t) || t.startsWith("h")) {
                            Object c = json.get("c");
                            String content = "";
                            if (c instanceof String) {
                                content = (String) c;
                            } else if (c instanceof JSONArray) {
                                JSONArray arrayChild = (JSONArray) c;
                                for (int j = 0; j < arrayChild.size(); j++) {
                                    JSONObject jsonChild = arrayChild.getJSONObject(j);
                                    String cT = jsonChild.getString("t");
                                    if ("span".equals(cT)) {
                                        String spanC = jsonChild.getString("c");
                                        if (spanC != null) {
                                            content += spanC;
                                        }
                                    }
                                }
                            }
                            // A node whose combined text is empty yields no line, so it takes up
                            // no position.
                            if (!TextUtils.isEmpty(content)) {
                                Line l = new Line();
                                l.type = OBJ_TEXT_BOX;
                                l.length = content.length();
                                l.positionCount = content.length();
                                l.desc = content;
                                l.isRead = true;
                                ls.add(l);
                            }
                        }
                    } else {
                        break;
                    }
                }

                return ls;
            }

            @Override
            public Line createLine(Object ins) {
                // Single values are not supported for this type; callers must use createLines.
                return null;
            }
        },
        OBJ_ANNOTATION {
            @Override
            public Line createLine(Object ins) {
                Line l = new Line();
                l.type = OBJ_ANNOTATION;
                l.length = 0;
                l.positionCount = 1;
                l.isRead = false;
                return l;
            }
        },
        OBJ_NOTE {
            @Override
            public Line createLine(Object ins) {
                Line l = new Line();
                l.type = OBJ_NOTE;
                l.length = 0;
                l.positionCount = 1;
                l.isRead = false;
                return l;
            }
        },
        CODE {
            @Override
            public Line createLine(Object ins) {
                Line l = new Line();
                l.type = CODE;
                l.length = 0;
                l.positionCount = 1;
                l.isRead = false;
                return l;
            }
        },
        /**
         * LIST yields null from both createLine and the inherited createLines.
         */
        LIST {
            @Override
            public Line createLine(Object ins) {
                return null;
            }
        },
        OTHER {
            // The input is ignored; OBJ_PAGE uses this type for children it does not handle.
            @Override
            public Line createLine(Object ins) {
                Line l = new Line();
                l.type = OTHER;
                l.length = 0;
                l.positionCount = 1;
                l.isRead = false;
                return l;
            }
        };

        /**
         * Builds one Line from a single parsed value; TEXT and SPAN cast that value to String.
         */
        public abstract Line createLine(Object ins);

        /**
         * Returns null for every constant except OBJ_PAGE and OBJ_TEXT_BOX, which override it to
         * return a list that is never null.
         */
        public List<Line> createLines(Object ins) {
            return null;
        }
    }


}
