/*
 * Login form model for two-way binding. Each getter is @Bindable, and each setter calls
 * notifyPropertyChanged with the matching BR id, so bound views refresh when code changes a value.
 */
package com.main.online.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.main.online.BR;
import com.main.online.R;
import com.main.online.utils.RegexUtils;
import com.main.online.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class VLogin extends BaseObservable {

    /**
     * Both start empty rather than null; if a setter stores null, isNotNull throws
     * NullPointerException on length().
     */
    String login_id = "";
    String passwd = "";

    @Bindable
    public String getLogin_id() {
        return this.login_id;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
        notifyPropertyChanged(BR.login_id);
    }

    @Bindable
    public String getPasswd() {
        return this.passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
        notifyPropertyChanged(BR.passwd);
    }

    public boolean isNotNull() {
        return !(login_id.length() <= 0 || passwd.length() <= 0);
    }

    public Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        map.put("login_id", this.login_id);
        map.put("passwd", this.passwd);
        return map;
    }

    public boolean isRegxOk() {
        // login_id must be a mobile phone number. Only the first failing check shows a toast, and
        // the method stops there.
        if (!RegexUtils.isMobilePhoneNumber(login_id)) {
            ToastUtils.showLong(R.string.PhoneFormatError);
            return false;
        }
        if (passwd.length() <= 0) {
            ToastUtils.showLong(R.string.CodeEmptyError);
            return false;
        }
        return true;
    }

}
