/*
 * Reply holding an array of CloudFile records that can also travel as a Parcelable. Only the info
 * array is parceled, not errno or other inherited fields.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;

import java.util.Arrays;

public class GetMetaResponse extends BaseResponse implements Parcelable{

    public CloudFile[] info;

    @Override
    public String toString() {
        // For example, errno 0 with null info prints {'errno':0}, and a non-null info adds ,
        // 'info':[...] before the closing brace.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("'errno':").append(errno);
        if (info != null) {
            sb.append(", 'info':").append(Arrays.toString(info));
        }
        sb.append("}");
        return sb.toString();
    }

    public GetMetaResponse() {

    }

    public GetMetaResponse(Parcel in) {
        // readArray always yields Object[], so copy into a typed array
        Object[] array = in.readArray(CloudFile.class.getClassLoader());
        if (array != null) {
            // Copying into CloudFile[] throws ArrayStoreException if any item is not a CloudFile;
            // when a null array was read, info stays null.
            info = Arrays.copyOf(array, array.length, CloudFile[].class);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // writeArray records a null info as a marker that readArray turns back into null.
        out.writeArray(info);
    }

    public static final Parcelable.Creator<GetMetaResponse> CREATOR = new Parcelable.Creator<GetMetaResponse>() {

        @Override
        public GetMetaResponse[] newArray(int size) {
            return new GetMetaResponse[size];
        }

        @Override
        public GetMetaResponse createFromParcel(Parcel in) {
            return new GetMetaResponse(in);
        }
    };
}
