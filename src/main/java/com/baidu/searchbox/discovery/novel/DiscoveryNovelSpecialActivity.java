/*
 * Reuses DiscoveryNovelSecondActivity's behaviour unchanged under its own class.
 */
package com.baidu.searchbox.discovery.novel;

public class DiscoveryNovelSpecialActivity extends DiscoveryNovelSecondActivity {



}
