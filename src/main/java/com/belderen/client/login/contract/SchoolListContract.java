package com.belderen.client.login.contract;

import com.belderen.client.login.model.entity.SchoolInfoEntity;

import java.util.List;

/**
 * 学校列表 / 搜索学校
 */
public interface SchoolListContract {

    /**
     * School search screen.
     */
    interface View {
        void showSchools(List<SchoolInfoEntity> list);

        void showError(int errorCode, String msg);

        void showNetworkError();

        void showEmpty(String msg);

        void setPresenter(Presenter presenter);
    }

    /**
     * Loads the schools of a district or searches them by name.
     */
    interface Presenter {
        void loadDistrictSchools(int provinceId, int cityId, int districtId, int districtType);

        void searchSchools(String schoolName);

        void unsubscribe();
    }
}
