/*
 * Application that makes itself reachable statically and starts AppConfig. It can switch the
 * resources' locale either to a given one or to the language that AppUtils saved.
 */
package com.main.online;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.main.online.presenter.AppConfig;
import com.main.online.utils.AppUtils;

import java.util.Locale;

public class App extends Application {
    private static App app;

    public static App getInstance() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before AppConfig is initialised, so code reached from there can already call
        // getInstance.
        app = this;
        AppConfig.getInstance().init();
    }

    /*设置系统语言*/
    public void setSystemLanguage(Locale locale) {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /*恢复保存的语言*/
    public void setSystemLanguage() {
        String language = AppUtils.getInstance().getLanguage();
        // An empty saved language leaves the current locale as it is; otherwise a tag such as
        // "en-US" is parsed by Locale.forLanguageTag.
        if (!language.equals("")) {
            setSystemLanguage(Locale.forLanguageTag(language));
        }
    }
}
