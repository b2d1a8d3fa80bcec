/*
 * Builds and styles one tab in the face-group tab strip. Each tab inflates its own view, shows the
 * group's description as its title (empty when the description is null) and is made clickable.
 * select and unselect repaint the background and title color: grey with the selected color, or
 * white with the unselected color. A click passes through FaceTabClickListener to a
 * TabClickListener along with the tab's group.
 */
package com.brimemex.gamevoice.ui.activity.session;

import com.brimemex.gamevoice.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brimemex.gamevoice.config.GameFaceConfig;

class AbsChatActivity$FaceTabs$FaceTab {
    private Context context;
    GameFaceConfig.FaceGroup facegrp;
    private View convertView;
    /**
     * Both title colors are read from resources once in the constructor and reused by select and
     * unselect.
     */
    private int selClr;
    private int unselCor;
    final AbsChatActivity$FaceTabs tabs;

    AbsChatActivity$FaceTabs$FaceTab(AbsChatActivity$FaceTabs tabs, GameFaceConfig.FaceGroup facegrp, Context context) {
        this.tabs = tabs;
        this.context = context;
        this.selClr = context.getResources().getColor(R.color.ditiaoSeletedTextColor);
        this.unselCor = context.getResources().getColor(R.color.ditiaoUnseletedTextColor);
        this.facegrp = facegrp;
        // Inflating with a null parent leaves the view unattached, so its root layout attributes
        // get no parent params until it is added to a container.
        this.convertView = LayoutInflater.from(context).inflate(R.layout.item_tabs_fixwidth, null);
        TextView titleView = (TextView) this.convertView.findViewById(R.id.tab_title);
        String desc;
        if (facegrp.desc == null)
            desc = "";
        else
            desc = facegrp.desc;
        titleView.setText(desc);
        this.convertView.setClickable(true);
    }

    /**
     * Same setup as the public constructor, plus wiring the click listener at once.
     */
    private AbsChatActivity$FaceTabs$FaceTab(AbsChatActivity$FaceTabs tabs, GameFaceConfig.FaceGroup facegrp, Context context, AbsChatActivity$FaceTabs$TabClickListener listener) {
        this.tabs = tabs;
        this.context = context;
        this.selClr = context.getResources().getColor(R.color.ditiaoSeletedTextColor);
        this.unselCor = context.getResources().getColor(R.color.ditiaoUnseletedTextColor);
        this.facegrp = facegrp;
        this.convertView = LayoutInflater.from(context).inflate(R.layout.item_tabs_fixwidth, null);
        TextView titleView = (TextView) this.convertView.findViewById(R.id.tab_title);
        String desc;
        if (facegrp.desc == null)
            desc = "";
        else
            desc = facegrp.desc;
        titleView.setText(desc);
        this.convertView.setClickable(true);
        setOnclickListener(listener);
    }

    public GameFaceConfig.FaceGroup getFaceGroup() {
        return this.facegrp;
    }

    public View getView() {
        return this.convertView;
    }

    public void select() {
        // select and unselect also set the title text again, so the group's current description is
        // shown after each selection change.
        this.convertView.findViewById(R.id.tab_background).setBackgroundColor(this.context.getResources().getColor(R.color.grey));
        TextView titleView = (TextView) this.convertView.findViewById(R.id.tab_title);
        String desc;
        if (this.facegrp.desc == null)
            desc = "";
        else
            desc = this.facegrp.desc;
        titleView.setText(desc);
        titleView.setTextColor(this.selClr);
    }

    public void setOnclickListener(AbsChatActivity$FaceTabs$TabClickListener listener) {
        // Each call installs a new wrapper that replaces any earlier listener on the view; with a
        // null listener, clicks on the tab do nothing.
        this.convertView.setOnClickListener(new FaceTabClickListener(this, listener));
    }

    public void unselect() {
        this.convertView.findViewById(R.id.tab_background).setBackgroundColor(this.context.getResources().getColor(R.color.white));
        TextView titleView = (TextView) this.convertView.findViewById(R.id.tab_title);
        String desc;
        if (this.facegrp.desc == null)
            desc = "";
        else
            desc = this.facegrp.desc;
        titleView.setText(desc);
        titleView.setTextColor(this.unselCor);
    }
}
