package com.baidu.netdisk.uiframe.container;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

public class CommonActivityInfoSerializerTest {

    @Test
    public void softInputModeReadsBackWithGson() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(CommonActivityInfo.class, new CommonActivityInfoSerializer()).create();
        CommonActivityInfo info = new CommonActivityInfo();
        info.mSoftInputMode = 16;

        assertEquals(16, new Gson().fromJson(gson.toJson(info), CommonActivityInfo.class).mSoftInputMode);
    }
}
