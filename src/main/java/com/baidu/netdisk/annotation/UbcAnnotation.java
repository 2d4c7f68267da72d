/*
 * Member-less marker for packages, kept in class files but not readable by reflection at runtime.
 */
package com.baidu.netdisk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PACKAGE)
@Retention(RetentionPolicy.CLASS)
public @interface UbcAnnotation {

}
