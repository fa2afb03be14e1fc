/*
 * Wraps the textbook request for one subject in an RxJava Observable built from the REST service
 * interface.
 */
package com.belderen.client.practice.model;

import com.belderen.client.practice.model.entity.BooksEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.BooksParams;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 教材模型
 *
 */
public class BooksModel {

    public static Observable<BooksEntity> getBooks(int subjectCode) {
        BooksParams param = new BooksParams();
        param.setSubjectCode(subjectCode);

        // Nothing runs until subscription; the request then runs on the io scheduler and its
        // result or error arrives on the Android main thread.
        return BeldeRenService.createService(BeldeRenAPI.class).getBooks(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


}
