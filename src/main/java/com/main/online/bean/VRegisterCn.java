/*
 * Collects registration input (mobile, nickname and age) plus a fixed csr_adid. isNotNull and
 * isRegxOk check that input, and getMap turns all four values into a request parameter map.
 */
package com.main.online.bean;

import com.main.online.R;
import com.main.online.utils.RegexUtils;
import com.main.online.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class VRegisterCn {

    /**
     * Fixed value added to every getMap result; no setter changes it.
     */
    String csr_adid="190506160857";
    String csr_mobile="";
    String csr_nickname="";
    String age="";

    public String getAge() {
        return this.age;
    }

    public void setAge(String age) {
        this.age = age;
    }


    public String getCsr_mobile() {
        return this.csr_mobile;
    }

    public void setCsr_mobile(String csr_mobile) {
        this.csr_mobile = csr_mobile;
    }


    public String getCsr_nickname() {
        return this.csr_nickname;
    }

    public void setCsr_nickname(String csr_nickname) {
        this.csr_nickname = csr_nickname;
    }

    public boolean isNotNull(){
        // True only when mobile, nickname and age are all non-empty; csr_adid is not checked. For
        // example, an age of "" gives false.
        return !(csr_mobile.length()<=0||csr_nickname.length()<=0||age.length()<=0);
    }

    public Map<String ,String> getMap(){
        Map<String,String> map = new HashMap<>();
        map.put("csr_mobile",this.csr_mobile);
        map.put("csr_nickname",this.csr_nickname);
        map.put("age",this.age);
        map.put("csr_adid",this.csr_adid);

        return map;
    }

    public boolean isRegxOk(){
        // On a failed phone-number check it shows the PhoneFormatError string as a long toast
        // before returning false.
        if(!RegexUtils.isMobilePhoneNumber(csr_mobile)){
            ToastUtils.showLong(R.string.PhoneFormatError);
            return false;
        }
        return true;
    }

}
