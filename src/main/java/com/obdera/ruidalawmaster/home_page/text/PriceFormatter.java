/*
 * Formats a float price to two decimals and drops the fraction when it is exactly .00, e.g. 12.0f
 * gives "12" and 12.5f gives "12.50".
 */
package com.obdera.ruidalawmaster.home_page.text;

public class PriceFormatter {

    public static String formatNumber(float number){
        String numStr = String.valueOf(number);
        String resultStr = formatTwoDecimals(numStr);
        if (resultStr.contains(".00")) {
            resultStr = resultStr.substring(0, numStr.indexOf("."));
        }

        return resultStr;
    }

    public static String formatTwoDecimals(String number) {
        return String.format("%.2f", Float.valueOf(number));
    }
}
