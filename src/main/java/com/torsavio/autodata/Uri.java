/*
 * Repeatable type annotation with a required string and optional path-segment strings; when it is
 * repeated on one type, the compiler wraps the copies in Uris.
 */
package com.torsavio.autodata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Repeatable(com.torsavio.autodata.Uris.class)
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE})
public @interface Uri {
    String value();

    String[] pathSegments() default {};
}
