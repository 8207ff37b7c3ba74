/*
 * Builds one shared Retrofit instance for BASE_URL with 60-second read and connect timeouts and
 * Gson conversion, creating it on the first getRetrofit call. For an https address the OkHttp
 * client uses TrustKit's socket factory and trust manager for that host.
 */
package com.belreto.en.qbits.emenu.utils;

import com.datatheorem.android.trustkit.TrustKit;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient
{
    /**
     * Static and written by the constructor, so creating another RetrofitClient rebuilds the
     * shared instance.
     */
    private static Retrofit retrofit;
    // The API's address; the system property "reportes.api.url" points it elsewhere (a local stand-in)
    public static final String BASE_URL = System.getProperty("reportes.api.url", "https://api-cloud.example/");
    // pinned through TrustKit; a plain-HTTP address (the local stand-in) has nothing to pin
    private static boolean sslPinningEnabled = BASE_URL.startsWith("https:");




    public RetrofitClient() {
        initRetrofit();
    }

    public static Retrofit getRetrofit() {
        if (retrofit==null) {
            // The constructor runs initRetrofit, which fills the static field read on the next
            // line.
            new RetrofitClient();
        }
        return retrofit;
    }

    private void initRetrofit() {

        try {

            OkHttpClient okHttpClient;
            if(sslPinningEnabled) {
                // TrustKit is asked by host name, for example "api-cloud.example" for the default
                // address.
                String server = new URL(BASE_URL).getHost();
                okHttpClient = new OkHttpClient.Builder()
                        .readTimeout(60, TimeUnit.SECONDS)
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .sslSocketFactory(TrustKit.getInstance().getSSLSocketFactory(server),TrustKit.getInstance().getTrustManager(server))
                        .build();
            }
            else{
                okHttpClient = new OkHttpClient.Builder()
                        .readTimeout(60, TimeUnit.SECONDS)
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .build();
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();


        }catch (MalformedURLException err){
            // An https address that java.net.URL can't parse is only logged, leaving retrofit
            // null, so getRetrofit then returns null.
            com.orhanobut.logger.Logger.e(err.getMessage());
        }

    }

}
