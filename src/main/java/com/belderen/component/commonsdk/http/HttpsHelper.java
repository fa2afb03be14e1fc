/*
 * Wraps the platform's default certificate trust in one cached trust manager and one cached TLS
 * socket factory built on it, for clients that need both as a matched pair. Both getters are
 * synchronized on the class, so each object is made once. The hostname check is the platform
 * default.
 */
package com.belderen.component.commonsdk.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * HTTPS 设置：系统信任的证书、与之配套的 SSLSocketFactory 及主机名校验
 */
public final class HttpsHelper {

    private static X509TrustManager trustManager;
    private static SSLSocketFactory sslSocketFactory;

    private HttpsHelper() {
    }

    public static synchronized X509TrustManager getTrustManager() {
        if (trustManager == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trust store.
                factory.init((KeyStore) null);
                // The first X509 trust manager wins; if none exists, the check below throws
                // instead of caching null.
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) manager;
                        break;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException("No system trust manager", e);
            }
            if (trustManager == null) {
                throw new IllegalStateException("No X509TrustManager among the system trust managers");
            }
        }
        return trustManager;
    }

    public static synchronized SSLSocketFactory getSslSocketFactory() {
        if (sslSocketFactory == null) {
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // No key managers, so no client certificate is offered; the trust manager is the
                // cached one from getTrustManager.
                sslContext.init(null, new TrustManager[]{getTrustManager()}, null);
                sslSocketFactory = sslContext.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException("No TLS context", e);
            }
        }
        return sslSocketFactory;
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
