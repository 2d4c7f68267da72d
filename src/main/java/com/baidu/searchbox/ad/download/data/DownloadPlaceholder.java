/*
 * Empty class with no fields or methods.
 */
package com.baidu.searchbox.ad.download.data;

public class DownloadPlaceholder {
}
