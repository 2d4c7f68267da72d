package com.baidu.netdisk.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SpanUtilsTest {

    @Test
    public void randomStringHasTheAskedLength() {
        assertEquals(16, SpanUtils.generateRandomString(16).length());
        assertEquals(40, SpanUtils.generateRandomString(40).length());
    }
}
