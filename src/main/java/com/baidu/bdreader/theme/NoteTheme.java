/*
 * Declares an empty public type with no fields or methods.
 */
package com.baidu.bdreader.theme;

public class NoteTheme {
}
