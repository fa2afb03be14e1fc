package com.belderen.client.mine.contract;

/**
 * 练习地区（省、市）选择
 */
public interface PracticeDistrictContract {

    /**
     * District picker screen.
     */
    interface View2 {
        void setPresenter(Presenter presenter);
    }

    /**
     * Loads provinces and the cities of a province.
     */
    interface Presenter {
        void loadProvinceList();

        void loadCityList(long provinceId);

        void unsubscribe();
    }
}
