/*
 * Reads JSON text from the Android app's assets and turns it into model objects with Gson.
 * loadJSONFromAsset opens a named asset through the stored Context, reads its bytes and decodes
 * them. loadFile passes that text to Gson together with the requested class. The string constants
 * name the asset files that callers pass in.
 */
package com.wellenia.pp.ziwei.jsonutil;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtil {
    public static final String TIAN_GAN = "tian_gan.json";
    public static final String DI_ZHI = "di_zhi.json";
    public static final String TIAN_GAN_SHEN_SHI_JIE = "tianGanShenWangShiJie.json";
    public static final String PAI_PAN = "paipan.json";
    public static final String MING_ZHU = "ming_zhu.json";
    public static final String SHENG_ZHU = "sheng_zhu.json";
    public static final String SHI_HUA = "shi_hua.json";
    public static final String GONG_GAN = "gong_gan.json";
    public static final String GONG_ZI = "gong_zi.json";
    public static final String WU_XING = "wu_xing.json";
    public static final String ZHI_DOU = "zhi_dou.json";
    public static final String GONG_MING = "gong_ming.json";
    public static final String CHAO_WANG = "chao_wang.json";
    public static final String SHENG_SHA = "sheng_sha.json";
    public static final String LIU_HE = "liu_he.json";
    public static final String CHENG_GU = "chen_gu.json";
    public static final String LIU_TIME = "liu_time.json";
    public static final String LIU_MONTH = "liu_month.json";
    /**
     * Used for asset access. If it is null, loadJSONFromAsset throws a NullPointerException, which
     * the IOException handler does not catch.
     */
    Context context;

    public JsonUtil(Context context) {
        this.context = context;
    }

    /**
     * Returns Object because c is a raw Class, so callers cast the result to the model they asked
     * for. Gson sets each field by reflection from the JSON key of the same name. If the asset
     * could not be read, the text is null and fromJson returns null.
     */
    public Object loadFile(String name, Class c) {
        String string = loadJSONFromAsset(name);
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(string, c);
    }

    public static Map<Integer, String> hashMapResult = new HashMap<>();

    public String loadJSONFromAsset(String name) {
        String josn = null;
        try {
            InputStream inputStream = context.getAssets().open(name);
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            // The bytes are decoded as UTF-8, so asset files must be saved in that encoding for
            // non-ASCII text to come through intact.
            josn = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            // On a read failure the stack trace is printed and null is returned instead of an
            // exception being thrown, so a missing asset surfaces later as a null result.
            ex.printStackTrace();
            return null;
        }
        return josn;
    }
}
