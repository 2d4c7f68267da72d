/*
 * Formats a cell's raw numeric text by its number-format id: general numbers and two percent
 * formats are handled, and any other id returns the value unchanged.
 */
package com.baidu.netdisk.office.model.excelx;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;

public class NumberFormatter {
    // 普通数字
    private static final int GENERAL = 0;
    // 百分数，整数
    private static final int PERCENT_INTEGER = 9;
    // 百分数，2位小数
    private static final int PERCENT_TWO_DECIMALS = 10;

    public static String formatValue(String value, int styleId) {
        String result = value;

        DecimalFormat formatFinal = new DecimalFormat();

        switch (styleId) {
        case GENERAL:
            try {
                BigDecimal cellvalue = new BigDecimal(value);
                // 按Excel的15位有效数字显示
                result = cellvalue.round(new MathContext(15)).stripTrailingZeros().toPlainString();
            } catch (Exception e) {

            }

            break;

        case PERCENT_INTEGER:
            // The float is multiplied by 100, so 0.256 gives 26% here and 25.60% under pattern
            // 0.00. Non-numeric text throws to the caller.
            float cellvalue9 = Float.valueOf(result);
            formatFinal.applyPattern("0");
            result = formatFinal.format(cellvalue9 * 100) + "%";
            break;

        case PERCENT_TWO_DECIMALS:
            float cellvalue10 = Float.valueOf(result);
            formatFinal.applyPattern("0.00");
            result = formatFinal.format(cellvalue10 * 100) + "%";
            break;

        default:
            break;
        }

        return result;
    }
}
