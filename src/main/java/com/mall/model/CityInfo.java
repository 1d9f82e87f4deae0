/*
 * Implements IPickerViewData so the picker reads the province label from getPickerViewText;
 * CityBean does not implement it, so city labels come from getName() and areas are plain strings.
 */
package com.mall.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 省市区选择器的一个省份（assets/province.json 的一项）：省名、下属城市，每个城市带其区县。
 */
public class CityInfo implements IPickerViewData {

    private String name;
    private List<CityBean> cityList;

    public List<CityBean> getCityList() {
        return cityList;
    }

    /** 选择器第一级显示省名 */
    @Override
    public String getPickerViewText() {
        return name;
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
