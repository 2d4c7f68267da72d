package com.baidu.netdisk.localfile.utility;

/**
 * The order of constants fixes their ordinal values, so inserting new ones shifts every later
 * ordinal.
 */
public enum FilterType
{
    EAllFiles,// 显示所有文件
    EVideo,// 只显示媒体类型中的视频文件
    EAudio,// 只显示媒体类型中的音频文件
    EImage,// 只显示媒体类型中的图片文件
    EDocument, // 只显示文档类型文件
    EApp, // 只显示安装包类型文件
    EOther, // 只显示其它类型文件
    EBT, // 只显示BT类型文件
    EDirectory; // 只显示文件夹
}
