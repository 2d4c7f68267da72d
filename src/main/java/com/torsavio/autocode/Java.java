/*
 * Qualified name of java.lang.Void, the Void.class default of several class-valued annotation
 * members such as Database.callback.
 */
package com.torsavio.autocode;

/**
 * Java assistant
 */
public interface Java {
    String VOID = "java.lang.Void";
}
