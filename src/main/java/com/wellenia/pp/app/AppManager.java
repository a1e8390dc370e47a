/*
 * Stores the login token in the private preferences file "account". Reads are direct; writes go
 * through an Editor and take effect only on apply, which is asynchronous, or on commit, which is
 * synchronous and returns success.
 */
package com.wellenia.pp.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellenia.pp.mvp.model.entity.Account;

/**
 * The account store: the token of the logged-in account, kept in SharedPreferences (empty = logged
 * out).
 */
public class AppManager {

    private static final String KEY_TOKEN = "token";

    private final SharedPreferences preferences;

    public AppManager(Context context) {
        preferences = context.getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public String getToken() {
        // Returns null when no token was ever stored or the key was removed.
        return preferences.getString(KEY_TOKEN, null);
    }

    public Editor edit() {
        return new Editor(preferences.edit());
    }

    public static final class Editor {
        private final SharedPreferences.Editor editor;

        Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        /**
         * Needs a non-null account; only its token is stored.
         */
        public Editor set(Account account) {
            return putToken(account.getToken());
        }

        /**
         * Android treats a null value as removing the key, after which getToken returns null.
         */
        public Editor putToken(String token) {
            editor.putString(KEY_TOKEN, token);
            return this;
        }

        public void apply() {
            editor.apply();
        }

        public boolean commit() {
            return editor.commit();
        }
    }
}
