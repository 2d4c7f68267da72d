/*
 * Routing mark on a type with an optional name, empty unless set; present in class files but not
 * at runtime.
 */
package com.baidu.netdisk.component.annotation.router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 给Binder做路由注解
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RouterServiceBinder {

    String name() default "";
}
