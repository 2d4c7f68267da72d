/*
 * Tags a type with a required string value, retained at runtime so code can read it through
 * reflection.
 */
package com.baidu.netdisk.component.annotation.communication;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Callback 调用时的参数，如果无参数，则忽略本注释的定义即可。
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface CallbackParam {
    String value();
}
