/*
 * Each create call builds a new Gson; with serializeNulls, a field left null is sent as an
 * explicit JSON null instead of being omitted.
 */
package com.belderen.component.commonsdk.http.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 组件共用的接口数据转换：请求体与响应体都按 JSON 转换，字段为 null 时也写入请求体
 */
public final class ConverterFactory {

    private ConverterFactory() {
    }

    public static Converter.Factory create() {
        Gson gson = new GsonBuilder()
                .serializeNulls()
                .create();
        return GsonConverterFactory.create(gson);
    }
}
