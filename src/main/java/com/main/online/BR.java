/*
 * Fixed ids for the bindable properties; VLogin passes login_id and passwd to
 * notifyPropertyChanged, and _all, zero, stands for every property at once.
 */
package com.main.online;

/**
 * Data-binding ids, as the *BindingImpl classes use them.
 */
public class BR {
    public static final int _all = 0;
    public static final int click = 1;
    public static final int data = 2;
    public static final int dataReg = 3;
    public static final int dataRegBrazil = 4;
    public static final int dataRegCN = 5;
    public static final int item = 6;
    public static final int login_id = 7;
    public static final int passwd = 8;
}
