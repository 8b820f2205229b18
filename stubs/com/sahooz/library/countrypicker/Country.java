// Stand-in for CountryPicker's Country: a small list of its own (dialing code, name, flag id).
package com.sahooz.library.countrypicker;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Country {
    private static final String DATA = "[{\"code\":86,\"name\":\"China\",\"flag\":1},"
            + "{\"code\":81,\"name\":\"Japan\",\"flag\":2},{\"code\":63,\"name\":\"Philippines\",\"flag\":3},"
            + "{\"code\":55,\"name\":\"Brazil\",\"flag\":4},{\"code\":82,\"name\":\"South Korea\",\"flag\":5},"
            + "{\"code\":886,\"name\":\"Taiwan\",\"flag\":6},{\"code\":1,\"name\":\"United States\",\"flag\":7}]";
    private static final List<Country> countries = new ArrayList<>();

    public final int code;
    public final String name;
    public final int flag;

    public Country(int code, String name, int flag) {
        this.code = code;
        this.name = name;
        this.flag = flag;
    }

    public static void load(Context context, Language language) throws IOException, JSONException {
        countries.clear();
        // The context and language are ignored, and each load parses the same fixed list, whereas
        // the library reads its country data by language.
        JSONArray array = new JSONArray(DATA);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            countries.add(new Country(o.getInt("code"), o.getString("name"), o.getInt("flag")));
        }
    }

    public static List<Country> getAll() {
        return countries;
    }
}
