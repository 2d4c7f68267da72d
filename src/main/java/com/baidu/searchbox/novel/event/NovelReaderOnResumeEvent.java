/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.baidu.searchbox.novel.event;

import com.baidu.searchbox.NoProGuard;

public class NovelReaderOnResumeEvent implements NoProGuard {
}
