/*
 * Gson model of the login answer: the is_success and error fields shared with BeanResponse, plus
 * the student record. StudentBean's fields line up with the parameters of LocalData.saveUserInfo:
 * token, nickname as name, email, domain, url, url_mobile, id and info.
 */
package com.main.online.bean;

import com.google.gson.annotations.SerializedName;

public class BeanLogin extends BeanResponse {

    @SerializedName("is_success")
    private int is_success;
    /**
     * Declared as Object, so Gson stores whatever JSON it finds there: a String, a number, a list
     * or a map.
     */
    @SerializedName("error")
    private Object error;
    /**
     * Null when the answer has no student key, because Gson leaves missing fields at their
     * defaults.
     */
    @SerializedName("student")
    private StudentBean student;

    @Override
    public int getIs_success() {
        return is_success;
    }

    public void setIs_success(int is_success) {
        this.is_success = is_success;
    }

    @Override
    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public StudentBean getStudent() {
        return student;
    }

    public void setStudent(StudentBean student) {
        this.student = student;
    }

    public static class StudentBean {
        @SerializedName("email")
        private String email;
        /**
         * Zero when the JSON leaves it out, which is the int default.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("nickname")
        private String nickname;
        /**
         * Once a token is saved through LocalData, LocalData.isLogin counts the user as signed in.
         */
        @SerializedName("token")
        private String token;
        @SerializedName("domain")
        private String domain;
        @SerializedName("url")
        private String url;
        /**
         * LocalData.saveUserInfo keeps the url_mobile argument, not url, as the page that the web
         * screen loads.
         */
        @SerializedName("url_mobile")
        private String url_mobile;
        /**
         * Free-form text; LocalData stores a null here as an empty string.
         */
        @SerializedName("info")
        private String info;

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl_mobile() {
            return url_mobile;
        }

        public void setUrl_mobile(String url_mobile) {
            this.url_mobile = url_mobile;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
