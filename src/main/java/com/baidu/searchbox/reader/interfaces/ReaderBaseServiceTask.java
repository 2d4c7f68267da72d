/*
 * Empty abstract base with no members; subclasses add all behavior.
 */
package com.baidu.searchbox.reader.interfaces;

public abstract class ReaderBaseServiceTask {
}
