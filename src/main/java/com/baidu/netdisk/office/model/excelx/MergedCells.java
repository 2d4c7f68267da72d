/*
 * Collects a sheet's merged ranges, either by streaming mergeCell tags from a pull parser or from
 * a DOM element. It answers whether a cell lies in a merge and how large a merge starting at a
 * cell is. Each range holds inclusive start and end rows and columns from
 * OfficePaths.parseCellRef, with x as column and y as row. toHtml yields null, so callers query
 * the ranges instead.
 */
package com.baidu.netdisk.office.model.excelx;

import android.graphics.Point;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;

import com.baidu.netdisk.office.util.OfficePaths;

/**
 * 合并单元格解析类
 */
public class MergedCells extends ExcelElement {
    /** 合并单元格的范围集合 */
    private List<MergeRange> mergedRanges = new ArrayList<MergeRange>();

    @Override
    public void parseStream(XmlPullParser parser, InputStream stream, String en) throws Exception {
        this.tagName = en;
        // The loop starts from the parser's current event, so the caller positions the parser
        // first. It keeps advancing until the end tag named en and returns on that tag without
        // moving past it.
        while (true) {
            // 获取 xml 中的 event 数据,如 <start>
            int event = parser.getEventType();
            switch (event)
            {
                case XmlPullParser.START_TAG:
                    String tag = parser.getName();
                    // Each mergeCell start tag adds one range, filled from its ref attribute.
                    if (tag.equals("mergeCell")) {
                        MergeRange range = new MergeRange();
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            String name = parser.getAttributeName(i);
                            if (name.equals("ref")) {
                                String ref = parser.getAttributeValue(i);
                                String[] refs = ref.split(":");
                                if (refs.length != 2) {
                                    // Wrong data format
                                    continue;
                                }

                                Point point = OfficePaths.parseCellRef(refs[0]);
                                if (point != null) {
                                    range.startRow = point.y;
                                    range.startCol = point.x;
                                } else {
                                    continue;
                                }

                                point = OfficePaths.parseCellRef(refs[1]);
                                if (point != null) {
                                    range.endRow = point.y;
                                    range.endCol = point.x;
                                } else {
                                    continue;
                                }
                            }
                        }
                        mergedRanges.add(range);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    String etag = parser.getName();
                    if (etag.equals(en)) {
                        return;
                    }
                    break;
            }
            parser.next();
        }
    }

    @Override
	public void parse2(Element element) throws Exception {
		this.element = element;
		nodeList = this.element.getElementsByTagName("mergeCell");
		for (int i = 0; i < nodeList.getLength(); i++) {
			childElement = (Element) nodeList.item(i);
			MergeRange range = new MergeRange();
			String ref = childElement.getAttribute("ref");

			String[] refs = ref.split(":");
			// In the DOM path, a ref that does not split into exactly two parts, or has either
			// side unparsable, skips the whole mergeCell.
			if (refs.length != 2) {
				// Wrong data format
				continue;
			}
			Point point = OfficePaths.parseCellRef(refs[0]);
			if (point != null) {
				range.startRow = point.y;
				range.startCol = point.x;
			} else {
				continue;
			}

			point = OfficePaths.parseCellRef(refs[1]);
			if (point != null) {
				range.endRow = point.y;
				range.endCol = point.x;
			} else {
				continue;
			}
			mergedRanges.add(range);
		}
	}

    @Override
    public String toHtml() throws Exception {
        return null;
    }

    @Override
    public void release() {
        mergedRanges.clear();
    }

    public class MergeRange {
        /** 启始行 */
        int startRow;
        /** 启始列 */
        int startCol;
        /** 结束行 */
        int endRow;
        /** 结束列 */
        int endCol;

        public boolean contains(int col, int row) {
            // Bounds are inclusive on all four sides. A range over columns 2..4 and rows 2..3
            // contains (4,3) but not (5,3).
            if (col >= startCol && col <= endCol && row >= startRow && row <= endRow) {
                return true;
            } else {
                return false;
            }
        }

        public boolean isTopLeft(int col, int row) {
            if (col != startCol || row != startRow) {
                return false;
            }
            return true;
        }
    }

    /**
     * Linear scan over every range. It returns true for any cell inside a merge, including its
     * top-left cell.
     */
    public boolean containsCell(int col, int row) {
        for (int i = 0; i < mergedRanges.size(); i++) {
            MergeRange range = mergedRanges.get(i);
            if (range.contains(col, row)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取以指定单元格为左上角的合并区域大小
     * 
     * @return 列数(x)与行数(y)，不是左上角时为 null
     */
    public Point getMergedSize(int col, int row) {
        // A size is returned only for the range whose start corner matches exactly, so inner cells
        // and unmerged cells get null. Columns 2..4 and rows 2..3 give x 3 and y 2.
        for (int i = 0; i < mergedRanges.size(); i++) {
            MergeRange range = mergedRanges.get(i);
            if (range.isTopLeft(col, row)) {
                Point point = new Point();
                point.y = (range.endRow - range.startRow) + 1;
                point.x = (range.endCol - range.startCol) + 1;
                return point;
            }
        }
        return null;
    }
}
