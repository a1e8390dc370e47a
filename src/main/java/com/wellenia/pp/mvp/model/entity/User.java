/*
 * A person record exchanged with the server and shown in lists. It is Serializable and Cloneable,
 * its Gson keys map the server fields, and localId identifies a user when the server id is absent
 * or empty. compareTo sorts by the letter from getFirstLetter. That method turns a leading Chinese
 * character into its pinyin initial with pinyin4j, upper-cases a leading Latin letter and maps
 * anything else to '#'.
 */
package com.wellenia.pp.mvp.model.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

import net.sourceforge.pinyin4j.PinyinHelper;

import com.google.gson.annotations.SerializedName;

/**
 * Equality and hashing use the id, or localId where there is none; ordering relies on other fields.
 */
public class User implements Serializable, Cloneable, Comparable<User> {

    /**
     * Protected, so subclasses can set it directly. equals and hashCode use it only when id is
     * null or empty.
     */
    protected String localId;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("remark")
    private String remark;

    @SerializedName("calender_type")
    private String calenderType;

    /**
     * Starts as "1", and there is no setter, so only this initializer or deserialization sets it.
     * Gson overwrites it when the leap_month key is present.
     */
    @SerializedName("leap_month")
    private String leapMonth = "1";

    @SerializedName("sex")
    private String sex;

    @SerializedName("birthday")
    private long birthday;

    private boolean isClick;

    /**
     * super.clone copies the fields shallowly, so the copy shares the same immutable String
     * instances. The catch branch returns a blank User instead of throwing.
     */
    @Override
    public @NonNull
    User clone() {
        User result = null;
        try {
            result = (User) super.clone();
        } catch (CloneNotSupportedException e) {
            result = new User();
        }
        return result;
    }

    /**
     * Worked example: names starting "Li" and "Wang" give 'L' (76) and 'W' (87), so the result is
     * -11. Only the first letter counts, so two users sharing it compare as 0.
     */
    @Override
    public int compareTo(User o) {
        char thisLetter = this.getFirstLetter().charAt(0);
        char otherLetter = o.getFirstLetter().charAt(0);
        // '#' is shifted past the letters so it sorts last
        if (thisLetter == '#') {
            // '#' is 35, and adding 122 makes it 157, above 'Z' at 90.
            thisLetter += 122;
        }
        if (otherLetter == '#') {
            otherLetter += 122;
        }
        return thisLetter - otherLetter;
    }

    /**
     * With a non-empty id, users match by id; two users without one match by localId.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        User user = (User) o;
        // An empty id counts the same as null, so a user whose id is "" is matched only by
        // localId.
        if (this.id == null || this.id.isEmpty()) {
            return (user.id == null || user.id.isEmpty()) && Objects.equals(this.localId, user.localId);
        } else {
            return this.id.equals(user.id);
        }
    }

    public long getBirthday() {
        return birthday;
    }

    public String getCalenderType() {
        return calenderType;
    }

    /**
     * A null or empty name throws inside the try and returns "#". For a Chinese character, the
     * first reading, such as "zhang1", is upper-cased to "ZHANG1" and cut to "Z".
     */
    public String getFirstLetter() {
        try {
            // The array is null for a character pinyin4j does not know, which sends control on to
            // the Latin-letter check.
            if (PinyinHelper.toHanyuPinyinStringArray(this.name.charAt(0)) != null) {
                String temp = PinyinHelper.toHanyuPinyinStringArray(this.name.charAt(0))[0].toUpperCase();
                return temp.substring(0, 1);
            } else if ((this.name.charAt(0) >= 'a' && this.name.charAt(0) <= 'z')
                    || (this.name.charAt(0) >= 'A' && this.name.charAt(0) <= 'Z')) {
                return String.valueOf(this.name.charAt(0)).toUpperCase();
            } else {
                // Digits, punctuation and characters of other scripts all end up here.
                return "#";
            }
        } catch (Exception ex) {
            return "#";
        }
    }

    public String getId() {
        return id;
    }

    public String getLeapMonth() {
        return leapMonth;
    }

    public String getLocalId() {
        return localId;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Hashes what equals compares, the id or else localId, so neither must change while the User
     * sits in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.id == null || this.id.isEmpty() ? this.localId : this.id);
    }

    public boolean isClick() {
        return isClick;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setCalenderType(String calenderType) {
        this.calenderType = calenderType;
    }

    /**
     * A plain flag with no effect on equals, hashCode or compareTo.
     */
    public void setClick(boolean click) {
        isClick = click;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
