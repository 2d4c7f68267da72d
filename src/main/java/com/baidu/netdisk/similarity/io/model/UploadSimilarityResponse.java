/*
 * Carries the server's answer to a similarity report. Gson fills request_id and succ_fsids from
 * the reply JSON, on top of what BaseResponse defines, and the object can then be put into a
 * Bundle. Only requestId and succFsids are parcelled, so inherited fields such as errno are not
 * written to the parcel.
 */
package com.baidu.netdisk.similarity.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadSimilarityResponse extends BaseResponse implements Parcelable {

    public static final Parcelable.Creator<UploadSimilarityResponse> CREATOR = new UploadSimilarityResponseCreator();
    @SerializedName("request_id")
    public long requestId;
    /**
     * Stays null when the reply JSON has no succ_fsids key.
     */
    @SerializedName("succ_fsids")
    public List<Long> succFsids;

    static class UploadSimilarityResponseCreator
            implements Creator<UploadSimilarityResponse> {

        public UploadSimilarityResponse[] newResponseArray(final int size) {
            return new UploadSimilarityResponse[size];
        }

        public UploadSimilarityResponse createResponse(final Parcel source) {
            return new UploadSimilarityResponse(source);
        }

        @Override
        public UploadSimilarityResponse createFromParcel(final Parcel source) {
            return createResponse(source);
        }

        @Override
        public UploadSimilarityResponse[] newArray(final int size) {
            return newResponseArray(size);
        }
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(requestId);
        // writeList accepts a null list, and reading it back then gives null.
        out.writeList(succFsids);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Must read in the same order writeToParcel writes: the long first, then the list.
     */
    public UploadSimilarityResponse(Parcel in) {
        this.requestId = in.readLong();
        // The Long class loader lets readArrayList rebuild the boxed values. The result is an
        // ArrayList.
        this.succFsids = in.readArrayList(Long.class.getClassLoader());
    }

    public List<Long> getSuccFsids() {
        return this.succFsids;
    }

    public void setSuccFsids(List<Long> succFsids) {
        this.succFsids = succFsids;
    }
}
