/*
 * Fills the four cover image views of a video bucket row with thumbnails whose media ids come from
 * the cursor's COVER_PHOTO_ID_0 to COVER_PHOTO_ID_3 columns. Everything else about the row is left
 * to BucketAdapter.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.filesystemcommon.R;

public class VideoBucketAdapter extends BucketAdapter {

    /**
     * The flag is passed unchanged to BucketAdapter.
     */
    public VideoBucketAdapter(final Context context, final int flag) {
        super(context, flag);
    }

    @Override
    protected void setCoverPhoto(final View view, final Cursor cursor) {
        // All four columns must be present in the bucket cursor, since each is read by name with
        // no check.
        long id0 = cursor.getLong(cursor.getColumnIndex("COVER_PHOTO_ID_0"));
        long id1 = cursor.getLong(cursor.getColumnIndex("COVER_PHOTO_ID_1"));
        long id2 = cursor.getLong(cursor.getColumnIndex("COVER_PHOTO_ID_2"));
        long id3 = cursor.getLong(cursor.getColumnIndex("COVER_PHOTO_ID_3"));

        ImageView coverPhoto0 = (ImageView) view.findViewById(R.id.cover_photo_0);
        ImageView coverPhoto1 = (ImageView) view.findViewById(R.id.cover_photo_1);
        ImageView coverPhoto2 = (ImageView) view.findViewById(R.id.cover_photo_2);
        ImageView coverPhoto3 = (ImageView) view.findViewById(R.id.cover_photo_3);
        // Every cover view gets the same empty-cover icon alongside its id.
        final int emptyIcon = R.drawable.local_file_bucket_cover_empty_icon;

        ImageLoader.getInstance().displayImage(id0, coverPhoto0, emptyIcon);
        ImageLoader.getInstance().displayImage(id1, coverPhoto1, emptyIcon);
        ImageLoader.getInstance().displayImage(id2, coverPhoto2, emptyIcon);
        ImageLoader.getInstance().displayImage(id3, coverPhoto3, emptyIcon);
    }

}
