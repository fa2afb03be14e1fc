/*
 * Pairs a district-list screen with a presenter that loads the districts under a parent id and
 * answers with a list, a coded error, a network failure or an empty message.
 */
package com.belderen.client.login.contract;

import com.belderen.client.login.model.entity.DistrictListEntity;

import java.util.List;

/**
 * 地区列表
 */
public interface DistrictListContract {

    /**
     * District list screen.
     */
    interface View {
        void showDistricts(List<DistrictListEntity> data);

        void showError(int errorCode, String errorMessage);

        void showNetworkError();

        void showEmpty(String message);

        void setPresenter(Presenter presenter);
    }

    /**
     * Loads the districts below a parent.
     */
    interface Presenter {
        void loadDistricts(int geographyType, int parentId);

        void detach();
    }
}
