/*
 * Wraps the reply for search default words: errno from BaseResponse, a numeric request_id, and the
 * hint object parsed into SearchDefaultContent. For Parcel it writes the request id and then the
 * nested content as a Parcelable. The protected constructor reads them back in that order.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * @description: 搜索时默认词的Response类
 * {"errno":0,"hint":{"important":[{
 * "show":"showtext_train_random_2","tag":"cateid-76-artistid-1-type-2"},{
 *         "show":"showtext_train_random_2","tag":"cateid-76-artistid-1-type-1-ext-combined"
 *         },{"show":"showtext_train_common_random_3","tag":"cateid-76-artistid-2-type-2"}],
 *         "common":[]},"request_id":1174}
 */

public class SearchDefaultContentResponse extends BaseResponse implements Parcelable {

    @SerializedName("request_id")
    public long requestId;

    @SerializedName("hint")
    public SearchDefaultContent content;

    protected SearchDefaultContentResponse(Parcel in) {
        requestId = in.readLong();
        // The class loader of SearchDefaultContent is passed so that the nested object, which
        // writeParcelable stores with its class name, can be rebuilt; a null content reads back as
        // null.
        content = in.readParcelable(
            SearchDefaultContent.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(requestId);
        // flags is passed on, so the nested object is written under the same parcel flags.
        dest.writeParcelable(content, flags);
    }

    public static final Creator<SearchDefaultContentResponse> CREATOR
        = new Creator<SearchDefaultContentResponse>() {
        @Override
        public SearchDefaultContentResponse createFromParcel(Parcel in) {
            return new SearchDefaultContentResponse(in);
        }

        @Override
        public SearchDefaultContentResponse[] newArray(int size) {
            return new SearchDefaultContentResponse[size];
        }
    };
}
