package com.baidu.bdreader.model;

/**
 * 定义排版类型常量值
 *
 */
public class WKLayoutTypes {

	/**
	 * 完整排片，一对多
	 * 完整排版，没有内存限制条件
	 */
	public static final int PARTIALANDFULL = 0;

	/**
	 * 单章部分排片，一对一，
	 * 对一个章节进行的部分排版，一般为单章的截取的部分排版，对2页或n页进行的排版
	 */
	public static final int PARTIALONECHARPTER = 1;

	/**
	 * 单章部分排版，一对多，内存不足，但是可以同时完成几页面的排片
     * 对一个章节进行的部分排版，一般为单章的截取的部分排版，对2页或n页进行的排版
	 */
	public static final int PARTIALMULTICHARPTER = 2;

	/**
	 * 完整排片，一对一，即整个bdlf文本是ldf和sdf了。
	 */
	public static final int ONLYFULL = 3;
}
