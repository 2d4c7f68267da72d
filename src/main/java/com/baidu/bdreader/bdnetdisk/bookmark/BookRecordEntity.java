/*
 * Holds one saved bookmark record as plain public fields. The DAO fills and stores them in the
 * "Record" table, and the fastjson annotations give the JSON key for each annotated field. Fields
 * left unset keep Java defaults (null, 0), except pmRecordVersion, which starts at 2.
 */
package com.baidu.bdreader.bdnetdisk.bookmark;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 书签entity类
 */
public class BookRecordEntity {

    /**
     * Row key; null means the record has not been inserted yet, and the DAO then lets the table
     * assign one and writes it back here.
     */
    public Long _id;

    /**
     * bookId
     */
    @JSONField(name = "bookId")
    public String pmBookId;

    /**
     * Uid of the record's owner; the helper's conversion never fills it.
     */
    @JSONField(name = "recordOwnUid")
    public String pmRecordOwnUid;

    /**
     * 书签标题
     */
    @JSONField(name = "recordTitle")
    public String pmRecordTitle;

    /**
     * 书签详情,格式见{@link com.baidu.bdreader.model.WKBookmark}
     */
    @JSONField(name = "recordDetail")
    public String pmRecordDetail;

    /**
     * Start position as text; sortPDFBookmarkList turns it into an int and orders records by it.
     */
    @JSONField(name = "recordStartPosition")
    public String pmRecordStartPosition;

    /**
     * End position as text; isOldBookmarkPosition treats more than four ':'-separated parts as the
     * old format.
     */
    @JSONField(name = "recordEndPosition")
    public String pmRecordEndPosition;

    /**
     * 书签添加时间
     */
    @JSONField(name = "recordTime")
    public long pmRecordTime;

    /**
     * 书籍格式，BD JSON是0
     */
    @JSONField(name = "bookType")
    public int pmBookType;

    /**
     * Stored in the Fr column, whose table default is 3; has no JSON key annotation.
     */
    public int pmFr;

    public String pmFrInfo;

    /**
     * 是否为新格式的offset数据，0为老数据
     */
    public int isNotOldOneFileOffsetData;

    /**
     * 书签的格式版本号
     */
    public int pmRecordVersion = BookmarkConstant.BOOKMARK_VERSION_2;

    /**
     * Empty record; callers fill the fields one by one.
     */
    public BookRecordEntity() {
    }

    /**
     * Record that carries only its key.
     */
    public BookRecordEntity(Long id) {
        this._id = id;
    }

    /**
     * Column-order constructor used by the DAO. The boxed time, version, type and Fr arguments are
     * unboxed into primitives, so passing null for them throws NullPointerException.
     */
    public BookRecordEntity(Long _id, String pmBookId, String pmRecordOwnUid, String pmRecordTitle, String pmRecordDetail,
                            String pmRecordStartPosition, String pmRecordEndPosition, Long pmRecordTime, Integer pmRecordVersion,
                            Integer pmBookType,Integer pmFr,String pmFrInfo,int isNotOldOneFileOffsetData) {
        this._id = _id;
        this.pmBookId = pmBookId;
        this.pmRecordOwnUid = pmRecordOwnUid;
        this.pmRecordTitle = pmRecordTitle;
        this.pmRecordDetail = pmRecordDetail;
        this.pmRecordStartPosition = pmRecordStartPosition;
        this.pmRecordEndPosition = pmRecordEndPosition;
        this.pmRecordTime = pmRecordTime;
        this.pmRecordVersion = pmRecordVersion;
        this.pmBookType = pmBookType;
        this.pmFr=pmFr;
        this.pmFrInfo=pmFrInfo;
        this.isNotOldOneFileOffsetData=isNotOldOneFileOffsetData;
    }

}
