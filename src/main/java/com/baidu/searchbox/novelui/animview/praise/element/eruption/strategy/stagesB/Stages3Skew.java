/*
 * Gives the base EruptionStrategy a total of 3 with stage counts 2, 1, 0, 0, putting everything in
 * the first two stages.
 */
package com.baidu.searchbox.novelui.animview.praise.element.eruption.strategy.stagesB;

import com.baidu.searchbox.novelui.animview.praise.element.eruption.strategy.EruptionStrategy;

public class Stages3Skew extends EruptionStrategy {

    private static final int total = 3;
    private final int[] stageCounts = {2, 1, 0, 0};

    @Override
    protected int[] getStageCounts() {
        return stageCounts;
    }

    @Override
    protected int getTotal() {
        return total;
    }
}
