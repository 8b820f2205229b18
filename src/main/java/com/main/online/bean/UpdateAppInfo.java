package com.main.online.bean;

/**
 * The app version answer (app/version); nothing reads its fields yet.
 */
public class UpdateAppInfo extends BeanResponse {
}
