/*
 * Declares no methods; any class may implement it.
 */
package com.baidu.searchbox.novel.videoplayeradapter.interfaces;

public interface ILayer {
}
