/*
 * Builds Retrofit service proxies against three base hosts (main, upload and tutor), each backed
 * by a fresh OkHttpClient whose network interceptor stamps platform, client version, device id and
 * login token headers onto every request. The host strings are static and start as the release
 * values; setDebug, setPreRelease and setRelease reassign them and then rebuild all three
 * builders, because a Retrofit.Builder keeps the base URL it was given. An environment setter must
 * therefore run before the create*Service calls whose proxies should use it. PLAY_VIDEO_URL and
 * SHOW_IMAGE_URL are only exposed for other code to build media links.
 */
package com.belderen.client.rest;


import com.facebook.stetho.okhttp.StethoInterceptor;
import com.belderen.client.app.BelderenApp;
import com.belderen.component.commonsdk.core.ServerHost;
import com.belderen.client.toolbox.prefs.UserInfoPrefs;
import com.belderen.client.toolbox.utils.CommonUtils;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.logging.HttpLoggingInterceptor;

import java.io.IOException;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

/**
 *  网络请求定义类
 */
public class BeldeRenService {
    /**
     * Main base URL. It is declared above builder, and static initializers run in textual order,
     * so builder sees the resolved value rather than null.
     */
    private static String HOST = ServerHost.resolve("http://student.eduapp.example/");
    private static String UPLOAD_HOST = ServerHost.resolve("http://img.eduapp.example/");
    private static String TUTOR_HOST = ServerHost.resolve("http://media.eduapp.example/");

    /**
     * Not used by any builder here; the environment setters reassign it, but code that copied the
     * value earlier keeps the old one.
     */
    public static String PLAY_VIDEO_URL = ServerHost.resolve("http://video.eduapp.example/");
    /**
     * Ends with the fileKey query parameter, so callers append a file key directly to get a full
     * image URL.
     */
    public static String SHOW_IMAGE_URL = ServerHost.resolve("http://img.eduapp.example/") + "api/show/image?fileKey=";

    /**
     * Created once at class load from HOST; changing HOST later has no effect on requests until
     * creatBuilder replaces this builder.
     */
    public static Retrofit.Builder builder =
            new Retrofit.Builder()
                    .baseUrl(HOST)
                    .addConverterFactory(GsonConverterFactory.create());

    public static Retrofit.Builder uploadBuilder =
            new Retrofit.Builder()
                    .baseUrl(UPLOAD_HOST)
                    .addConverterFactory(GsonConverterFactory.create());

    public static Retrofit.Builder tutorBuilder =
            new Retrofit.Builder()
                    .baseUrl(TUTOR_HOST)
                    .addConverterFactory(GsonConverterFactory.create());

    /**
     * Reassigns every host and then rebuilds the builders; proxies created before this call keep
     * the base URL they were built with.
     */
    public static void setDebug(){
        HOST = ServerHost.resolve("http://172.16.10.42:8074/");
        UPLOAD_HOST = ServerHost.resolve("http://172.16.10.42:8077/");
        TUTOR_HOST = ServerHost.resolve("http://172.16.10.42:8078/");
        PLAY_VIDEO_URL = ServerHost.resolve("http://172.16.10.45:9096/");
        SHOW_IMAGE_URL = ServerHost.resolve("http://172.16.10.42:8077/") + "api/show/image?fileKey=";
        //更新RequestUrl
        creatBuilder();
    }

    /**
     * Same pattern as setDebug with the pre-release hosts; the builders are rebuilt only after all
     * five fields are reassigned.
     */
    public static void setPreRelease(){
        HOST = ServerHost.resolve("http://student.eduapp-pre.example/");
        UPLOAD_HOST = ServerHost.resolve("http://img.eduapp-pre.example/");
        TUTOR_HOST = ServerHost.resolve("http://media.eduapp-pre.example/");
        PLAY_VIDEO_URL = ServerHost.resolve("http://video.eduapp-pre.example/");
        SHOW_IMAGE_URL = ServerHost.resolve("http://img.eduapp-pre.example/") + "api/show/image?fileKey=";
        //更新RequestUrl
        creatBuilder();
    }

    /**
     * Restores the values the fields held at class load and rebuilds the builders.
     */
    public static void setRelease(){
        HOST = ServerHost.resolve("http://student.eduapp.example/");
        UPLOAD_HOST = ServerHost.resolve("http://img.eduapp.example/");
        TUTOR_HOST = ServerHost.resolve("http://media.eduapp.example/");
        PLAY_VIDEO_URL = ServerHost.resolve("http://video.eduapp.example/");
        SHOW_IMAGE_URL = ServerHost.resolve("http://img.eduapp.example/") + "api/show/image?fileKey=";
        //更新RequestUrl
        creatBuilder();
    }

