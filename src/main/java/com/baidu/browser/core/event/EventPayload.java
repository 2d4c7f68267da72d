/*
 * An abstract base for event data, holding a public integer type and an extras Bundle.
 */
package com.baidu.browser.core.event;

import android.os.Bundle;

/**
 * 事件携带数据的基类
 */
public abstract class EventPayload {
    public int mType;
    public Bundle extras;
}
