/*
 * Holds the language-list response that Gson fills from the JSON keys named in each
 * @SerializedName, with one SiteLanguagesBean per site. Both classes implement Parcelable so they
 * can travel in Android bundles. The outer class parcels only site_languages, so the error fields,
 * is_success and service_name come back as defaults after unparceling. The getters here override
 * the BeanObj stubs inherited through BeanResponse, which otherwise return null or 0.
 */
package com.main.online.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BeanLanguage extends BeanResponse implements Parcelable  {

    @SerializedName("error")
    private Object error;
    @SerializedName("error_cd")
    private Object error_cd;
    /**
     * getIs_success returns this value instead of the fixed 0 from the BeanResponse stub.
     */
    @SerializedName("is_success")
    private int is_success;
    @SerializedName("service_name")
    private String service_name;
    @SerializedName("errors")
    private List<?> errors;
    /**
     * Gson fills this from site_languages, and it is the only field that the outer writeToParcel
     * keeps.
     */
    @SerializedName("site_languages")
    private List<SiteLanguagesBean> site_languages;

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public Object getError_cd() {
        return error_cd;
    }

    public void setError_cd(Object error_cd) {
        this.error_cd = error_cd;
    }

    public int getIs_success() {
        return is_success;
    }

    public void setIs_success(int is_success) {
        this.is_success = is_success;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public List<?> getErrors() {
        return errors;
    }

    public void setErrors(List<?> errors) {
        this.errors = errors;
    }

    public List<SiteLanguagesBean> getSite_languages() {
        return site_languages;
    }

    public void setSite_languages(List<SiteLanguagesBean> site_languages) {
        this.site_languages = site_languages;
    }



    public static class SiteLanguagesBean implements Parcelable {

        @SerializedName("domain")
        private String domain;
        @SerializedName("language")
        private String language;
        @SerializedName("site_id")
        private String site_id;

        /**
         * Adds a trailing slash only when one is missing, so "abc" comes back as "abc/" while
         * "abc/" is returned unchanged. The stored field itself is never changed, and domain must
         * be non-null when this is called.
         */
        public String getDomain() {
            //先给个/
            if(domain.endsWith("/")){
                return domain;
            }else
                return domain+"/";
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getSite_id() {
            return site_id;
        }

        public void setSite_id(String site_id) {
            this.site_id = site_id;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.domain);
            dest.writeString(this.language);
            dest.writeString(this.site_id);

        }

        /**
         * No-argument constructor used by Gson and by ordinary code; only CREATOR uses the Parcel
         * constructor below.
         */
        public SiteLanguagesBean() {
        }

        protected SiteLanguagesBean(Parcel in) {
            this.domain = in.readString();
            this.language = in.readString();
            this.site_id = in.readString();
        }

        /**
         * Android looks up this static CREATOR when it rebuilds SiteLanguagesBean objects,
         * including the typed list that the outer class reads back.
         */
        public static final Creator<SiteLanguagesBean> CREATOR = new Creator<SiteLanguagesBean>() {
            @Override
            public SiteLanguagesBean createFromParcel(Parcel source) {
                return new SiteLanguagesBean(source);
            }

            @Override
            public SiteLanguagesBean[] newArray(int size) {
                return new SiteLanguagesBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a length prefix and then each entry through its own writeToParcel;
        // a null list is written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.site_languages);
    }

    public BeanLanguage() {
    }

    protected BeanLanguage(Parcel in) {
        // Reads back only the typed list written above, so every other field keeps its Java
        // default.
        this.site_languages = in.createTypedArrayList(SiteLanguagesBean.CREATOR);
    }

    public static final Parcelable.Creator<BeanLanguage> CREATOR = new Parcelable.Creator<BeanLanguage>() {
        @Override
        public BeanLanguage createFromParcel(Parcel source) {
            return new BeanLanguage(source);
        }

        @Override
        public BeanLanguage[] newArray(int size) {
            return new BeanLanguage[size];
        }
    };
}
