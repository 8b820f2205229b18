/*
 * Plain holder for one list item; the constructor fixes the image int, while the title and the
 * message text can be replaced through setters.
 */
package com.main.online.bean;

/**
 * One benefit item of the registration screen: image, title and text.
 */
public class VItemReg {

    int image;
    String title;
    String msg;

    public VItemReg(int image, String title, String msg) {
        this.image = image;
        this.title = title;
        this.msg = msg;
    }

    public int getImage() {
        return this.image;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
