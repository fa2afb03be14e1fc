/*
 * Sends each request, then inspects JSON responses for token problems and recovers from them. A
 * non-zero status from the token-exchange endpoint triggers logout. Status 10 from any other call
 * triggers a synchronized refresh through a separate Retrofit client; on success the stored tokens
 * are replaced and the request is retried with the new HT-a and HT-r headers, and on failure
 * logout runs. Inspecting a body consumes it, so its text is kept per thread and used to rebuild
 * the response returned to the caller.
 */
package com.belderen.component.commonsdk.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.belderen.component.commonsdk.base.LoginEntity;
import com.belderen.component.commonsdk.base.RequestParam;
import com.belderen.component.commonsdk.http.TokenService;
import com.jess.arms.utils.ArmsUtils;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 用来处理token过期
 */
public class TokenInterceptor implements Interceptor {
    /**
     * Time of the last logout allowed by claimLogout; static, so every instance shares it.
     */
    private static long lastRefreshTime = 0;
    private Context context;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that built the
     * interceptor.
     */
    private Handler handler;
    /**
     * Holds the body text read by either branch. It is used to rebuild the response at the end,
     * because a body can be read only once. Kept per thread: calls run through one interceptor in
     * parallel.
     */
    private final ThreadLocal<String> responseBody = new ThreadLocal<>();

    public TokenInterceptor(Context context) {
        this.context = context;
        handler = new Handler();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request()
                .newBuilder()
                .build();
        // The token HeaderInterceptor sends with this call, unless another call stores a new one
        // first.
        String sentToken = Prefs.getString("accessToken", "");
        Response response = chain.proceed(request);

        ResponseBody body = response.body();

        // Only JSON bodies are inspected; any other response is returned with its body unread.
        if (body != null && isJsonType(body.contentType())) {
            MediaType mediaType = body.contentType();
            if (isExchangeTokenUrl(request.url().toString())) {
                try {
                    responseBody.set(body.string());
                    JSONObject object = new JSONObject(responseBody.get());
                    int status = object.getInt("status");
                    // A status that cannot be parsed is ignored, and the response is still rebuilt
                    // below from the stored text.
                    if (status != 0 && claimLogout()) {
                        logout();
                    }
                } catch (JSONException e) {
                }

            } else if (hasTokenExpired(response)) {
                // Calls that expired together refresh one at a time; one that finds the token
                // renewed since it was sent retries with the stored tokens instead of refreshing
                // again.
                synchronized (TokenInterceptor.class) {
                    if (!TextUtils.equals(sentToken, Prefs.getString("accessToken", ""))) {
                        // The retry's response is returned directly; the expired response, whose
                        // body was already read, is dropped.
                        return chain.proceed(chain.request());
                    }

                    // The refresh runs synchronously on this thread while the class lock is held,
                    // so other expired calls wait here; if execute throws, the IOException leaves
                    // intercept and the lock is released.
                    LoginEntity result = new Retrofit.Builder()
                            .baseUrl(ServerHost.resolve("https://sso.service.example/"))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(new OkHttpClient.Builder()
                                    .addNetworkInterceptor(new HeaderInterceptor(context))
                                    .build()
                            )
                            .build()
                            .create(TokenService.class)
                            .refreshToken(new RequestParam())
                            .execute()
                            .body();

                    // Only a non-null, successful result is applied; any other outcome falls to
                    // the logout branch.
                    if (result != null && result.isSuccess()) {
                        String accessToken = result.getData().getAccessToken();
                        String refreshToken = result.getData().getRefreshToken();

                        // Stored before the retry, so calls waiting on the lock find a changed
                        // token and retry instead of refreshing again.
                        Prefs.putString("accessToken", accessToken);
                        Prefs.putString("refreshToken", refreshToken);

                        // header replaces any existing HT-a and HT-r values, unlike add, so this
                        // retry carries only the new tokens.
                        Request newRequest = chain.request()
                                .newBuilder()
                                .header("HT-a", accessToken)
                                .header("HT-r", refreshToken)
                                .build();

                        return chain.proceed(newRequest);

                    } else {
                        // After a failed refresh, execution leaves the lock and the expired
                        // response is rebuilt and returned to the caller.
                        if (claimLogout()) {
                            logout();
                        }
                    }
                }
            }

            // 响应体已被读取，需用读出的内容重新构建
            if (responseBody.get() == null) {
                // E.g. after hasTokenExpired hit an IOException and cleared the stored text.
                throw new IOException("response body could not be read");
            }
            // Rebuilt from the stored text with the original media type.
            response = response.newBuilder()
                    .body(ResponseBody.create(mediaType, responseBody.get()))
                    .build();
        }
        return response;
    }

    /**
     * Returns true at most once per second across all threads and instances.
     */
    private static synchronized boolean claimLogout() {
        long now = System.currentTimeMillis();
        // lastRefreshTime starts at 0, so the first call always succeeds; a second call 1000 ms
        // later fails and one 1001 ms later succeeds.
        if (now - lastRefreshTime > 1 * 1000) {
            lastRefreshTime = now;
            return true;
        }
        return false;
    }

    private boolean isExchangeTokenUrl(String url) {
        // Substring match on the whole URL, so the path also matches inside a query string.
        return url != null && url.contains("api/wireless/exchangetoken");
    }

    /**
     * Consumes the body and stores its text even when the status is not 10, so the rebuild in
     * intercept still works; a read failure clears the stored text, and both read failures and
     * unparseable JSON report not expired.
     */
    private boolean hasTokenExpired(Response response) {
        try {
            if (response.body() != null) {
                responseBody.set(response.body().string());
                return new JSONObject(responseBody.get()).getInt("status") == 10;
            }
        } catch (IOException e) {
            responseBody.remove();
        } catch (JSONException e) {
        }
        return false;
    }

    /**
     * Case-insensitive match on any subtype that contains json, e.g. problem+json; a missing
     * content type counts as not JSON.
     */
    public static boolean isJsonType(MediaType type) {
        if (type != null && type.subtype() != null) {
            return type.subtype().toLowerCase().contains("json");
        }
        return false;
    }

    /**
     * Clears the stored access token, calls ArmsUtils.killAll, posts the expiry message and starts
     * the login action; NEW_TASK is needed because context may not be an Activity.
     */
    public void logout() {
        Prefs.putString("accessToken", null);
        ArmsUtils.killAll();
        // Posted through the handler because logout can run on an OkHttp worker thread, and a
        // toast must be shown from a thread with a looper.
        handler.post(() -> showLoginExpiredMessage());
        //拉起登陆页面
        Intent intentToLoginActivity = new Intent("com.belderen.client.student.login");
        intentToLoginActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentToLoginActivity);
    }

    private void showLoginExpiredMessage() {
        ArmsUtils.makeText(context, "登录已过期，请重新登录...");
    }

}
