/*
 * Puts a required string on a type and keeps it at runtime, where reflection can read it.
 */
package com.baidu.netdisk.component.annotation.communication;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 定义组件A中有接口要调用另一个组件B的功能（组件B中实现）时，规定的返回值标识。
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface FunResult {
    String value();
}
