/*
 * Parses a sheet's col definitions into a map keyed by each definition's first column, with widths
 * converted to pixels, and answers width questions from it. parse2 must run first, and truncate
 * can then clip definitions to a column count. After that, computeIndexedWidth,
 * computeIteratedWidth or getOffset add up widths, counting columns with no definition as
 * DEFAULT_WIDTH pixels.
 */
package com.baidu.netdisk.office.model.excelx;

import com.baidu.netdisk.office.util.OfficePaths;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;

/**
 * Excel文件中列(col)宽度数据解析类
 */
public class ColumnWidths extends ExcelElement {
    /** 默认宽度72px */
    public static final float DEFAULT_WIDTH = 72.0f;
    /** 属性 size 最大列号 */
    private int mSize = 0;
    /** 所有列集合 */
    private Map<Integer, Column2> columns = new HashMap<Integer, Column2>();

    @Override
    public void parseStream(XmlPullParser parser, InputStream stream, String endTag) throws Exception {
        throw new UnsupportedOperationException();
    }

    /**
     * 列元素 Column2 封装类
     */
    public class Column2 {
        /** 属性 min */
        public int min;
        /** 属性 max */
        public int max;
        /** 属性 width */
        public float width;
        /** 属性 hidden */
        public boolean hidden;

        /**
         * 该列定义覆盖的列数
         * 
         * @return 列数
         */
        public int getSpan() {
            return max - min + 1;
        }
    }

    /**
     * 解析 cols 节点
     * 
     * @param element 节点元素
     * @throws Exception
     */
    @Override
    public void parse2(Element element) throws Exception {
        this.element = element;
        nodeList = this.element.getElementsByTagName("col");
        for (int i = 0; i < nodeList.getLength(); i++) {
            childElement = (Element) nodeList.item(i);
            Column2 column = new Column2();
            try {
                // A missing or non-numeric min, max or width throws NumberFormatException and
                // drops just this col. mSize and the map change only after all three values parse.
                column.min = Integer.valueOf(childElement.getAttribute("min"));
                column.max = Integer.valueOf(childElement.getAttribute("max"));
                column.width = OfficePaths.charWidthToPx(Float.valueOf(childElement.getAttribute("width")));
                mSize = Math.max(mSize, column.max);
                // Because the key is min, a later col with the same min replaces the earlier one,
                // and getColumn finds a definition only by its first column.
                columns.put(column.min, column);
            } catch (NumberFormatException e) {
                // Ignore malformed columns
            }
        }
    }

    @Override
    public String toHtml() throws Exception {
        return null;
    }

    @Override
    public void release() {
        columns.clear();
    }

    /**
     * 获取表格实际列
     * 
     * @return 表格列数
     */
    public int size() {
        // This is the largest max parsed, not the number of definitions: cols 1..3 and 10..10 give
        // 10.
        return mSize;
    }

    /**
     * 列元素集合中，根据列索引，获取列数据
     * 
     * @param number 列索引
     * @return 对应的列对象Column2
     */
    public Column2 getColumn(int number) {
        return columns.get(number);
    }

    /**
     * 删除超过限制列数的数据
     * 
     * @param number 总列数
     */
    public void truncate(int number) {
        List<Integer> keys = new ArrayList<Integer>();
        for (Integer i : columns.keySet()) {
            // Keys past the limit are removed after the loop, since removing inside the keySet
            // loop would throw ConcurrentModificationException. Kept definitions get max clipped,
            // so number 10 turns 8..12 into 8..10.
            if (i > number) {
                keys.add(i);
            } else {
                Column2 column = columns.get(i);
                column.max = Math.min(column.max, number);
            }
        }

        for (Integer i : keys) {
            columns.remove(i.intValue());
        }
    }

    /**
     * 通过表格中列的索引获取列像素宽度(256)
     * 
     * @return width 列像素宽度
     */
    public float computeIndexedWidth() {
        // 计算表格宽度,列之间存在重复现象,按照表格列数计算,一般为256
        float width = 0;
        // colNum walks columns from 1 and jumps to max+1 after each definition, while i counts the
        // definitions used. A gap column adds DEFAULT_WIDTH and steps i back while colNum is
        // within mSize. For example, 1..2 of width 10 and 4..4 of width 20 give 20, then 72, then
        // 20, for 112.
        int columnIndex = 0;
        int colNum = 1;
        for (int i = 1; i <= columns.size(); i++) {
            Column2 column = getColumn(colNum);
            if (column != null) {
                // Only the last definition is capped at 256 columns. At columnIndex 250 a span of
                // 10 adds 6 widths, and at 256 or more it adds one width.
                if (i == columns.size()) {
                    if (columnIndex >= 256) {
                        width += column.width;
                    } else {
                        if (columnIndex + column.getSpan() > 256) {
                            width += column.width * (256 - columnIndex);
                        } else {
                            width += column.width * column.getSpan();
                        }

                    }
                } else {
                    width += column.width * column.getSpan();
                }

                columnIndex += column.getSpan();
                colNum = column.max + 1;
            } else {
                // 未设置宽度,默认72px
                width += DEFAULT_WIDTH;
                columnIndex++;
                colNum++;
                // 空缺列不是已定义的列,继续找同一个定义
                if (colNum <= mSize) {
                    i--;
                }
            }
        }
        return width;
    }

    /**
     * 通过表格中列的索引获取列像素宽度
     * 
     * @return width 列像素宽度
     */
    public float computeIteratedWidth() {
        // Visits definitions in HashMap key order and adds nothing for gap columns. The same
        // 256-column cap applies to whichever definition comes last.
        Iterator<Integer> iter = columns.keySet().iterator();
        float width = 0;
        int size = columns.keySet().size();
        int index = 0;
        int columnIndex = 0;
        while (iter.hasNext()) {
            index++;
            Column2 column = getColumn(iter.next());
            if (column != null) {
                if (index == size) {
                    if (columnIndex >= 256) {
                        width += column.width;
                    } else {
                        if (columnIndex + column.getSpan() > 256) {
                            width += column.width * (256 - columnIndex);
                        } else {
                            width += column.width * column.getSpan();
                        }

                    }
                } else {
                    width += column.width * column.getSpan();
                }
                columnIndex += column.getSpan();
            } else {
                // 未设置宽度,默认72px
                width += DEFAULT_WIDTH;
                columnIndex++;
            }
        }
        return width;
    }

    /**
     * 获取表格中指定单元列的像素位置
     * 
     * @return xOffset 像素偏移
     */
    public int getOffset(int number) {
        int xOffset = 0;

        for (int i = 1; i < number; i++) {
            Column2 column = getColumn(i);

            if (column == null) {
                // xOffset is an int, so each += drops the fraction of the width it adds.
                xOffset += DEFAULT_WIDTH;
            } else {

                // A definition ending before the target adds its whole span and sets i to max, so
                // the loop resumes at max+1. A definition holding the target adds only its columns
                // before it and ends the loop. For example, number 5 with columns 1 and 2
                // undefined and 3..8 of width 10 gives 72+72+20=164.
                if (number > column.max) {
                    // 整个列定义都在目标列之前
                    xOffset += column.width * column.getSpan();
                    i = column.max;
                } else {
                    // 目标列落在该列定义内
                    xOffset += column.width * (number - column.min);
                    i = number - 1;
                }

            }

        }

        return xOffset;
    }
}
