/*
 * Base adapter that keeps the Context it was built with; getApp casts that context's application
 * to BaseApplication.
 */
package com.brimemex.gamevoice.app;

import android.content.Context;
import android.widget.BaseAdapter;

public abstract class GTBaseAdapter extends BaseAdapter {

    public Context context;

    public GTBaseAdapter(Context context) {
        this.context = context;
    }

    public BaseApplication getApp()
    {
        return (BaseApplication) context.getApplicationContext();
    }
}
