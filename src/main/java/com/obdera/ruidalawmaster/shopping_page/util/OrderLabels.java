/*
 * Maps order states and price types to the payment label strings shown next to amounts.
 */
package com.obdera.ruidalawmaster.shopping_page.util;

public class OrderLabels {
    /**
     * State 500 and every state not listed return 应付; 610 and the eight listed 7xx and 8xx states
     * return 实付.
     */
    public static String getPayLabel(int orderState) {
        switch (orderState) {

            case 500:
                return "应付";

            case 610:
                return "实付";
            case 710:
            case 720:
            case 730:
            case 740:
            case 810:
            case 820:
            case 850:
            case 870:
                return "实付";

        }
        return "应付";
    }

    /**
     * Type 1 returns 售价; every other type, including 0, returns 实付.
     */
    public static String getPriceLabel(int type) {
        switch (type) {
            case 1:
                return "售价";
        }
        return "实付";
    }
}
