/*
 * Holds the title, bonus text, day and night image URLs, next-task text, two button labels,
 * command and type of one new-user task, and carries them across activities as a Parcelable.
 * writeToParcel and CREATOR move the nine strings in one fixed order.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.os.Parcel;
import android.os.Parcelable;

public class NovelNewUserTaskData implements Parcelable{
    private String mTitle;
    private String mBonusStr;

    /**
     * Reads back the strings in the same order writeToParcel writes them; a field added or moved
     * must change in both places at the same position, or the values shift into the wrong fields.
     */
    public final static Creator<NovelNewUserTaskData> CREATOR = new Creator<NovelNewUserTaskData>() {
        @Override
        public NovelNewUserTaskData createFromParcel(Parcel parcel) {
            NovelNewUserTaskData data = new NovelNewUserTaskData();
            data.setTitle(parcel.readString());
            data.setBonusStr(parcel.readString());
            data.setBonusImgUrlDay(parcel.readString());
            data.setBonusImgUrlNight(parcel.readString());
            data.setNextTaskStr(parcel.readString());
            data.setLeftBtnStr(parcel.readString());
            data.setRightBtnStr(parcel.readString());
            data.setCommand(parcel.readString());
            data.setTaskType(parcel.readString());
            return data;
        }

        @Override
        public NovelNewUserTaskData[] newArray(int i) {
            return new NovelNewUserTaskData[i];
        }
    };

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getBonusStr() {
        return mBonusStr;
    }

    public void setBonusStr(String bonusStr) {
        this.mBonusStr = bonusStr;
    }

    public String getBonusImgUrlDay() {
        return mBonusImgUrlDay;
    }

    public void setBonusImgUrlDay(String bonusImgUrlDay) {
        this.mBonusImgUrlDay = bonusImgUrlDay;
    }

    public String getBonusImgUrlNight() {
        return mBonusImgUrlNight;
    }

    public void setBonusImgUrlNight(String bonusImgUrlNight) {
        this.mBonusImgUrlNight = bonusImgUrlNight;
    }

    public String getNextTaskStr() {
        return mNextTaskStr;
    }

    public void setNextTaskStr(String nextTaskStr) {
        this.mNextTaskStr = nextTaskStr;
    }

    public String getLeftBtnStr() {
        return mLeftBtnStr;
    }

    public void setLeftBtnStr(String leftBtnStr) {
        this.mLeftBtnStr = leftBtnStr;
    }

    public String getRightBtnStr() {
        return mRightBtnStr;
    }

    public void setRightBtnStr(String rightBtnStr) {
        this.mRightBtnStr = rightBtnStr;
    }

    public String getCommand() {
        return mCommand;
    }

    public void setCommand(String command) {
        this.mCommand = command;
    }

    public String getTaskType() {
        return mTaskType;
    }

    public void setTaskType(String taskType) {
        this.mTaskType = taskType;
    }

    /**
     * Fields declared after the accessors still take part in the parcel order set by
     * writeToParcel.
     */
    private String mBonusImgUrlDay;
    private String mBonusImgUrlNight;
    private String mNextTaskStr;

    private String mLeftBtnStr;
    private String mRightBtnStr;
    private String mCommand;
    private  String mTaskType;

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the wire format that createFromParcel reads back.
        parcel.writeString(mTitle);
        parcel.writeString(mBonusStr);
        parcel.writeString(mBonusImgUrlDay);
        parcel.writeString(mBonusImgUrlNight);
        parcel.writeString(mNextTaskStr);
        parcel.writeString(mLeftBtnStr);
        parcel.writeString(mRightBtnStr);
        parcel.writeString(mCommand);
        parcel.writeString(mTaskType);
    }
}
