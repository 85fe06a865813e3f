/*
 * String tags for response outcomes: markers the server returns (success, failure, login, sys,
 * version) and client-side categories that ExceptionEngine assigns when it converts errors.
 */
package com.ixvitro.http.exception;

/**
 * Description: server 返回的标记
 */

public class ResponseFlag {

    public static final String SUCCESS = "success";
    /**
     * FAILURE holds the text false, not failure.
     */
    public static final String FAILURE = "false";

    public static final String LOGIN = "login";
    public static final String SYS = "sys";
    public static final String VERSION = "version";
    public static final String NEW_VERSION = "newversion";

    public static final String HTTP_ERROR = "http_error";
    public static final String PARSER_ERROR = "parser_error";
    public static final String NETWORK_ERROR = "network_error";
    public static final String SOCKET_TIMEOUT_ERROR = "time_out_error";
    public static final String SSL_ERROR = "ssl_error";

    public static final String UNKNOWN_ERROR = "unknown_error";

}
