/*
 * Declares an empty class with no fields or methods.
 */
package com.baidu.searchbox.novel.player.ad.suffix.placeholder;

public class SuffixPlaceholder {
}
