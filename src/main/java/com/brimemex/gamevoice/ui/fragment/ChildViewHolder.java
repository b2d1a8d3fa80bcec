/*
 * Holds the icon, title and description views of one contact child row, kept as the row's tag so
 * GTContactsAdapter can rebind it; the description stays null for title-only rows.
 */
package com.brimemex.gamevoice.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class ChildViewHolder {
    final GTContactsAdapter adapter;

    ChildViewHolder(GTContactsAdapter adapter) {
        this.adapter = adapter;
    }


    /** item_icon */
    public ImageView iv_head;
    /** ITEM_TITLE_DESC.item_title */
    public TextView tv_title;
    /** ITEM_TITLE_DESC.item_description */
    public TextView tv_description;

}
