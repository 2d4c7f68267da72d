/*
 * Groups the paragraphs of one physical page, keyed by paragraph number in a SparseArray, together
 * with the page's content length. Callers fetch a paragraph by number and cut it at an offset to
 * get the part before or after a page boundary. They can also fetch a paragraph by its first-level
 * number, or map a physical offset to the paragraph that holds it and to an offset inside that
 * paragraph.
 */
package com.baidu.bdreader.bdnetdisk.txt.entity;

import android.util.SparseArray;

import java.io.Serializable;

/**
 * 小段落信息：offset，content，文件id号，小段落号 大段落信息：小段落信息的集合
 *
 */
public class PhysicEntity implements Serializable {

    private static final long serialVersionUID = -6794347429577245581L;

    public static final String TAG = PhysicEntity.class.getSimpleName();

    public String docId;

    public int contentLength;
    public int pageNum;
    public SparseArray<ParagraphEntity> paragraphEntityArray = new SparseArray<ParagraphEntity>();

    public PhysicEntity(String docId, int pageNum) {
        super();
        this.docId = docId;
        this.pageNum = pageNum;
    }

    public int getPageNum() {
        return pageNum;
    }

    /**
     * getParagraphEntity(int, int, boolean) rejects any entry whose end exceeds this value.
     */
    public void setContentLength(int paragraphNum) {
        this.contentLength = paragraphNum;
    }

    public void addParagraphEntity(int paragraphNo, ParagraphEntity paragraphEntity) {
        paragraphEntityArray.put(paragraphNo, paragraphEntity);
    }

    /**
     * 提供多种大段落的取值方式；
     *
     * @param paragraphNo //可能类型不同
     * @param index       //可能是offset, 也可能是结果分页了的未知
     * @param isStart     //取分页的始或终
     * @return
     */
    public synchronized ParagraphEntity getParagraphEntity(int paragraphNo, int index, boolean isStart) {
        // Works on a clone so that cutting content leaves the stored paragraph unchanged;
        // paragraphNo must be a stored key, because a missing key gives null here.
        ParagraphEntity paragraphEntity = paragraphEntityArray.get(paragraphNo).clone();
        if (paragraphEntity.end > contentLength) {
            return null;
        }
        if (paragraphEntity.start == paragraphEntity.end) {
            return paragraphEntity;
        } else if (isStart) {
            // For example, with start 10, end 19 and index 14, this keeps substring(0, 5), which
            // is offsets 10 through 14.
            paragraphEntity.content = paragraphEntity.content.substring(0, index - paragraphEntity.start + 1);// 截取到index（含）为止的内容
        } else {
            if (index != paragraphEntity.start) {
                // A slice that begins after the paragraph start continues that paragraph, so it
                // carries no break.
                paragraphEntity.brType = ParagraphEntity.BR_NO;
            }
            try {
                // With start 10, end 19 and index 14, this keeps substring(4, 10), which is
                // offsets 14 through 19; if the bounds fail, the full content is kept.
                paragraphEntity.content = paragraphEntity.content.substring(index - paragraphEntity.start,
                        paragraphEntity.end - paragraphEntity.start + 1);
            } catch (Exception igore) {

            }
        }
        return paragraphEntity;
    }

    /**
     * Returns the stored entry, not a clone, for the first key in ascending order whose
     * firstLevelNo matches; otherwise it returns the entry at key 0, which is null if there is no
     * key 0.
     */
    public synchronized ParagraphEntity getParagraphEntity(int firstLevelIndex) {
        for (int i = 0; i < paragraphEntityArray.size(); i++) {
            // valueAt(i) walks the entries by position, so keys need not be contiguous.
            if (paragraphEntityArray.valueAt(i).firstLevelNo == firstLevelIndex) {
                return paragraphEntityArray.valueAt(i);
            }
        }
        return paragraphEntityArray.get(0);
    }


    /**
     * Returns the first key, in ascending order, whose inclusive start..end range holds offset, or
     * -1 if none does.
     */
    public int filterParagraphNum(int offset) {
        for (int i = 0, size = paragraphEntityArray.size(); i < size; i++) {
            int bigParagraphNo = paragraphEntityArray.keyAt(i);
            ParagraphEntity smallParagraphEntity = paragraphEntityArray.get(bigParagraphNo);
            if (offset <= smallParagraphEntity.end && offset >= smallParagraphEntity.start) {
                //offset落在该段落范围内
                return bigParagraphNo;
            }
        }
        return -1;
    }

    /**
     * For example, offset 14 in a paragraph starting at 10 gives 4; no matching paragraph, or a
     * negative pageNum, gives 0.
     */
    public int getPhysicoffset2Paragraphoffset(int physicOffset) {
        int paragrophNo = filterParagraphNum(physicOffset);
        if (pageNum >= 0) {
            ParagraphEntity localParagraphEntity = paragraphEntityArray.get(paragrophNo);
            if (localParagraphEntity != null) {
                return physicOffset - localParagraphEntity.start;
            }
        }
        return 0;
    }

}
