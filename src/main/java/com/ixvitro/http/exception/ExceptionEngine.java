/*
 * Maps any Throwable from the network layer onto an ApiException that carries a ResponseFlag
 * category and a user-facing message. Checks run in a fixed order: HTTP status errors first, then
 * ServerExceptions whose own flag and info are passed through, then JSON parsing failures, then
 * connection, SSL handshake and socket timeout errors. A catch-all produces an unknown error for
 * anything else.
 */
package com.ixvitro.http.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.adapter.rxjava2.HttpException;

/**
 * 异常转换引擎
 */

public class ExceptionEngine {

    //对应HTTP的状态码
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    public static ApiException handleException(Throwable e) {
        ApiException apiException;
        // Retrofit HTTP errors are checked first, and the original exception is passed into the
        // ApiException.
        if (e instanceof HttpException) {             //HTTP错误
            HttpException httpExcption = (HttpException) e;
            apiException = new ApiException(e, ResponseFlag.HTTP_ERROR);
            // Every status code, listed or not, falls through to default; a 404 and a 500
            // therefore end with the same message.
            switch (httpExcption.code()) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                case GATEWAY_TIMEOUT:
                default:
                    apiException.setInfo("网络错误");
                    break;
            }
            return apiException;
        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            // Flag and info are copied from the server's exception instead of being a fixed
            // category.
            apiException = new ApiException(resultException, resultException.getFlag());
            apiException.setInfo(resultException.getInfo());
            return apiException;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Gson, org.json and Android parse failures all share this branch.
            apiException = new ApiException(e, ResponseFlag.PARSER_ERROR);
            apiException.setInfo("解析错误");            //均视为解析错误
            return apiException;
        } else if (e instanceof ConnectException) {
            apiException = new ApiException(e, ResponseFlag.NETWORK_ERROR);
            apiException.setInfo("连接失败");  //均视为网络错误
            return apiException;
        } else if (e instanceof SSLHandshakeException) {
            apiException = new ApiException(e, ResponseFlag.SSL_ERROR);
            apiException.setInfo("证书验证失败");  //均视为ssl错误
            return apiException;
        } else if (e instanceof SocketTimeoutException) {
            apiException = new ApiException(e, ResponseFlag.SOCKET_TIMEOUT_ERROR);
            apiException.setInfo("连接超时");
            return apiException;
        } else {
            // Anything else reaches this branch, including a null argument, because instanceof is
            // false for null.
            apiException = new ApiException(e, ResponseFlag.UNKNOWN_ERROR);
            apiException.setInfo("网络似乎开小差了");          //未知错误
            return apiException;
        }
    }
}
