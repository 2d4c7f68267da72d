/*
 * Adds no members and only gives NovelBookBase a separate type.
 */
package com.baidu.searchbox.story.data;

public class BookStatusRecord extends NovelBookBase {
}
