/*
 * Builds Retrofit instances on newly made OkHttp clients. Each getter puts a new builder in the
 * shared static mOkHttpClient, sets timeouts, adds interceptors, and builds a Retrofit with an
 * RxJava2 call adapter and a Gson converter that reads dates as epoch millis or as "yyyy-MM-dd
 * HH:mm:ss" text. The result is also stored in mRetrofit, which therefore holds whichever instance
 * was built last. Headers, including the signature for a user with a private key, are fixed when
 * the client is built, so a change of user needs a new call to a getter.
 */
package com.ixvitro.http;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.ixvitro.base.data.UserData;
import com.ixvitro.config.sp.SPTest;
import com.ixvitro.db.entity.AccountInformationEntity;
import com.ixvitro.db.handle.AccountInformationEntityHandle;
import com.ixvitro.utils.DateUtil;
import com.ixvitro.utils.walletutils.RSAUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    private static Retrofit mRetrofit;
    private static Retrofit mRetrofitPolling;
    private static Retrofit mRetrofitTBK;
    private static OkHttpClient.Builder mOkHttpClient;


    public static Retrofit getRetrofit(String baseUrl) {
        //      更改超时时间
        mOkHttpClient = new OkHttpClient.Builder();
        configTimeout(mOkHttpClient);
        // OkHttp runs application interceptors in the order they are added, so the logger, added
        // first, records the request before addHead's interceptor puts its headers on.
        configLogging(mOkHttpClient, baseUrl);
        addHead(mOkHttpClient);
        return mRetrofit = new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(getDateConverter()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mOkHttpClient.build())
                .build();
    }

    private static Gson getDateConverter() {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                    @Override
                    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        // A string of digits only, such as "123", becomes a Date that many
                        // milliseconds after the epoch. Other text is parsed with the pattern in
                        // the device's default time zone, and text that fails to parse yields null
                        // after its stack trace is printed.
                        if (RegexUtils.isMatch("^[0-9]+$", json.getAsString())) {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = null;
                        try {
                            date = format.parse(json.getAsString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        return date;
                    }
                })
                .create();
    }

    private static void addHead(OkHttpClient.Builder mOkHttpClient) {

        // The uid is turned into text before the lookup, and the account row found for it decides
        // which headers are sent.
        String uid = "" + UserData.getInstance().getUid();
        AccountInformationEntity accountInformationEntity;
        accountInformationEntity = AccountInformationEntityHandle.getImpl().where(uid);
        // Without a stored private key, only the content type and agent headers are added, so
        // requests carry no uid, time or sign.
        if (accountInformationEntity.getPrk() == null) {
            mOkHttpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // addHeader appends, so a header of the same name already on the request is
                    // kept alongside the new one rather than replaced.
                    Request request = chain.request().newBuilder()
                            .addHeader("Content-Type", "application/json;charset=UTF-8")
                            .addHeader("agent", "ppclient/android")
                            .build();
                    return chain.proceed(request);
                }
            });
        } else {
            // Time and signature are made once here, when the client is built, not per request, so
            // every request from this client sends the same time and sign.
            String timeSign = DateUtil.getCurrentTime();
            String timeSigned = "";
            try {
                // The signed text is the uid directly followed by the time string. If signing
                // throws, the stack trace is printed and sign keeps its empty initial value.
                timeSigned = RSAUtils.sign(uid + timeSign, accountInformationEntity.getPrk());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // each client sends the signature of its own time, not the one a later client made
            final String sign = timeSigned;
            mOkHttpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request().newBuilder()
                            .addHeader("Content-Type", "application/json;charset=UTF-8")
                            .addHeader("agent", "ppclient/android")
                            .addHeader("uId", uid)
                            .addHeader("time", timeSign)
                            .addHeader("sign", sign)
                            .build();
                    return chain.proceed(request);
                }
            });
        }
    }

    private static void configLogging(OkHttpClient.Builder mOkHttpClient, String baseUrl) {

        // Logging is added only while the LogUtils log switch is on, and then at BODY level, which
        // reads full request and response bodies; MyHttpLoggingInterceptor leaves out the two
        // polling URLs.
        if (LogUtils.getConfig().isLogSwitch()) {
            //         过滤部分接口日志的拦截器
            MyHttpLoggingInterceptor interceptor = new MyHttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            mOkHttpClient.addInterceptor(interceptor);
        }
    }

    private static void configTimeout(OkHttpClient.Builder mOkHttpClient) {
        mOkHttpClient.connectTimeout(35, TimeUnit.SECONDS);
        mOkHttpClient.writeTimeout(100, TimeUnit.SECONDS);
        mOkHttpClient.readTimeout(100, TimeUnit.SECONDS);
    }


    public static Retrofit getRetrofitSetTimeOut(String baseUrl, int timeOut) {
        mOkHttpClient = new OkHttpClient.Builder();
        // timeOut is in milliseconds and applies to connect, write and read alike, so 5000 gives
        // five seconds each; everything else matches getRetrofit.
        mOkHttpClient.connectTimeout(timeOut, TimeUnit.MILLISECONDS);
        mOkHttpClient.writeTimeout(timeOut, TimeUnit.MILLISECONDS);
        mOkHttpClient.readTimeout(timeOut, TimeUnit.MILLISECONDS);
        configLogging(mOkHttpClient, baseUrl);
        addHead(mOkHttpClient);
        return mRetrofit = new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(getDateConverter()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mOkHttpClient.build())
                .build();
    }

    //    专为淘宝客的url设定。
    public static Retrofit getRetrofit_TaoBaoKe() {
        // Unlike the other getters, this client always logs full bodies through the plain
        // HttpLoggingInterceptor, whatever the log switch says, and sends form-encoded headers
        // with no uid or sign.
        mOkHttpClient = new OkHttpClient.Builder();
        mOkHttpClient.connectTimeout(25, TimeUnit.SECONDS);
        mOkHttpClient.writeTimeout(60, TimeUnit.SECONDS);
        mOkHttpClient.readTimeout(60, TimeUnit.SECONDS);

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        mOkHttpClient.addInterceptor(interceptor);

        mOkHttpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request().newBuilder()
                        .addHeader("Accept", "text/xml,text/javascript")
                        .addHeader("User-Agent", "top-sdk-java")
                        .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
                        .build();
                return chain.proceed(request);
            }
        });
        // Uses the same date rules as getDateConverter: digit-only text is epoch millis, other
        // text uses the pattern, and failures give null.
        GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

                if (RegexUtils.isMatch("^[0-9]+$", json.getAsString())) {
                    return new Date(json.getAsJsonPrimitive().getAsLong());
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = null;
                try {
                    date = format.parse(json.getAsString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return date;
            }
        });
        // With a host saved in SPTest, the open platform is asked at that host, on the main port.
        String host = SPTest.getTestHostIp(null);
        mRetrofit = new Retrofit
                .Builder()
                .baseUrl(host == null ? "https://eco.taobao.com/" : "http://" + host + ":" + GetAPIManager.PORT + "/")
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mOkHttpClient.build())
                .build();

        return mRetrofit;
    }

}
