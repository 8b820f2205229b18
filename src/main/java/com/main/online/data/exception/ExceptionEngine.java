/*
 * The checks run in order and the first match wins. ApiException passes through unchanged, HTTP
 * errors keep their status, parse, timeout and connect failures get codes 1001 to 1003, and
 * anything else gets 1000.
 */
package com.main.online.data.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * Turns any request error into an ApiException with its own code.
 */
public class ExceptionEngine {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT_ERROR = 1003;

    public static ApiException handleException(Throwable e) {
        // Returned as it is, so an error that was already converted keeps its code instead of
        // becoming UNKNOWN.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        // Statuses such as 404 or 500 are below 1000, so they never clash with the constants
        // above.
        if (e instanceof HttpException) {
            //HTTP错误, 以状态码为错误码
            return new ApiException(e, ((HttpException) e).code());
        }
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new ApiException(e, PARSE_ERROR);
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(e, TIMEOUT_ERROR);
        }
        if (e instanceof ConnectException) {
            return new ApiException(e, NETWORK_ERROR);
        }
        return new ApiException(e, UNKNOWN);
    }
}
