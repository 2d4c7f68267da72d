package com.baidu.netdisk.personinfo;

import com.baidu.netdisk.base.utils.UtilPinyin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The pinyin table's native library (jni-pinyin), which a JVM cannot load: no character is found in
 * the table, so names are indexed by their own letters.
 */
@Implements(UtilPinyin.class)
public class ShadowUtilPinyin {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int getJniPinyin(int value) {
        return -1;
    }
}
