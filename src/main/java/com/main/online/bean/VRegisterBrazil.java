/*
 * Brazil register form holding name, email and phone, with an emptiness check over all three, a
 * format check, and the map of fields to post.
 */
package com.main.online.bean;

import com.main.online.R;
import com.main.online.utils.RegexUtils;
import com.main.online.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class VRegisterBrazil {

    String name = "";
    String email = "";
    String phone = "";

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isNotNull() {
        return !(name.length() <= 0 || email.length() <= 0 || phone.length() <= 0);
    }

    public Map<String, String> getMap() {
        // The keys are name, email and phone; the values go in as typed, with no trimming.
        Map<String, String> map = new HashMap<>();
        map.put("name", this.name);
        map.put("email", this.email);
        map.put("phone", this.phone);
        return map;
    }

    public boolean isRegxOk() {
        // The email is checked before the phone, so a form wrong in both shows only the email
        // toast; the name gets no format check.
        if (!RegexUtils.isEmail(email)) {
            ToastUtils.showLong(R.string.EmailFormatError);
            return false;
        }
        if (!RegexUtils.isMobilePhoneNumber(phone)) {
            ToastUtils.showLong(R.string.PhoneFormatError);
            return false;
        }
        return true;
    }

}
