/*
 * Callback interface whose single method hands an untyped List to the listener.
 */
package com.brimemex.gamevoice.biz.listener;

import java.util.List;

public interface OnUserBaseinfoListener {
    public void onUserinfoRec(List pList);
}
