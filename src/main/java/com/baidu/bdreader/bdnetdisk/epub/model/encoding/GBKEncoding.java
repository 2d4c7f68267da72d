/*
 * ASIIEncoding pinned to the GBK charset through the named constructor.
 */
package com.baidu.bdreader.bdnetdisk.epub.model.encoding;

/**
 * GBK编码类
 *
 * 
 */
public class GBKEncoding extends ASIIEncoding {

	public GBKEncoding() {
		super(ENCODING_GBK);
	}

}
