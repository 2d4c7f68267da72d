/*
 * One relative-layout rule: a rule key plus an optional anchor value. A null value makes
 * LayoutDecorator add the rule without an anchor.
 */
package com.baidu.netdisk.uiframe.container;

/**
 * 描述(Description): 父-子的相对布局规则,可参考{@link LayoutDecoratorInfo} 使用;<br>
 */
import java.io.Serializable;

public class LayoutRule implements Serializable {
    //规则描述
    Integer mKey;
    //规则值id
    Integer mValue;

    public LayoutRule(Integer key) {
        this(key, null);
    }

    public LayoutRule(Integer key, Integer value) {
        mKey = key;
        mValue = value;
    }
}
