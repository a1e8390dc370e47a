package service;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellenia.pp.mvp.model.entity.User;

import java.util.ArrayList;

/**
 * The people saved on the device while logged out, kept as JSON in SharedPreferences.
 */
public class FirstService {

    private static final String KEY_USERS = "users";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public FirstService(Context context) {
        preferences = context.getSharedPreferences("people", Context.MODE_PRIVATE);
    }

    public ArrayList<User> queryAll() {
        ArrayList<User> users = gson.fromJson(preferences.getString(KEY_USERS, "[]"),
                new TypeToken<ArrayList<User>>() {
                }.getType());
        return users == null ? new ArrayList<>() : users;
    }

    public void clearAll() {
        preferences.edit().remove(KEY_USERS).apply();
    }
}
