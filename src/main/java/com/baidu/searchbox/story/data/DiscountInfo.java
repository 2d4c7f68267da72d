/*
 * Public holder for a titled table of discount rows plus a summary.
 */
package com.baidu.searchbox.story.data;

public class DiscountInfo {
    public String mTitle; // title
    public String[][] rowData; // 折扣信息
    public DiscountDetail.SumUp extra;    // 折扣总结
}
