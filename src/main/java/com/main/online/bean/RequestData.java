/*
 * Declares a public class with no fields or methods.
 */
package com.main.online.bean;

public class RequestData {
}
