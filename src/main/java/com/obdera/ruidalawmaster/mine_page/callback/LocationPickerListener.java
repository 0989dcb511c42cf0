/*
 * One method per level of the region tree, each taking the nested GetLocationInfo bean for that
 * level, which is the reply to MinePolicies.getThreeLevelRegions.
 */
package com.obdera.ruidalawmaster.mine_page.callback;

import com.obdera.ruidalawmaster.mine_page.model.entity.GetLocationInfo;

/**
 * Told which province, city or area was tapped in the region picker.
 */
public interface LocationPickerListener {
    void onProvinceItemClick(GetLocationInfo.ResultBean itemData);

    void onCityItemClick(GetLocationInfo.ResultBean.CityListBean itemData);

    void onAreaItemClick(GetLocationInfo.ResultBean.CityListBean.AreaListBean itemData);
}
