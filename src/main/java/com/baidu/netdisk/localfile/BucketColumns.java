package com.baidu.netdisk.localfile;

/**
 * The columns of the image-bucket rows that BucketCursorLoader builds, in the order it adds them:
 * one row per bucket with its image count and up to four newest previews (id and path).
 */
public interface BucketColumns {
    String[] COLUMNS = {"_id", "BUCKET_ID", "NAME", "_count",
            "COVER_PHOTO_ID_0", "COVER_PHOTO_PATH_0", "COVER_PHOTO_ID_1", "COVER_PHOTO_PATH_1",
            "COVER_PHOTO_ID_2", "COVER_PHOTO_PATH_2", "COVER_PHOTO_ID_3", "COVER_PHOTO_PATH_3"};
}
