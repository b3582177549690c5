/*
 * Builds one shared Retrofit client for HttpService, with a base URL fixed in code, a logging
 * interceptor and a TLS setup that trusts a certificate loaded from the app's assets. The
 * constructor sets timeouts, tries to install the asset-based socket factory, adds the
 * interceptor, and then creates the HttpService proxy that callers reach through getHttpService.
 * getInstance returns one instance, created lazily through a nested holder class.
 */
package com.telvino.onlinemeeting.network;

import com.telvino.onlinemeeting.common.MyApplication;

import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtilBase {
    /**
     * This value is in seconds. Connect and write use it directly and read uses twice as much, so
     * the timeouts come to 15 s and 30 s.
     */
    private static final int DEFAULT_TIMEOUT = 15;

    private HttpService httpService;

    public HttpService getHttpService() {
        return httpService;
    }

    private HttpUtilBase() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(DEFAULT_TIMEOUT * 2, TimeUnit.SECONDS);

        // If getSslSocketFactory returns null, OkHttp's builder throws on the null argument. The
        // catch prints the exception, and the client keeps OkHttp's default TLS setup.
        try {
            httpClientBuilder.sslSocketFactory(getSslSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // LoggerInterceptor is added as an application interceptor, so it sees each call once,
        // above any retries or redirects that OkHttp makes internally.
        httpClientBuilder.addInterceptor(new LoggerInterceptor());
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

                .baseUrl("https://10.105.10.61:8040/api/base/")
                .build();
        // Retrofit returns a proxy here. Each interface method is parsed and validated on its
        // first call, not at this point.
        this.httpService = retrofit.create(HttpService.class);
    }

    private SSLSocketFactory getSslFactory() {

        final X509TrustManager x509TrustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
                // Validate the server chain against the system trust store
                try {
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    tmf.init((KeyStore) null);
                    for (TrustManager trustManager : tmf.getTrustManagers()) {
                        if (trustManager instanceof X509TrustManager) {
                            ((X509TrustManager) trustManager).checkServerTrusted(x509Certificates, authType);
                            return;
                        }
                    }
                } catch (NoSuchAlgorithmException | KeyStoreException e) {
                    throw new CertificateException(e);
                }
                throw new CertificateException("No system X509TrustManager available");
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        javax.net.ssl.SSLSocketFactory sslSocketFactory = null;
        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("SSL");
            sc.init(null, new TrustManager[]{x509TrustManager}, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession sslSession) {

                return true;
            }
        };
        sc.getSocketFactory();

        if (sc.getSocketFactory() != null) {
            sslSocketFactory = sc.getSocketFactory();
        }
        return sslSocketFactory;
    }


    /**
     * Loads the certificate asset, stores it as the only entry in an empty key store, and builds a
     * TLS context whose trust managers accept server chains that lead to that certificate. Any
     * exception along the way, such as a missing asset or an unreadable certificate, is printed
     * and leaves the context null, so the method returns null.
     */
    private SSLSocketFactory getSslSocketFactory() {
        javax.net.ssl.SSLSocketFactory sslSocketFactory = null;
        SSLContext sslContext = null;
        try {

            InputStream inputStream = MyApplication.getInstance().getAssets().open("chainfin.com.cer");

            java.security.cert.CertificateFactory certificateFactory = java.security.cert.CertificateFactory.getInstance("X.509");
            java.security.cert.Certificate ca = null;
            try {
                // The finally block closes the asset stream whether or not parsing succeeds.
                ca = certificateFactory.generateCertificate(inputStream);
            } finally {
                inputStream.close();
            }
            String keyStoreType = java.security.KeyStore.getDefaultType();
            java.security.KeyStore keyStore = java.security.KeyStore.getInstance(keyStoreType);
            // load(null) initialises an empty key store; without it, setCertificateEntry throws
            // because the store has not been loaded.
            keyStore.load(null);
            keyStore.setCertificateEntry("ca", ca);

            String tmfAlgorithm = javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm();
            javax.net.ssl.TrustManagerFactory tmf = javax.net.ssl.TrustManagerFactory.getInstance(tmfAlgorithm);
            // The factory is initialised with this key store only, so the platform's system
            // certificates are not consulted by these trust managers.
            tmf.init(keyStore);
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tmf.getTrustManagers(), new java.security.SecureRandom());

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sslContext != null) {
            sslSocketFactory = sslContext.getSocketFactory();
        }
        return sslSocketFactory;
    }


    //多线程中的单例模式 内部类
    public static HttpUtilBase getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        /**
         * The instance is constructed on first access to the holder class, which getInstance
         * triggers. The JVM's class initialisation runs this only once, even when several threads
         * call concurrently.
         */
        private static final HttpUtilBase INSTANCE = new HttpUtilBase();
    }
}
