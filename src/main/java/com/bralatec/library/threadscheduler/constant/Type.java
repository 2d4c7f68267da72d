/*
 * Owner type keys; NONE marks a consumer that serves no owner.
 */
package com.bralatec.library.threadscheduler.constant;

/**
 * task type
 */
public interface Type {
    int PRIMARY = 1;
    int SECONDARY = 2;
    int TERTIARY = 3;

    int NONE = -99;
}
