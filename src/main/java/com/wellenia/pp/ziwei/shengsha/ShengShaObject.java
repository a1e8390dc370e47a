/*
 * Maps one JSON object onto named ShengShaModel fields using Gson's SerializedName, so each field
 * is filled from the snake_case key in its annotation rather than from the Java field name. Each
 * field has a plain getter and no setter, so values arrive through deserialization or through
 * field access within the package. A key absent from the JSON leaves its field null, and its
 * getter then returns null, so callers must check before dereferencing.
 */
package com.wellenia.pp.ziwei.shengsha;

import com.google.gson.annotations.SerializedName;

public class ShengShaObject {

    /**
     * Renaming a Java field here does not change which key fills it. Editing the annotation string
     * does, and JSON that still carries the old key would then leave the field null.
     */
    @SerializedName(value = "jie_sha")
    ShengShaModel jieSha;

    @SerializedName(value = "hua_gai")
    ShengShaModel huaGai;

    @SerializedName(value = "jiang_xing")
    ShengShaModel jiangXing;

    @SerializedName(value = "tao_hua")
    ShengShaModel taoHua;

    @SerializedName(value = "yi_ma")
    ShengShaModel yiMa;

    @SerializedName(value = "hong_yan")
    ShengShaModel hongYan;

    @SerializedName(value = "tian_yi_gui_ren")
    ShengShaModel tianYiGuiRen;

    @SerializedName(value = "xue_ren")
    ShengShaModel xueRen;

    @SerializedName(value = "tian_de")
    ShengShaModel tianDe;

    @SerializedName(value = "mu_yu")
    ShengShaModel muYu;

    @SerializedName(value = "gu_chen")
    ShengShaModel guChen;

    @SerializedName(value = "gu_gua_nian")
    ShengShaModel guGuaNian;

    @SerializedName(value = "wang_sheng")
    ShengShaModel wangSheng;

    @SerializedName(value = "yang_ren")
    ShengShaModel yangRen;

    @SerializedName(value = "gan_lu")
    ShengShaModel ganLu;

    /**
     * The Java name uses yang where the key says yuan. Binding follows the annotation, so
     * getYangChenYangNanYinNv still returns the data read from yuan_chen_yang_nan_yin_nv.
     */
    @SerializedName(value = "yuan_chen_yang_nan_yin_nv")
    ShengShaModel yangChenYangNanYinNv;

    /**
     * This key differs from the previous one only in its swapped yin and yang segments, so the two
     * are easy to confuse when editing either annotation.
     */
    @SerializedName(value = "yuan_chen_yin_nan_yang_nv")
    ShengShaModel yuanChenYinNanYangNv;

    @SerializedName(value = "tian_ji_gui_ren")
    ShengShaModel tianJiGuiRen;

    @SerializedName(value = "yue_de")
    ShengShaModel yueDe;

    @SerializedName(value = "jin_xing")
    ShengShaModel jinXing;

    @SerializedName(value = "wen_chang_gui_ren")
    ShengShaModel wenChangGuiRen;

    @SerializedName(value = "tian_de_he")
    ShengShaModel tianDeHe;

    /**
     * Keys ending in _nian are distinct from their base keys. For example, jie_sha and
     * jie_sha_nian fill separate fields, and neither falls back to the other.
     */
    @SerializedName(value = "jie_sha_nian")
    ShengShaModel jieShaNian;

    @SerializedName(value = "hong_luan_nian")
    ShengShaModel hongLuanNian;

    @SerializedName(value = "hua_gai_nian")
    ShengShaModel huaGaiNian;

    @SerializedName(value = "jiang_xing_nian")
    ShengShaModel jiangXingNian;

    @SerializedName(value = "tao_hua_nian")
    ShengShaModel taoHuaNian;

    @SerializedName(value = "yi_ma_nian")
    ShengShaModel yiMaNian;

    @SerializedName(value = "zai_sha_nian")
    ShengShaModel zaiShaNian;

    @SerializedName(value = "tian_xi_nian")
    ShengShaModel tianXiNian;

    @SerializedName(value = "wen_chang_gui_nian")
    ShengShaModel wenChangGuiNian;

    /**
     * The getters are listed alphabetically rather than in field order, and each returns the
     * stored model, which may be null.
     */
    public ShengShaModel getGanLu() {
        return ganLu;
    }

    public ShengShaModel getGuChen() {
        return guChen;
    }

    public ShengShaModel getGuGuaNian() {
        return guGuaNian;
    }

    public ShengShaModel getHongLuanNian() {
        return hongLuanNian;
    }

    public ShengShaModel getHongYan() {
        return hongYan;
    }

    public ShengShaModel getHuaGai() {
        return huaGai;
    }

    public ShengShaModel getHuaGaiNian() {
        return huaGaiNian;
    }

    public ShengShaModel getJiangXing() {
        return jiangXing;
    }

    public ShengShaModel getJiangXingNian() {
        return jiangXingNian;
    }

    public ShengShaModel getJieSha() {
        return jieSha;
    }

    public ShengShaModel getJieShaNian() {
        return jieShaNian;
    }

    public ShengShaModel getJinXing() {
        return jinXing;
    }

    public ShengShaModel getMuYu() {
        return muYu;
    }

    public ShengShaModel getTaoHua() {
        return taoHua;
    }

    public ShengShaModel getTaoHuaNian() {
        return taoHuaNian;
    }

    public ShengShaModel getTianDe() {
        return tianDe;
    }

    public ShengShaModel getTianDeHe() {
        return tianDeHe;
    }

    public ShengShaModel getTianJiGuiRen() {
        return tianJiGuiRen;
    }

    public ShengShaModel getTianXiNian() {
        return tianXiNian;
    }

    public ShengShaModel getTianYiGuiRen() {
        return tianYiGuiRen;
    }

    public ShengShaModel getWangSheng() {
        return wangSheng;
    }

    public ShengShaModel getWenChangGuiNian() {
        return wenChangGuiNian;
    }

    public ShengShaModel getWenChangGuiRen() {
        return wenChangGuiRen;
    }

    public ShengShaModel getXueRen() {
        return xueRen;
    }

    public ShengShaModel getYangChenYangNanYinNv() {
        return yangChenYangNanYinNv;
    }

    public ShengShaModel getYangRen() {
        return yangRen;
    }

    public ShengShaModel getYiMa() {
        return yiMa;
    }

    public ShengShaModel getYiMaNian() {
        return yiMaNian;
    }

    /**
     * Returns the model bound to yuan_chen_yin_nan_yang_nv, the counterpart of
     * getYangChenYangNanYinNv.
     */
    public ShengShaModel getYuanChenYinNanYangNv() {
        return yuanChenYinNanYangNv;
    }

    public ShengShaModel getYueDe() {
        return yueDe;
    }

    public ShengShaModel getZaiShaNian() {
        return zaiShaNian;
    }
}
