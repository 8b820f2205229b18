/*
 * Exception that carries the original cause and an int code, either an HTTP status or an
 * ExceptionEngine constant.
 */
package com.main.online.data.exception;

public class ApiException extends Exception {
    private final int code;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
