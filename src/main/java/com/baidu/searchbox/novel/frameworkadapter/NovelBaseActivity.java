/*
 * Empty subclass of the app framework's BaseActivity that adds no members.
 */
package com.baidu.searchbox.novel.frameworkadapter;

import com.baidu.searchbox.novel.appframework.BaseActivity;

public class NovelBaseActivity extends BaseActivity
{
}
