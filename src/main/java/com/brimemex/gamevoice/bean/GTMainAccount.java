/*
 * Friend account shown as a list item: toGTFriend builds it from a protocol TeamInfo, decoding the
 * text fields from UTF-16LE bytes. Identity is the numeric id alone, which equals and hashCode use
 * and which getUid and getId both return. Presence is not stored here; getPresence asks the
 * application's shared user data on each call, and compareTo relies on it to order accounts.
 */
package com.brimemex.gamevoice.bean;

import app.protocol.TeamInfo;

import com.brimemex.gamevoice.app.BaseApplication;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class GTMainAccount implements IItem, Serializable, Comparable {

    private byte picid;
    private String remark;
    private String selfpic;
    private String nickname;
    private long id;
    private String signature;

    /**
     * Raw list; toGTFriend copies the TeamInfo tags into a new list, so later changes to the
     * response's list do not reach it.
     */
    private ArrayList groups;

    private GTMainAccountDetail detail;
    private long onlinetime;

    public GTMainAccount() {
    }

    /**
     * The presence codes accepted here and by isOnline are disjoint, so no code is both invisible
     * and online; codes in neither set count as neither.
     */
    public static boolean isInvisible(int presence) {
        return presence == 1 ||
                presence == 3 ||
                presence == 19 ||
                presence == 33;
    }

    public static boolean isOnline(int presence) {
        return presence == 34 ||
                presence == 32 ||
                presence == 4 ||
                presence == 2 ||
                presence == 20 ||
                presence == 18;
    }

    public static GTMainAccount toGTFriend(TeamInfo info) {
        GTMainAccount re = new GTMainAccount();
        re.id = info.id;
        re.picid = info.level;
        re.onlinetime = info.timestamp;
        try {
            // UTF-16LE is a charset every Java platform must support, so the catch is not expected
            // to run; if it did, this string and the ones after it would stay null.
            re.remark = new String(info.extraInfo.toByteArray(), "UTF-16LE");
            re.selfpic = new String(info.icon.toByteArray(), "UTF-16LE");
            re.nickname = new String(info.name.toByteArray(), "UTF-16LE");
            re.signature = new String(info.description.toByteArray(), "UTF-16LE");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        re.groups = new ArrayList<Object>();
        re.groups.addAll(info.tags);
        return re;
    }

    // Invisible accounts sort after visible ones, then by nickname
    public int compareTo(GTMainAccount g) {
        // Equal presence codes go straight to the nickname, and so do two different codes that are
        // both invisible or both not; for example presence 1 against 2 returns 1, while 2 against
        // 4 compares nicknames. Both nicknames must be non-null, as String.compareTo is called on
        // them.
        if (getPresence() != g.getPresence()) {
            if (isInvisible(getPresence()) && !isInvisible(g.getPresence())) {
                return 1;
            } else if (!isInvisible(getPresence()) && isInvisible(g.getPresence())) {
                return -1;
            }
        }
        return this.nickname.compareTo(g.nickname);
    }

    @Override
    public int compareTo(Object obj) {
        // Casts the argument, so comparing with anything other than a GTMainAccount throws
        // ClassCastException.
        return compareTo((GTMainAccount) obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        GTMainAccount other = (GTMainAccount) obj;
        if (getId() != other.getId())
            return false;
        return true;
    }

    public String getDescription() {
        return signature;
    }

    public GTMainAccountDetail getDetail() {
        return detail;
    }

    public ArrayList getGroups() {
        return groups;
    }

    public long getId() {
        return id;
    }

    public int getItemType() {
        // Groups report their grouptype instead.
        return CMD_GTUser;
    }

    public String getNickname() {
        return nickname;
    }

    public long getOnlinetime() {
        return onlinetime;
    }

    public byte getPicid() {
        return picid;
    }

    public int getPresence() {
        // Looked up by uid through BaseApplication on every call, so the value can change between
        // calls, and sorting with compareTo calls it many times.
        return BaseApplication.app().userData.getGTFrdPresence(getUid(), 1);
    }

    public String getRemark() {
        return remark;
    }

    public String getSelfpic() {
        return selfpic;
    }

    public String getSignature() {
        return signature;
    }

    public String getTitle() {
        // For nickname Mia and id 42 this gives "Mia (42)".
        return nickname + " (" + String.valueOf(id) + ")";
    }

    public long getUid() {
        return id;
    }

    public String getUsername() {
        return nickname;
    }

    @Override
    public int hashCode() {
        // Casting the long id to int keeps only its low 32 bits; ids that differ only above those
        // bits share a hash, and equals then tells them apart.
        return (int) getId();
    }

    public void setDetail(GTMainAccountDetail detail) {
        this.detail = detail;
    }

    public void setGroups(ArrayList groups) {
        this.groups = groups;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnlinetime(long onlinetime) {
        this.onlinetime = onlinetime;
    }

    public void setPicid(byte picid) {
        this.picid = picid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelfpic(String selfpic) {
        this.selfpic = selfpic;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Writes the same field as setId, so either setter changes the identity used by equals and
     * hashCode.
     */
    public void setUid(long id) {
        this.id = id;
    }

    public void setUsername(String nickname) {
        this.nickname = nickname;
    }

}
