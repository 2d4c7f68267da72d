/*
 * Marks a type with an optional name that defaults to empty; retained in class files only, not at
 * runtime.
 */
package com.baidu.netdisk.component.annotation.router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RouterDBProvider {

    String name() default "";
}
