/*
 * Holds the slot and source identifiers of an ad configuration.
 */
package com.baidu.searchbox.story.advert;

public class AdConfig {
    public String slotId;
    public String sourceId;
}
