/*
 * Plays a file already on the device, whose path is stored as the offline original path. It offers
 * no operations and no action bar, and it treats only ORIGINAL quality as present offline. The
 * path is the only state, so it is also the only field written to and read from a Parcel.
 */
package com.baidu.netdisk.ui.preview.video.source;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.media.video.source.IVideoOperation;
import com.baidu.netdisk.media.video.source.NormalVideoSource;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;

/**
 * plays local video directly, uri has been set to source 
 */
public class LocalVideoSource extends NormalVideoSource {

    private static final String TAG = "LocalVideoSource";
    
    /**
     * The path is used as given; nothing checks that the file exists.
     */
    public LocalVideoSource(String filePath) {
        mOfflineOriginalPath = filePath;
    }
    
    @Override
    public IVideoOperation.VideoOperationType[] getVideoOperationTypes(FinalVideoPlayInfo info) {
        return new IVideoOperation.VideoOperationType[0];
    }
    
    @Override
    public boolean getShowActionBar() {
    	return false;
    }

    @Override
    public boolean checkOfflineFileExistByQuality(Context context, String filePath, VideoPlayerConstants.VideoPlayQuality videoQuality) {
        printUbcLog("checkOfflineFileExistByQuality()","");
        switch (videoQuality) {
            case ORIGINAL:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getType() {
        return 3;
    }
    
    @Override
    public boolean isOnlinePlayNeedSmoothUrl() {
        return false;
    }    

    /**
     * Reads back the single string that writeToParcel writes.
     */
    public LocalVideoSource(Parcel in){
        mOfflineOriginalPath = in.readString();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mOfflineOriginalPath);
    }
    
    public static final Parcelable.Creator<LocalVideoSource> CREATOR = new Parcelable.Creator<LocalVideoSource>() {
        public LocalVideoSource createFromParcel(Parcel in) {
            return new LocalVideoSource(in);
        }

        public LocalVideoSource[] newArray(int size) {
            return new LocalVideoSource[size];
        }
    };

    @Override
    public String toString() {
        return "[LocalVideoSource]"
        + " mOfflineOriginalPath:" + this.mOfflineOriginalPath;
    }    
}
