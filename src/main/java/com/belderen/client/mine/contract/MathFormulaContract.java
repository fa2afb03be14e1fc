/*
 * Pairs a formula screen with a presenter that begins with start and ends with unsubscribe. The
 * loaded data entity or an error reaches the view through callbacks.
 */
package com.belderen.client.mine.contract;

import com.belderen.client.mine.model.entity.MathFormulaEntity;

/**
 * 数学公式详情
 */
public interface MathFormulaContract {

    /**
     * Formula screen.
     */
    interface View {
        void showFormula(MathFormulaEntity.DataEntity dataEntity);

        void showError(int errorCode, String errorString);

        void showLoadError();

        void setPresenter(Presenter presenter);
    }

    /**
     * Loads the formula.
     */
    interface Presenter {
        void start();

        void unsubscribe();
    }
}
