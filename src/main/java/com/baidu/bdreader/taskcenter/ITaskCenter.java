package com.baidu.bdreader.taskcenter;

/**
 * 自定义TaskCenter接口，对外提供此包外的引用方法
 */
public interface ITaskCenter {

	/**
	 * 自动翻页相关的方法
	 */
	public void onAutoFlipTask();
	
	/**
	 * 切换主题的任务
	 */
	public void onNightChangedTask();
}
