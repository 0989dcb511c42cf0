/*
 * The three ids match the provinceID, cityID and areaID fields that MineParamsBuilder puts into
 * the add and modify address requests.
 */
package com.obdera.ruidalawmaster.mine_page.callback;

/**
 * Receives the region picked for an address (the joined names and the three ids) and the final
 * message of the address form.
 */
public interface StringResultListener {
    void onDetailResult(String area, String provinceId, String cityId, String areaId);

    void onResult(String msg);
}
