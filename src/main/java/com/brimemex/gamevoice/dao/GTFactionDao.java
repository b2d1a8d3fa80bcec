/*
 * Holds only a constructor passing the context to Dao; no queries.
 */
package com.brimemex.gamevoice.dao;

import android.content.Context;

public class GTFactionDao extends Dao {

    public GTFactionDao(Context context) {
        super(context);
    }

}
