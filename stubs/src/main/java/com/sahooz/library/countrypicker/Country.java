// Stand-in for the country-picker library's Country (com.sahooz.library.countrypicker): dialling code + name, passed as JSON.
package com.sahooz.library.countrypicker;

import org.json.JSONException;
import org.json.JSONObject;

public class Country {
    /** International dialling code, e.g. 86. */
    public int code;
    public String name;

    public Country(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public String toJson() {
        try {
            return new JSONObject().put("code", code).put("name", name).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The country written by {@link #toJson()}, or null if the text is not one. */
    public static Country fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            return new Country(o.getInt("code"), o.optString("name"));
        } catch (JSONException e) {
            return null;
        }
    }
}
