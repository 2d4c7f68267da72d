package com.baidu.searchbox.discovery.novel;

/**
 * 小说搜索结果二级页
 */
public class DiscoveryNovelSearchResultActivity extends DiscoveryNovelSecondActivity {
}
