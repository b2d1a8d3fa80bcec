/*
 * Detailed profile of one account, filled from a protocol PlayerState by toDetail and then read
 * and changed through plain getters and setters. toDetail maps fields by position rather than by
 * name: numeric fields are copied straight across, and eight byte strings, bag1 to bag8, are
 * decoded from UTF-16LE into the text fields. Nothing here checks or converts the numbers, so each
 * holds the protocol's raw value.
 */
package com.brimemex.gamevoice.bean;

import app.protocol.PlayerState;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class GTMainAccountDetail implements Serializable {
    private long id;
    /**
     * Each byte field is assigned straight from a PlayerState field, which must therefore itself
     * be a byte for the assignment to compile; changing those protocol types means changing these
     * too.
     */
    private byte sex;
    private byte status;
    private byte birthday;
    private byte birthmonth;
    private int birthyear;
    private byte blood;
    private String email;
    private String introduction;
    private byte marry;
    private String mobileno;
    private String msn;
    private int birthprovince;
    private int birthcity;
    private int birthcountry;
    private String personpage;
    private String qq;
    private int resideprovince;
    private int residecity;
    private int residecountry;
    private String telephone;
    private String wanmeiaccount;
    private int allowadded;

    public GTMainAccountDetail() {
    }

    public static GTMainAccountDetail toDetail(PlayerState player) {
        GTMainAccountDetail p = new GTMainAccountDetail();
        // Goes through setId and setSex while the other numbers are assigned directly; the result
        // is the same, since both setters only store the value.
        p.setId(player.seq);
        p.setSex(player.level);
        // birthyear is an int and takes exp unchanged, while birthmonth and birthday take byte
        // fields and so can only hold -128 to 127.
        p.birthyear = player.exp;
        p.birthmonth = player.vipLevel;
        p.birthday = player.gender;
        p.blood = player.status;
        p.marry = player.flags;

        // The three birth location numbers come from gold, coins and points, and the three
        // residence numbers below come from rank, score and count, each in province, city, country
        // order.
        p.birthprovince = player.gold;
        p.birthcity = player.coins;
        p.birthcountry = player.points;

        p.resideprovince = player.rank;
        p.residecity = player.score;
        p.residecountry = player.count;

        p.status = player.active;
        // The strings are decoded one after another inside a single try, so if a decode ever
        // failed, that field and the ones after it would stay null, while allowadded is still set
        // after the try.
        try {
            // UTF-16LE uses two bytes per character, so 10 bytes of bag1 decode to a 5-character
            // email; an odd trailing byte becomes a replacement character.
            p.email = new String(player.bag1.toByteArray(), "UTF-16LE");
            p.telephone = new String(player.bag2.toByteArray(), "UTF-16LE");
            p.mobileno = new String(player.bag3.toByteArray(), "UTF-16LE");
            p.qq = new String(player.bag4.toByteArray(), "UTF-16LE");
            p.msn = new String(player.bag5.toByteArray(), "UTF-16LE");
            p.introduction = new String(player.bag6.toByteArray(), "UTF-16LE");
            p.personpage = new String(player.bag7.toByteArray(), "UTF-16LE");
            p.wanmeiaccount = new String(player.bag8.toByteArray(), "UTF-16LE");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        p.allowadded = player.total;
        return p;
    }

    public int getAllowadded() {
        return allowadded;
    }

    public int getBirthcity() {
        return birthcity;
    }

    public int getBirthcountry() {
        return birthcountry;
    }

    public byte getBirthday() {
        return birthday;
    }

    public byte getBirthmonth() {
        return birthmonth;
    }

    public int getBirthprovince() {
        return birthprovince;
    }

    public int getBirthyear() {
        return birthyear;
    }

    public byte getBlood() {
        return blood;
    }

    public String getEmail() {
        return email;
    }

    public long getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public byte getMarry() {
        return marry;
    }

    public String getMobileno() {
        return mobileno;
    }

    public String getMsn() {
        return msn;
    }

    public String getPersonpage() {
        return personpage;
    }

    public String getQq() {
        return qq;
    }

    public int getResidecity() {
        return residecity;
    }

    public int getResidecountry() {
        return residecountry;
    }

    public int getResideprovince() {
        return resideprovince;
    }

    public byte getSex() {
        return sex;
    }

    public byte getStatus() {
        return status;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getWanmeiaccount() {
        return wanmeiaccount;
    }

    public void setAllowadded(int allowadded) {
        this.allowadded = allowadded;
    }

    public void setBirthcity(int birthcity) {
        this.birthcity = birthcity;
    }

    public void setBirthcountry(int birthcountry) {
        this.birthcountry = birthcountry;
    }

    public void setBirthday(byte birthday) {
        this.birthday = birthday;
    }

    public void setBirthmonth(byte birthmonth) {
        this.birthmonth = birthmonth;
    }

    public void setBirthprovince(int birthprovince) {
        this.birthprovince = birthprovince;
    }

    public void setBirthyear(int birthyear) {
        this.birthyear = birthyear;
    }

    public void setBlood(byte blood) {
        this.blood = blood;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * toDetail calls this with player.seq, widened to long.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setMarry(byte marry) {
        this.marry = marry;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public void setMsn(String msn) {
        this.msn = msn;
    }

    public void setPersonpage(String personpage) {
        this.personpage = personpage;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setResidecity(int residecity) {
        this.residecity = residecity;
    }

    public void setResidecountry(int residecountry) {
        this.residecountry = residecountry;
    }

    public void setResideprovince(int resideprovince) {
        this.resideprovince = resideprovince;
    }

    /**
     * toDetail stores player.level through this setter, so any check added here also applies to
     * every profile built from a PlayerState.
     */
    public void setSex(byte sex) {
        this.sex = sex;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setWanmeiaccount(String wanmeiaccount) {
        this.wanmeiaccount = wanmeiaccount;
    }

}
