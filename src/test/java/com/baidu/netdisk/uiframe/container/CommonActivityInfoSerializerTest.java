package com.baidu.netdisk.uiframe.container;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

public class CommonActivityInfoSerializerTest {

    @Test
    public void softInputModeAnimationsAndThemeReadBackWithGson() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(CommonActivityInfo.class, new CommonActivityInfoSerializer()).create();
        CommonActivityInfo info = new CommonActivityInfo();
        info.mSoftInputMode = 16;
        info.mOnFinishExitAnimID = 3;
        info.mThemeID = 7;

        CommonActivityInfo read = new Gson().fromJson(gson.toJson(info), CommonActivityInfo.class);
        assertEquals(16, read.mSoftInputMode);
        assertEquals(3, read.mOnFinishExitAnimID);
        assertEquals(7, read.mThemeID);
    }
}
