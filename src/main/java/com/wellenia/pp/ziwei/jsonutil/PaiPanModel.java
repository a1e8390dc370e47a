/*
 * Holds one ConstantModel, one ZiWeiZhuXing rules table and fifty-one XingXuModel entries, each in
 * its own named field with a getter. There are no setters, so values can only be filled by
 * reflection. When Gson builds this object, each field is read from the JSON key spelled exactly
 * like the field, and nested objects are built the same way through ConstantModel and
 * ZiWeiZhuXing. Getters return the stored objects themselves, so any change a caller makes is seen
 * by every other caller.
 */
package com.wellenia.pp.ziwei.jsonutil;

import com.wellenia.pp.ziwei.jsonutil.xingxu.XingXuModel;

public class PaiPanModel {
    /**
     * Gives access to the five String-array tables and to shengyue_number_12, all held inside
     * ConstantModel.
     */
    private ConstantModel constant;
    /**
     * The field name contains digits, so the JSON key must read ziwei_14zhuxing exactly; any other
     * spelling leaves this field null.
     */
    private ZiWeiZhuXing ziwei_14zhuxing;
    /**
     * Each of the fifty-one XingXuModel fields from here on is filled independently. A key missing
     * from the input leaves only that field null, so callers that go through several of them need
     * a null check for each one.
     */
    private XingXuModel zuofu;
    private XingXuModel youbi;
    private XingXuModel wenchang;
    private XingXuModel wenqu;
    private XingXuModel lucun;
    private XingXuModel tianma;
    private XingXuModel qingyang;
    private XingXuModel tuoluo;
    private XingXuModel huoxing;
    private XingXuModel lingxing;
    private XingXuModel tianshi;
    private XingXuModel tianyao;
    private XingXuModel enguang;
    private XingXuModel tiangui;
    private XingXuModel tianxing;
    private XingXuModel yinsha;
    private XingXuModel tianguan;
    private XingXuModel tianfu;
    private XingXuModel tianwu;
    private XingXuModel taifu;
    private XingXuModel fengge;
    private XingXuModel jieshen;
    private XingXuModel guchen;
    private XingXuModel tianshang;
    private XingXuModel guasu;
    private XingXuModel jiesha;
    private XingXuModel xunkong;
    private XingXuModel santai;
    private XingXuModel jiekong;
    private XingXuModel huagai;
    private XingXuModel posui;
    private XingXuModel fenggao;
    private XingXuModel hongluan;
    private XingXuModel tianxi;
    private XingXuModel tianku;
    private XingXuModel tiankui;
    private XingXuModel tianyue;
    private XingXuModel longchi;
    private XingXuModel xianchi;
    private XingXuModel feilian;
    private XingXuModel bazuo;
    private XingXuModel dahao;
    private XingXuModel yuede;
    private XingXuModel tiande;
    private XingXuModel longde;
    private XingXuModel dikong;
    private XingXuModel dijie;
    private XingXuModel tiancai;
    private XingXuModel tianshou;
    private XingXuModel tianxu;
    /**
     * Renaming any of these fields changes which JSON key Gson reads, so field names and document
     * keys must change together.
     */
    private XingXuModel tianye;

    /**
     * The getters are in alphabetical order rather than field order. Each returns its field as is,
     * or null if it was never filled.
     */
    public XingXuModel getBazuo() {
        return bazuo;
    }

    /**
     * Returns the nested ConstantModel, whose own tables are reached through its accessors, such
     * as getBo_shi.
     */
    public ConstantModel getConstant() {
        return constant;
    }

    public XingXuModel getDahao() {
        return dahao;
    }

    public XingXuModel getDijie() {
        return dijie;
    }

    public XingXuModel getDikong() {
        return dikong;
    }

    public XingXuModel getEnguang() {
        return enguang;
    }

    public XingXuModel getFeilian() {
        return feilian;
    }

    public XingXuModel getFenggao() {
        return fenggao;
    }

    public XingXuModel getFengge() {
        return fengge;
    }

    public XingXuModel getGuasu() {
        return guasu;
    }

    public XingXuModel getGuchen() {
        return guchen;
    }

    public XingXuModel getHongluan() {
        return hongluan;
    }

    public XingXuModel getHuagai() {
        return huagai;
    }

    public XingXuModel getHuoxing() {
        return huoxing;
    }

    public XingXuModel getJiekong() {
        return jiekong;
    }

    public XingXuModel getJiesha() {
        return jiesha;
    }

    public XingXuModel getJieshen() {
        return jieshen;
    }

    public XingXuModel getLingxing() {
        return lingxing;
    }

    public XingXuModel getLongchi() {
        return longchi;
    }

    public XingXuModel getLongde() {
        return longde;
    }

    public XingXuModel getLucun() {
        return lucun;
    }

    public XingXuModel getPosui() {
        return posui;
    }

    public XingXuModel getQingyang() {
        return qingyang;
    }

    public XingXuModel getSantai() {
        return santai;
    }

    public XingXuModel getTaifu() {
        return taifu;
    }

    public XingXuModel getTiancai() {
        return tiancai;
    }

    public XingXuModel getTiande() {
        return tiande;
    }

    public XingXuModel getTianfu() {
        return tianfu;
    }

    public XingXuModel getTianguan() {
        return tianguan;
    }

    public XingXuModel getTiangui() {
        return tiangui;
    }

    public XingXuModel getTianku() {
        return tianku;
    }

    public XingXuModel getTiankui() {
        return tiankui;
    }

    public XingXuModel getTianma() {
        return tianma;
    }

    public XingXuModel getTianshang() {
        return tianshang;
    }

    public XingXuModel getTianshi() {
        return tianshi;
    }

    public XingXuModel getTianshou() {
        return tianshou;
    }

    public XingXuModel getTianwu() {
        return tianwu;
    }

    public XingXuModel getTianxi() {
        return tianxi;
    }

    public XingXuModel getTianxing() {
        return tianxing;
    }

    public XingXuModel getTianxu() {
        return tianxu;
    }

    public XingXuModel getTianyao() {
        return tianyao;
    }

    public XingXuModel getTianye() {
        return tianye;
    }

    public XingXuModel getTianyue() {
        return tianyue;
    }

    public XingXuModel getTuoluo() {
        return tuoluo;
    }

    public XingXuModel getWenchang() {
        return wenchang;
    }

    public XingXuModel getWenqu() {
        return wenqu;
    }

    public XingXuModel getXianchi() {
        return xianchi;
    }

    public XingXuModel getXunkong() {
        return xunkong;
    }

    public XingXuModel getYinsha() {
        return yinsha;
    }

    public XingXuModel getYoubi() {
        return youbi;
    }

    public XingXuModel getYuede() {
        return yuede;
    }

    /**
     * Unlike the other getters here, this one keeps the field's underscore and digits in its name.
     */
    public ZiWeiZhuXing getZiwei_14zhuxing() {
        return ziwei_14zhuxing;
    }

    /**
     * Last getter. Any new field also needs a matching getter, because nothing else exposes the
     * private fields.
     */
    public XingXuModel getZuofu() {
        return zuofu;
    }
}
