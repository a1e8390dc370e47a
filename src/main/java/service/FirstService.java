/*
 * Stores the people as one JSON array under a single preferences key. Every change reads the whole
 * list, edits it in memory and writes the whole list back through save().
 */
package service;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellenia.pp.mvp.model.entity.User;

import java.util.ArrayList;
import java.util.List;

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
        // A missing key yields the empty array, so before any insert, and after clearAll(), the
        // result is an empty list.
        ArrayList<User> users = gson.fromJson(preferences.getString(KEY_USERS, "[]"),
                new TypeToken<ArrayList<User>>() {
                }.getType());
        // Covers a stored JSON null, which Gson parses to null.
        return users == null ? new ArrayList<>() : users;
    }

    public void clearAll() {
        preferences.edit().remove(KEY_USERS).apply();
    }

    private void save(List<User> users) {
        preferences.edit().putString(KEY_USERS, gson.toJson(users)).apply();
    }

    public void insertUser(User user) {
        // Appends without checking for an equal entry, so the same person can be stored twice.
        ArrayList<User> users = queryAll();
        users.add(user);
        save(users);
    }

    /** Replaces the saved person equal to {@code user} (same id, or same local id). */
    public void updateUser(User user) {
        ArrayList<User> users = queryAll();
        // indexOf, remove and removeAll all go by User.equals. indexOf and remove touch only the
        // first equal entry, while removeAll drops every one. For [A, B, A2] with A2 equal to A,
        // deleteUser(A) leaves [B, A2] and deleteUsers([A]) leaves [B].
        int index = users.indexOf(user);
        // Nothing is written when no equal person is stored.
        if (index >= 0) {
            users.set(index, user);
            save(users);
        }
    }

    public void deleteUser(User user) {
        ArrayList<User> users = queryAll();
        // The list is saved even when nothing matched, so the call always rewrites the stored
        // JSON.
        users.remove(user);
        save(users);
    }

    public void deleteUsers(List<User> toDelete) {
        ArrayList<User> users = queryAll();
        users.removeAll(toDelete);
        save(users);
    }
}
