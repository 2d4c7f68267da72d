/*
 * Tags a type with a required callback name; kept in class files but not readable by reflection at
 * runtime.
 */
package com.baidu.netdisk.component.annotation.communication;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 定义组件之间的回调标识
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface CallBack {
    String value();
}
