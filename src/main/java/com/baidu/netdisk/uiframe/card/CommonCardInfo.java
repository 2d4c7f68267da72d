/*
 * Carries a card type and its data as one serializable pair. GsonFactory registers
 * CardInfoDeserializer for this class, so Gson parsing goes through that adapter.
 */
package com.baidu.netdisk.uiframe.card;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *
 * 这个model用于卡片通信格式
 */
public class CommonCardInfo implements Serializable {
    /**
     * The JSON keys are type and data; the Java field names play no part in the mapping.
     */
    @SerializedName("type")
    private int mType;
    @SerializedName("data")
    private Object mData;

    public CommonCardInfo(int type, Object data){
        mType =type;
        mData =data;
    }

    public int getType() {
        return mType;
    }

    public Object getData(){
        return mData;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    public void setData(Object mData) {
        this.mData = mData;
    }
}
