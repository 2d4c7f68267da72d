package com.baidu.netdisk.ui.preview.image;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.cloudimage.io.model.ImageTag;
import com.baidu.netdisk.cloudimage.io.model.StoryInfo;

/**
 * The extras that a screen hands on when it opens the image preview (intent extra
 * "image_preview_extras"): the rect of the thumbnail tapped (for the enter and exit animations),
 * the story, person, tag or place the pictures were listed by, and whether the preview is to be
 * reported as recent (reportAction 1: yes, 2: no, else the default).
 */
public class ImagePreviewExtras implements Parcelable {

    public Rect viewRect;

    public StoryInfo story;

    public ImagePerson person;

    public ImageTag tag;

    public String locationPoi;

    public int reportAction;

    public ImagePreviewExtras() {
    }

    protected ImagePreviewExtras(Parcel in) {
        viewRect = in.readParcelable(Rect.class.getClassLoader());
        story = in.readParcelable(StoryInfo.class.getClassLoader());
        person = in.readParcelable(ImagePerson.class.getClassLoader());
        tag = in.readParcelable(ImageTag.class.getClassLoader());
        locationPoi = in.readString();
        reportAction = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(viewRect, flags);
        dest.writeParcelable(story, flags);
        dest.writeParcelable(person, flags);
        dest.writeParcelable(tag, flags);
        dest.writeString(locationPoi);
        dest.writeInt(reportAction);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImagePreviewExtras> CREATOR = new Creator<ImagePreviewExtras>() {
        @Override
        public ImagePreviewExtras createFromParcel(Parcel in) {
            return new ImagePreviewExtras(in);
        }

        @Override
        public ImagePreviewExtras[] newArray(int size) {
            return new ImagePreviewExtras[size];
        }
    };

    /** The recent list opens its pictures with reportAction 2 (not to be reported as recent again). */
    public boolean isFromRecent() {
        return reportAction == 2;
    }
}
