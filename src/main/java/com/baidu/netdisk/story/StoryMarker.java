/*
 * Declares an empty package-private interface with no members.
 */
package com.baidu.netdisk.story;

interface StoryMarker {
}
