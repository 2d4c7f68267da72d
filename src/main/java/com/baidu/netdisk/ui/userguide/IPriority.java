/*
 * Named int priority levels for guide tasks, each equal to the number in its name; the levels skip
 * values, for example none between 90 and 81, which leaves gaps for new levels.
 */
package com.baidu.netdisk.ui.userguide;

/**
 * 引导任务优先级，数值越大优先级越高
 */
public interface IPriority {

    int PRIORITY_106 = 106;

    int PRIORITY_105 = 105;

    int PRIORITY_104 = 104;

    int PRIORITY_103 = 103;

    int PRIORITY_102 = 102;

    int PRIORITY_101 = 101;

    int PRIORITY_100 = 100;

    int PRIORITY_99 = 99;

    int PRIORITY_98 = 98;

    int PRIORITY_97 = 97;

    int PRIORITY_96 = 96;

    int PRIORITY_95 = 95;

    int PRIORITY_94 = 94;

    int PRIORITY_90 = 90;

    int PRIORITY_81 = 81;

    int PRIORITY_80 = 80;

    int PRIORITY_79 = 79;

    int PRIORITY_50 = 50;

    int PRIORITY_49 = 49;

    int PRIORITY_47 = 47;

    int PRIORITY_46 = 46;
}
