/*
 * Holds only a constructor passing the context to Dao; no queries.
 */
package com.brimemex.gamevoice.dao;

import android.content.Context;

public class GTMyGameCharacterFrdGroupDao extends Dao {

    public GTMyGameCharacterFrdGroupDao(Context context) {
        super(context);
    }

}
