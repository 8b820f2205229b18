/*
 * Gson model of the banner list answer: is_success and error, which override BeanResponse's
 * getters, and a list of banners, each with an image file, a link and a title.
 */
package com.main.online.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;


public class BeanBanner extends BeanResponse {

    @SerializedName("is_success")
    private int is_success;
    /**
     * Typed as Object because the JSON may hold any shape here; Gson then fills in a String, a
     * number, a list or a map.
     */
    @SerializedName("error")
    private Object error;
    @SerializedName("banners")
    private List<BannersBean> banners;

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

    /**
     * Null when the answer has no banners key, because Gson leaves absent fields untouched.
     */
    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    /**
     * Static, so Gson can create it without an outer instance.
     */
    public static class BannersBean {
        @SerializedName("image_file")
        private String image_file;
        @SerializedName("url")
        private String url;
        @SerializedName("title")
        private String title;

        public String getImage_file() {
            return image_file;
        }

        public void setImage_file(String image_file) {
            this.image_file = image_file;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
