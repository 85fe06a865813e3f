/*
 * Lets the request run first. If the response has any Set-Cookie headers, their raw values are
 * stored as a string set under "cookie" in the private "config" preferences, overwriting the set
 * saved earlier. Responses without that header leave the stored set as it was.
 */
package com.ixvitro.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ixvitro.paperplane.BaseApplication;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ReceivedCookiesInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
//        这里获取请求返回的cookie
        if (!originalResponse.headers("Set-Cookie").isEmpty()) {
            HashSet<String> cookies = new HashSet<>();
            for (String header : originalResponse.headers("Set-Cookie")) {
                cookies.add(header);
            }
//            保存cookie到本地
            SharedPreferences prefs = BaseApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putStringSet("cookie", cookies);
            // commit writes synchronously, on the thread that runs the call.
            editor.commit();
            Log.d("cookies多少","存cookies"+cookies.size());
        }
        return originalResponse;
    }
}
