/*
 * Copies one token response from the protocol layer into a serializable holder, renaming each
 * field: sequence becomes effect_time, payload the token bytes, tokenType the token_type, status
 * the seq, code the retcode and stamp the initiator_uid.
 */
package com.brimemex.gamevoice.bean;

import app.protocol.FileTokenResp;

import java.io.Serializable;

public class GTFileToken implements Serializable {

    /**
     * Public as well as readable through getRetcode, and has no setter; initiator_uid likewise can
     * only be set by toFileToken.
     */
    public int retcode;
    private long effect_time;
    private byte[] token;
    private int token_type;
    private int seq;
    private long initiator_uid;

    public static GTFileToken toFileToken(FileTokenResp raw) {
        GTFileToken res = new GTFileToken();
        res.effect_time = raw.sequence;
        res.token = raw.payload.toByteArray();
        res.token_type = raw.tokenType;
        res.seq = raw.status;
        res.retcode = raw.code;
        res.initiator_uid = raw.stamp;
        return res;
    }

    public long getEffect_time() {
        return effect_time;
    }


    public long getInitiator_uid() {
        return initiator_uid;
    }


    public int getRetcode() {
        return retcode;
    }

    public int getSeq() {
        return seq;
    }

    public byte[] getToken() {
        return token;
    }

    public int getToken_type() {
        return token_type;
    }

    public void setEffect_time(long effect_time) {
        this.effect_time = effect_time;
    }


    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setToken(byte[] token) {
        this.token = token;
    }

    public void setToken_type(int token_type) {
        this.token_type = token_type;
    }

}
