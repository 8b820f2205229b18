/*
 * Plain register form holding an email and a password, with an emptiness check, an email-format
 * check and the map of fields to post.
 */
package com.main.online.bean;

import com.main.online.R;
import com.main.online.utils.RegexUtils;
import com.main.online.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class VRegister {

    String email = "";
    String passwd = "";

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPasswd() {
        return this.passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public boolean isNotNull() {
        // True only when both fields are non-empty; a null stored through a setter throws here.
        return !(email.length() <= 0 || passwd.length() <= 0);
    }

    public Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        map.put("email", this.email);
        map.put("passwd", this.passwd);
        return map;
    }

    /**
     * Only the email is checked here; an empty password is caught only by isNotNull.
     */
    public boolean isRegxOk() {
        if (!RegexUtils.isEmail(email)) {
            ToastUtils.showLong(R.string.EmailFormatError);
            return false;
        }
        return true;
    }

}
