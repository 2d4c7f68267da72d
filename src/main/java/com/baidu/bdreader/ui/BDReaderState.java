/*
 * Process-wide static flags read and written directly; AnnotationCardView sets isShowAnnotation in
 * show and clears it in hide.
 */
package com.baidu.bdreader.ui;

/*
 * 某一些条件下，能够明确判断当前阅读器状态时，在这里相应的position设置成相应的状态
 */
public class BDReaderState {
	
	public static boolean menuIsShown = false;
	public static boolean isCalculating = false;
	public static boolean isNightMode = false;
	public static boolean isEyeProtectMode = false;
	
	/**
	 *  是否正在显示标注卡片
	 */
	public static boolean isShowAnnotation=false;
}
