/*
 * Holds one list row's views so recycled rows skip repeated findViewById lookups.
 */
package com.brimemex.gamevoice.ui.activity.contact.addfrd;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

    public ImageView iv_head;
    public TextView tv_title;
    public TextView tv_description;
    public TextView textview_distance;
    public TextView textview_gender;

}
