package com.mall.model;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

/**
 * 省份（读自 province.json）：名字和下属城市；城市带区县名列表。
 */
public class CityInfo implements IPickerViewData {

    private String name;
    private List<CityBean> cityList;

    @Override
    public String getPickerViewText() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
