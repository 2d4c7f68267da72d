/*
 * Supplies the base EruptionStrategy with a total of 6 and stage counts 4, 1, 1, 0, where the
 * first stage takes most of the total.
 */
package com.baidu.searchbox.novelui.animview.praise.element.eruption.strategy.stagesB;

import com.baidu.searchbox.novelui.animview.praise.element.eruption.strategy.EruptionStrategy;

public class Stages6Wide extends EruptionStrategy {

    private static final int total = 6;
    private final int[] stageCounts = {4, 1, 1, 0};

    @Override
    protected int[] getStageCounts() {
        return stageCounts;
    }

    @Override
    protected int getTotal() {
        return total;
    }
}
