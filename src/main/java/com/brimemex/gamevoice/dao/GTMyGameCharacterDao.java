/*
 * Holds only a constructor passing the context to Dao; no queries.
 */
package com.brimemex.gamevoice.dao;

import android.content.Context;

public class GTMyGameCharacterDao extends Dao {

    public GTMyGameCharacterDao(Context context) {
        super(context);
    }

}
