// Working replacement for lljjcoder citypicker's CityBean: a city with its districts (JSON fields id, name, cityList).
package com.lljjcoder.bean;

import java.util.ArrayList;

public class CityBean {
    private String id;
    private String name;
    private ArrayList<DistrictBean> cityList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<DistrictBean> getCityList() {
        return cityList;
    }
}
