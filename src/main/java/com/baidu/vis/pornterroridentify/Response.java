/*
 * Holds the two probability arrays that native prediction fills for the caller.
 */
package com.baidu.vis.pornterroridentify;

public class Response {

    public float[] pornCategoryProbability;

    public float[] terrorCategoryProbability;

}
