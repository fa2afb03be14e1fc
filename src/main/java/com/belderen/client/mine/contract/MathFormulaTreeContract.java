/*
 * Pairs a formula-tree screen with a presenter that has both start and loadTree, plus unsubscribe.
 * The view receives either the tree's nodes as a list or an error.
 */
package com.belderen.client.mine.contract;

import com.belderen.client.mine.model.entity.MathFormulaTreeEntity;

import java.util.List;

/**
 * 数学公式目录树
 */
public interface MathFormulaTreeContract {

    /**
     * Formula tree screen.
     */
    interface View {
        void showTree(List<MathFormulaTreeEntity.TreeNodesEntity> treeList);

        void showError(int errorCode, String errorString);

        void showLoadError();

        void setPresenter(Presenter presenter);
    }

    /**
     * Loads the formula tree.
     */
    interface Presenter {
        void start();

        void loadTree();

        void unsubscribe();
    }
}
