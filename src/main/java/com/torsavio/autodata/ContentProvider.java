package com.torsavio.autodata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 支持contentprovider
 *
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PACKAGE})
public @interface ContentProvider {

}
