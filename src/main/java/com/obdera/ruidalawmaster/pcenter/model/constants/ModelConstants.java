/*
 * Shared numeric constants, implicitly public static final as interface fields; OPTION_1B and
 * OPTION_2B equal OPTION_1 and OPTION_2, so an int comparison cannot tell them apart.
 */
package com.obdera.ruidalawmaster.pcenter.model.constants;

public interface ModelConstants {
    String DATA_DIR_PREFIX = "/data/data/";
    int OPTION_0 = 0;
    int OPTION_1 = 1;
    int OPTION_2 = 2;
    int OPTION_3 = 3;
    int OPTION_4 = 4;
    int OPTION_1B = 1;
    int OPTION_2B = 2;
    int LIMIT_0 = 0;
    int LIMIT_1 = 1;
    int LIMIT_2 = 2;
    int LIMIT_3 = 3;
    int LIMIT_4 = 4;
    int SORT_0 = 0;
    int SORT_1 = 1;
    int SORT_2 = 2;
    int SORT_3 = 3;
}
