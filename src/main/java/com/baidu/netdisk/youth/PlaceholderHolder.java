/*
 * An empty class with no fields or methods in this package.
 */
package com.baidu.netdisk.youth;

public class PlaceholderHolder {
}
