/*
 * Status reply for a size task on top of BaseResponse: status, error number, progress, total and a
 * list of per-directory entries. Parcel support covers only these five fields. Inherited
 * BaseResponse fields are not written and are not restored on read. Reader and writer share one
 * order: string, int, int, int, list.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetDirectorySizeTaskResponse extends BaseResponse implements Parcelable {
    /**
     * DEBUG.
     */
    private static final String TAG = "FileManagerTaskResponse";

    /**
     * 任务状态
     */
    @SerializedName("status")
    public String status;

    /**
     * 任务错误码.
     */
    @SerializedName("task_errno")
    public int taskErrno;

    /**
     * 任务进度.
     */
    @SerializedName("progress")
    public int progress;

    /**
     * 总数.
     */
    @SerializedName("total")
    public int total;

    /**
     * 目录文件信息
     */
    @SerializedName("list")
    public ArrayList<GetDirectorySizeTaskListInfoResponse> list;

    /**
     * 构造方法.
     *
     * @param in 文件信息
     */
    public GetDirectorySizeTaskResponse(Parcel in) {
        status = in.readString();
        taskErrno = in.readInt();
        progress = in.readInt();
        total = in.readInt();
        // Items come back through GetDirectorySizeTaskListInfoResponse's CREATOR via this class
        // loader. The result is an untyped ArrayList assigned to the typed field, and a list
        // written as null reads back as null.
        list = in.readArrayList(GetDirectorySizeTaskListInfoResponse.class.getClassLoader());
    }

    /**
     * 数据序列化.
     *
     * @param parcel 目录文件信息
     * @param i 标志位
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(status);
        parcel.writeInt(taskErrno);
        parcel.writeInt(progress);
        parcel.writeInt(total);
        // writeList stores each entry as a Parcelable value, the form readArrayList expects.
        parcel.writeList(list);
    }

    /**
     * 获取对象的内容.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable 构造器.
     */
    public static final Creator<GetDirectorySizeTaskResponse> CREATOR = new Creator<GetDirectorySizeTaskResponse>() {
        /**
         * 数据反序列化.
         *
         * @param parcel 目录文件信息
         */
        @Override
        public GetDirectorySizeTaskResponse createFromParcel(Parcel parcel) {
            return new GetDirectorySizeTaskResponse(parcel);
        }

        /**
         * 目录文件信息列表.
         *
         * @param i 数组长度
         */
        @Override
        public GetDirectorySizeTaskResponse[] newArray(int i) {
            return new GetDirectorySizeTaskResponse[i];
        }
    };
}
