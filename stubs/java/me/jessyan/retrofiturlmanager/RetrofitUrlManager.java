/*
 * Stand-in for RetrofitUrlManager (me.jessyan:retrofit-url-manager is not served): lets a request
 * name another base URL in its "Domain-Name" header. No domain is registered in this app, so a
 * request keeps its URL; the header itself never reaches the server.
 */
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class RetrofitUrlManager {

    private static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> {
            Request request = chain.request();
            if (request.header(DOMAIN_NAME) != null) {
                request = request.newBuilder().removeHeader(DOMAIN_NAME).build();
            }
            return chain.proceed(request);
        });
    }
}
