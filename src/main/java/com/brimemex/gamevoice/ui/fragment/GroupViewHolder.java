/*
 * Holds the title view of one group header, kept as the row's tag by GTContactsAdapter for reuse.
 */
package com.brimemex.gamevoice.ui.fragment;

import android.widget.TextView;

class GroupViewHolder {
    
    final GTContactsAdapter adapter;
    
    GroupViewHolder(GTContactsAdapter adapter){
        this.adapter = adapter;
    }
    

    /** category_title */
    public TextView tv;

}
