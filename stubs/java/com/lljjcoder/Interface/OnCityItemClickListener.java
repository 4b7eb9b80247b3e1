// Working replacement for lljjcoder citypicker's OnCityItemClickListener: hears the place picked in JDCityPicker.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public interface OnCityItemClickListener {
    /** district is null when the picker shows only two levels. */
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
