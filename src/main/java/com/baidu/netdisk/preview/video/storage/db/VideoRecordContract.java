package com.baidu.netdisk.preview.video.storage.db;

import android.net.Uri;

/**
 * The video record contract under the name the account change handler reaches it by: the
 * authority and the databases uri of VideoContract.
 */
public class VideoRecordContract {

    public static final String CONTENT_AUTHORITY = VideoContract.CONTENT_AUTHORITY;

    public static class VideoPreview {

        public static class VideoPreviewUris {

            public static Uri buildDatabasesUri(String bduss) {
                return VideoContract.VideoRecordContract.VideoPreviewUris.getDatabaseUri(bduss);
            }
        }
    }
}