    /**
     * Replaces all three builders with new instances rather than changing the old ones, so any
     * client set on an old builder by an earlier create*Service call is dropped.
     */
    private static void creatBuilder(){
        builder = new Retrofit.Builder()
                .baseUrl(HOST)
                .addConverterFactory(
                        GsonConverterFactory.create());

        uploadBuilder = new Retrofit.Builder()
                .baseUrl(UPLOAD_HOST)
                .addConverterFactory(
                        GsonConverterFactory.create());

        tutorBuilder = new Retrofit.Builder()
                .baseUrl(TUTOR_HOST)
                .addConverterFactory(
                        GsonConverterFactory.create());
    }



    /**
     * Reads version, device id and token on every request instead of caching them, so a token
     * saved after login is sent without recreating any service.
     */
    private static class HeaderInterceptor implements Interceptor{
        @Override
        public Response intercept(Chain chain) throws IOException {
            String version = CommonUtils.getSoftwareVersionName(BelderenApp.getInstance().getBaseContext());
            String device_id = CommonUtils.getDeviceId(BelderenApp.getInstance().getBaseContext());
            String token = UserInfoPrefs.getInstance().getUserInfo().getToken();

            Request originalRequest = chain.request();
            // OkHttp's Headers.Builder.add rejects null values, which is why device id and token
            // fall back to an empty string; add also appends, so a header of the same name already
            // on the request is sent twice.
            Headers headers = originalRequest.headers().newBuilder()
                    .add("HT-Platform-Type","android")
                    .add("HT-Client-Version", version)
                    .add("HT-Device-id", device_id == null ? "" : device_id)
                    .add("HT-Login-Token", token == null ? "" : token)
                    .build();
            // headers() replaces the request's whole header set with the extended copy built
            // above.
            Request request = originalRequest.newBuilder()
                    .headers(headers)
                    .build();
            long t1 = System.nanoTime();
            Response response = chain.proceed(request);
            long t2 = System.nanoTime();
            return response;
        }
    }

    /**
     * A single static instance is shared by every client these factory methods create, and each
     * call sets it to BODY level again.
     */
    private static HttpLoggingInterceptor logging = new HttpLoggingInterceptor(
        new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        }
           );

    /**
     * Each call creates a new OkHttpClient. client() stores it on the shared static builder, so it
     * stays there until the next create call or creatBuilder, and build() then produces a Retrofit
     * bound to the main host.
     */
    public static <S> S createService(Class<S> api){
        OkHttpClient okHttpClient = new OkHttpClient();

        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Network interceptors run in list order, so Stetho sees the headers HeaderInterceptor has
        // added. The logging interceptor is an application interceptor and sees the request before
        // those headers exist.
        okHttpClient.networkInterceptors().add(new HeaderInterceptor());
        okHttpClient.networkInterceptors().add(new StethoInterceptor());
        okHttpClient.interceptors().add(logging);

        Retrofit retrofit = builder.client(okHttpClient).build();

        return retrofit.create(api);
    }

    /**
     * Same client setup as createService, but the resulting proxy is bound to the upload host
     * through uploadBuilder.
     */
    public static <S> S createUploadService(Class<S> api){
        OkHttpClient okHttpClient = new OkHttpClient();

        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        okHttpClient.networkInterceptors().add(new HeaderInterceptor());
        okHttpClient.networkInterceptors().add(new StethoInterceptor());
        okHttpClient.interceptors().add(logging);

        Retrofit retrofit = uploadBuilder.client(okHttpClient).build();

        return retrofit.create(api);
    }

    /**
     * Same client setup as createService, but the resulting proxy is bound to the tutor host
     * through tutorBuilder.
     */
    public static <S> S createTutorService(Class<S> api){
        OkHttpClient okHttpClient = new OkHttpClient();

        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        okHttpClient.networkInterceptors().add(new HeaderInterceptor());
        okHttpClient.networkInterceptors().add(new StethoInterceptor());
        okHttpClient.interceptors().add(logging);

        Retrofit retrofit = tutorBuilder.client(okHttpClient).build();

        return retrofit.create(api);
    }
}
