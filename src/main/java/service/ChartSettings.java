/*
 * Reads and writes one Setting as a single JSON string under one preferences key. Every getter
 * re-reads and re-parses that string, so it always reflects the last apply(), at the cost of one
 * parse per call. Changes go through edit(): the Builder starts from the stored Setting, its
 * setters change that one object, and apply() writes the whole object back. Nothing is stored
 * until apply() runs.
 */
package service;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.wellenia.pp.mvp.model.entity.Setting;

/**
 * The chart settings, kept across launches: one Setting, stored as its JSON (the shape the server
 * keeps) in SharedPreferences. Until something is stored, the Setting defaults apply.
 */
public class ChartSettings {
    private static final String KEY_SETTING = "setting";

    private final Context context;
    private final SharedPreferences preferences;
    /**
     * One Gson per store, used both for parsing in getSetting() and for writing in
     * Builder.apply().
     */
    private final Gson gson = new Gson();

    public ChartSettings(Context context) {
        // Keeps the application context, so a store built from an activity does not hold on to
        // that activity.
        this.context = context.getApplicationContext();
        // A private file named chart_settings: every ChartSettings instance, on any context of the
        // app, reads and writes the same file, so a change applied through one shows in the
        // others.
        preferences = this.context.getSharedPreferences("chart_settings", Context.MODE_PRIVATE);
    }

    public Setting getSetting() {
        // With nothing stored, the null default reaches Gson, which returns null for null input. A
        // stored string that is not valid JSON for Setting makes fromJson throw instead.
        Setting setting = gson.fromJson(preferences.getString(KEY_SETTING, null), Setting.class);
        // Either branch gives a new object on each call, so changing the returned Setting does not
        // touch what is stored; only Builder.apply() writes.
        return setting == null ? new Setting() : setting;
    }

    /**
     * Like every getter below, this parses the stored JSON again. When several values are needed
     * together, calling getSetting() once and reading them from it avoids repeated parsing.
     */
    public boolean isZhongZhou() {
        return getSetting().isPresetZhongZhou();
    }

    public boolean isXingJie() {
        return getSetting().isPresetXingJie();
    }

    public int getXunKong() {
        return getSetting().getXunKong();
    }

    public int getJieKong() {
        return getSetting().getJieKong();
    }

    public int getTianMa() {
        return getSetting().getTianMa();
    }

    public int getPoSui() {
        return getSetting().getPoSui();
    }

    public int getGuChen() {
        return getSetting().getGuChen();
    }

    public int getGuaSu() {
        return getSetting().getGuaSu();
    }

    public int getFeiLian() {
        return getSetting().getFeiLian();
    }

    /**
     * The 三合 rule, kept as Setting's star colour ("starColor"); the 三合 chart picks its star
     * colours by it.
     */
    public int getSanHe() {
        return getSetting().getColor();
    }

    /**
     * 0 = the default 四化 colours.
     */
    public int getSiHuaColor() {
        return getSetting().getSiHuaColor();
    }

    public boolean isShowSiHua() {
        return getSetting().isShowSiHua();
    }

    public boolean isHideTriangle() {
        return getSetting().isHideTriangle();
    }

    /**
     * Starts from the stored settings; apply() stores them with the changes made.
     */
    public Builder edit() {
        // Each Builder works on its own parsed copy. If two builders are open at once, both start
        // from the same stored state, and the later apply() overwrites the whole JSON, dropping
        // the other's changes.
        return new Builder(getSetting());
    }

    /**
     * Not static, so apply() can reach the outer preferences and gson.
     */
    public final class Builder {
        private Setting setting;

        private Builder(Setting setting) {
            this.setting = setting;
        }

        /**
         * Replaces all settings (the server copy).
         */
        public Builder set(Setting setting) {
            // Order matters: setters called before set() change the old object and are lost, while
            // setters called after it change the new one. After set(null), apply() stores the JSON
            // null, which getSetting() reads back as a default Setting, and any setter called
            // after set(null) throws NullPointerException.
            this.setting = setting;
            return this;
        }

        public Builder setZhongZhou(boolean zhongZhou) {
            setting.setPresetZhongZhou(zhongZhou);
            return this;
        }

        public Builder setXingJie(boolean xingJie) {
            setting.setPresetXingJie(xingJie);
            return this;
        }

        public Builder setCustom(boolean custom) {
            setting.setPresetCustom(custom);
            return this;
        }

        public Builder setXunKong(int xunKong) {
            setting.setXunKong(xunKong);
            return this;
        }

        public Builder setJieKong(int jieKong) {
            setting.setJieKong(jieKong);
            return this;
        }

        public Builder setTianMa(int tianMa) {
            setting.setTianMa(tianMa);
            return this;
        }

        public Builder setPoSui(int poSui) {
            setting.setPoSui(poSui);
            return this;
        }

        public Builder setGuChen(int guChen) {
            setting.setGuChen(guChen);
            return this;
        }

        public Builder setGuaSu(int guaSu) {
            setting.setGuaSu(guaSu);
            return this;
        }

        public Builder setFeiLian(int feiLian) {
            setting.setFeiLian(feiLian);
            return this;
        }

        public Builder setSanHe(int sanHe) {
            // Writes Setting's colour field, the same field getSanHe() reads.
            setting.setColor(sanHe);
            return this;
        }

        public Builder setSiHuaColor(int siHuaColor) {
            setting.setSiHuaColor(siHuaColor);
            return this;
        }

        public Builder setShowSiHua(boolean showSiHua) {
            setting.setShowSiHua(showSiHua);
            return this;
        }

        public Builder setHideTriangle(boolean hideTriangle) {
            setting.setHideTriangle(hideTriangle);
            return this;
        }

        public void apply() {
            // SharedPreferences.apply() updates the in-memory values at once and writes to disk in
            // the background, so a getter called right after already sees the change. A Builder
            // can be applied again after more changes, and each call writes the whole Setting.
            preferences.edit().putString(KEY_SETTING, gson.toJson(setting)).apply();
        }
    }
}
