/*
 * Holds one style length as a number, a unit and a flag saying whether it was ever set. The
 * reCalculate methods turn a TM or EM value into pixels using a ratio the caller supplies.
 */
package com.baidu.bdreader.bdnetdisk.txt.style;

public class BDBookStyleValue {
    /**
     * Stays false after the no-argument constructor. The float constructor and setValue(float,
     * unit) set it to true, and setValue(BDBookStyleValue) copies it.
     */
    public boolean isValid = false;
    public float value = 0.0f;
    public BDBookStyleUnit unit = BDBookStyleUnit.PX;

    public enum BDBookStyleUnit {
        PX,
        EM,
        TM,
        DP,
        SP
    }

    public BDBookStyleValue() {
        value = 0.0f;
        unit = BDBookStyleUnit.PX;
        isValid = false;
    }

    public BDBookStyleValue(float value) {
        this.value = value;
        this.unit = BDBookStyleUnit.PX;
        isValid = true;
    }

    /**
     * Returns a separate object, so later changes to the copy's fields do not affect this one.
     */
    public BDBookStyleValue copy() {
        BDBookStyleValue value = new BDBookStyleValue();
        value.value = this.value;
        value.unit = this.unit;
        value.isValid = this.isValid;
        return value;
    }

    public void setValue(BDBookStyleValue value) {
        this.value = value.value;
        this.unit = value.unit;
        this.isValid = value.isValid;
    }

    public void setValue(float value, BDBookStyleUnit unit) {
        this.value = value;
        this.unit = unit;
        this.isValid = true;
    }
    
    @Override
    public String toString() {
    	return String.valueOf(value) + unit;
    }

    /**
     * Acts only when the source unit is TM. A source of 2 TM with ratio 16 sets this value to 32
     * PX and marks it valid; any other unit leaves this value as it was. The source may be this
     * object itself.
     */
    public void reCalculateTM(BDBookStyleValue tmValue, float ratio) {
        if (tmValue.unit == BDBookStyleUnit.TM) {
            setValue(tmValue.value * ratio, BDBookStyleValue.BDBookStyleUnit.PX);
        }
    }

    /**
     * EM counterpart of reCalculateTM: a source of 1.5 EM with ratio 20 gives 30 PX, and a source
     * in any other unit changes nothing.
     */
    public void reCalculateEM(BDBookStyleValue emValue, float ratio) {
        if (emValue.unit == BDBookStyleUnit.EM) {
            setValue(emValue.value * ratio, BDBookStyleValue.BDBookStyleUnit.PX);
        }
    }

}
