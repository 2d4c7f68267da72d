package com.baidu.bdreader.bdnetdisk.note;

/**
 * 笔记列表点击事件
 */
public interface INoteListListener 
{
	//分享
	public void onShare(BDReaderNotationOffsetInfo note);
	//删除
	public void onDeleteNote(BDReaderNotationOffsetInfo notation);
	//到阅读器位置
	public void onGotoNote(BDReaderNotationOffsetInfo note);	
	//到笔记编辑界面
	public void onUserContentClick(BDReaderNotationOffsetInfo note);
}
