/*
 * Holds only a constructor passing the context to Dao; no queries.
 */
package com.brimemex.gamevoice.dao;

import android.content.Context;

public class GTMyGameCharacterFrdDao extends Dao {

    public GTMyGameCharacterFrdDao(Context context) {
        super(context);
    }

}
