/*
 * Supplies the base EruptionStrategy with a total of 18 and the stage counts 4, 4, 5, 5, so every
 * one of the four stages is used.
 */
package com.baidu.searchbox.novelui.animview.praise.element.eruption.strategy.stagesB;

import com.baidu.searchbox.novelui.animview.praise.element.eruption.strategy.EruptionStrategy;

public class Stages18EvenB extends EruptionStrategy {

    private static final int total = 18;
    private final int[] stageCounts = {4, 4, 5, 5};

    @Override
    protected int[] getStageCounts() {
        return stageCounts;
    }

    @Override
    protected int getTotal() {
        return total;
    }
}
