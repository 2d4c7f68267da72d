/*
 * Hands the base EruptionStrategy a total of 18 and four stage counts 4, 5, 4, 5 whose sum matches
 * that total.
 */
package com.baidu.searchbox.novelui.animview.praise.element.eruption.strategy.stagesB;

import com.baidu.searchbox.novelui.animview.praise.element.eruption.strategy.EruptionStrategy;

public class Stages18MidB extends EruptionStrategy {

    private static final int total = 18;
    private final int[] stageCounts = {4, 5, 4, 5};

    @Override
    protected int[] getStageCounts() {
        return stageCounts;
    }

    @Override
    protected int getTotal() {
        return total;
    }
}
