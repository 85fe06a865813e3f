/*
 * OkHttp interceptor that sends requests whose URL contains "lmsg/find" or "status/queryAllStatus"
 * straight down the chain without logging. Every other request goes to a wrapped
 * HttpLoggingInterceptor.
 */
package com.ixvitro.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 滤掉部分请求的日志。
 * 除此外 和 HttpLoggingInterceptor 一样
 */

public class MyHttpLoggingInterceptor  implements Interceptor {
    /**
     * A new HttpLoggingInterceptor logs at level NONE, so nothing is printed until setLevel is
     * called.
     */
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

    @Override
    public Response intercept(Chain chain) throws IOException {
//        过滤掉这两个轮询接口的日志
        if(chain.request().url().toString().contains("lmsg/find")) {
            return chain.proceed(chain.request());
        }else if(chain.request().url().toString().contains("status/queryAllStatus")){
            return chain.proceed(chain.request());
        }
        return interceptor.intercept(chain);
    }

    public void setLevel(HttpLoggingInterceptor.Level level) {
        interceptor.setLevel(level);
    }
}
