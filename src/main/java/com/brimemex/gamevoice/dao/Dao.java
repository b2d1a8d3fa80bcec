/*
 * Base for data access: keeps the application context of the given context, so holding it does not
 * pin a shorter-lived one, and exposes that context and its ContentResolver.
 */
package com.brimemex.gamevoice.dao;

import android.content.ContentResolver;
import android.content.Context;

public class Dao {
    protected static final String tag = "dao";
    protected Context             context;

    public Dao(Context context) {
        super();
        this.context = context.getApplicationContext();
    }

    public ContentResolver getContentResolver() {
        return context.getContentResolver();
    }

    public Context getContext() {
        return context;
    }
}
