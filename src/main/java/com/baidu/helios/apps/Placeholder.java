/*
 * Declares an empty public class with no members or behavior.
 */
package com.baidu.helios.apps;

public class Placeholder {
}
