package com.belderen.client.practice.model;

import com.belderen.client.practice.model.entity.BooksEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.BooksParams;

import e.a.b.a_2;
import e.bg;
import e.i.h;

/**
 * 教材模型
 *
 */
public class BooksModel {

    /**
     * Builds the book-list request for one subject; subjectCode goes out unchecked, so zero or
     * unknown codes reach the server.
     */
    public static bg<BooksEntity> getBooks(int subjectCode) {
        BooksParams param = new BooksParams();
        param.setSubjectCode(subjectCode);

        // A new service is created on each call, not kept in a field.
        return BeldeRenService.createService(BeldeRenAPI.class).getBooks(param).d(h.e()).a(a_2.a());
    }


}
