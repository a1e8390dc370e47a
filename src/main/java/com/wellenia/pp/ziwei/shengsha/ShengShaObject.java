package com.wellenia.pp.ziwei.shengsha;

import z.c_2;

/**
 * Holds thirty-one ShengShaModel slots, each tagged with a snake_case key. There are no setters,
 * so a slot stays null unless it is assigned within the package or by reflection.
 */
public class ShengShaObject {

    @c_2(value = "jie_sha")
    ShengShaModel jieSha;

    @c_2(value = "hua_gai")
    ShengShaModel huaGai;

    @c_2(value = "jiang_xing")
    ShengShaModel jiangXing;

    @c_2(value = "tao_hua")
    ShengShaModel taoHua;

    @c_2(value = "yi_ma")
    ShengShaModel yiMa;

    @c_2(value = "hong_yan")
    ShengShaModel hongYan;

    @c_2(value = "tian_yi_gui_ren")
    ShengShaModel tianYiGuiRen;

    @c_2(value = "xue_ren")
    ShengShaModel xueRen;

    @c_2(value = "tian_de")
    ShengShaModel tianDe;

    @c_2(value = "mu_yu")
    ShengShaModel muYu;

    @c_2(value = "gu_chen")
    ShengShaModel guChen;

    @c_2(value = "gu_gua_nian")
    ShengShaModel guGuaNian;

    @c_2(value = "wang_sheng")
    ShengShaModel wangSheng;

    @c_2(value = "yang_ren")
    ShengShaModel yangRen;

    @c_2(value = "gan_lu")
    ShengShaModel ganLu;

    /**
     * The key spells yuan_chen while the field and its getter spell yangChen. Renaming one leaves
     * the other as it is.
     */
    @c_2(value = "yuan_chen_yang_nan_yin_nv")
    ShengShaModel yangChenYangNanYinNv;

    /**
     * This key differs from the one above only in the order of yin and yang, so swapping the two
     * annotations would exchange what the fields hold.
     */
    @c_2(value = "yuan_chen_yin_nan_yang_nv")
    ShengShaModel yuanChenYinNanYangNv;

    @c_2(value = "tian_ji_gui_ren")
    ShengShaModel tianJiGuiRen;

    @c_2(value = "yue_de")
    ShengShaModel yueDe;

    @c_2(value = "jin_xing")
    ShengShaModel jinXing;

    @c_2(value = "wen_chang_gui_ren")
    ShengShaModel wenChangGuiRen;

    @c_2(value = "tian_de_he")
    ShengShaModel tianDeHe;

    /**
     * Keys ending in _nian form a second set next to the plain ones, for example jie_sha and
     * jie_sha_nian, and each key has its own field.
     */
    @c_2(value = "jie_sha_nian")
    ShengShaModel jieShaNian;

    @c_2(value = "hong_luan_nian")
    ShengShaModel hongLuanNian;

    @c_2(value = "hua_gai_nian")
    ShengShaModel huaGaiNian;

    @c_2(value = "jiang_xing_nian")
    ShengShaModel jiangXingNian;

    @c_2(value = "tao_hua_nian")
    ShengShaModel taoHuaNian;

    @c_2(value = "yi_ma_nian")
    ShengShaModel yiMaNian;

    @c_2(value = "zai_sha_nian")
    ShengShaModel zaiShaNian;

    @c_2(value = "tian_xi_nian")
    ShengShaModel tianXiNian;

    @c_2(value = "wen_chang_gui_nian")
    ShengShaModel wenChangGuiNian;

    /**
     * Getters hand back the stored model itself, not a copy. A missing entry reads as null.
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
