/*
 * Splits one face group into pages. Both methods read the group's face count from the app's face
 * config and create one fragment per facesCount-sized slice. Each fragment's argument bundle
 * stores the game id, group id, start index, page size and column count. gen makes normal face
 * fragments and genBigFace makes large-face ones; otherwise the two are the same.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.os.Bundle;

import com.brimemex.gamevoice.app.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class AbsChatActivity$FaceFragmentFactory {
    public static List gen(byte gameId, int groupId, int facesCount, int colsCount) {
        ArrayList fragments = new ArrayList();
        int size = BaseApplication.app().configData.gamefaceConfig.getBmpGroup(gameId, groupId).list.size();
        int startIndex = 0;
        // One fragment per page of facesCount faces
        while (startIndex < size) {
            AbsChatActivity$FacesFragment fragment = new AbsChatActivity$FacesFragment();
            Bundle bundle = new Bundle();
            bundle.putByte("KEY_GAME_ID", gameId);
            bundle.putInt("KEY_GROUP_ID", groupId);
            bundle.putInt("KEY_START_INDEX", startIndex);
            bundle.putInt("KEY_FACES_COUNT", facesCount);
            bundle.putInt("KEY_COLS_COUNT", colsCount);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            startIndex += facesCount;
        }
        return fragments;
    }

    public static List genBigFace(byte gameId, int groupId, int facesCount, int colsCount) {
        ArrayList fragments = new ArrayList();
        int size = BaseApplication.app().configData.gamefaceConfig.getBmpGroup(gameId, groupId).list.size();
        int startIndex = 0;
        while (startIndex < size) {
            AbsChatActivity$BigFacesFragment fragment = new AbsChatActivity$BigFacesFragment();
            Bundle bundle = new Bundle();
            bundle.putByte("KEY_GAME_ID", gameId);
            bundle.putInt("KEY_GROUP_ID", groupId);
            bundle.putInt("KEY_START_INDEX", startIndex);
            bundle.putInt("KEY_FACES_COUNT", facesCount);
            bundle.putInt("KEY_COLS_COUNT", colsCount);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            startIndex += facesCount;
        }
        return fragments;
    }
}
