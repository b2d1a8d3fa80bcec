/*
 * Keeps the page dots and the group tab strip in step with the face pager. On each page selection
 * it first grows the dot row to one dot per page. It then shows only the dots of pages in the
 * selected page's group, marking the selected one. Finally it selects the matching tab and scrolls
 * the tab strip so that tab is fully in view.
 */
package com.brimemex.gamevoice.ui.activity.session;

import com.brimemex.gamevoice.R;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

class FacePageChangeListener implements ViewPager.OnPageChangeListener {
    final AbsChatActivity activity;
    /**
     * Row of dot views; its child at index k is used as the dot for pager page k.
     */
    private final LinearLayout pageIndicator;

    FacePageChangeListener(AbsChatActivity activity, LinearLayout pageIndicator) {
        this.activity = activity;
        this.pageIndicator = pageIndicator;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Log.d("__AbsChatActivity", "onPageSelected " + position);
        int count = this.activity.viewpagerFaceFragments.getAdapter().getCount();
        int childCount = this.pageIndicator.getChildCount();
        // Add indicator dots until there is one per page
        if (count > childCount) {
            // Dots are only ever added. When the page count drops, the extra dots remain, and the
            // loop below touches only the first count children.
            for (int k = 0; k < count - childCount; k++) {
                ImageView indicatorView = new ImageView(this.activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = ((int) this.activity.getResources().getDimension(R.dimen.defaultMargin));
                indicatorView.setImageResource(R.drawable.page_unfocused);
                indicatorView.setLayoutParams(layoutParams);
                this.pageIndicator.addView(indicatorView);
            }
        }
        AbsChatActivity$FacepageFragmentAdapter adapter = (AbsChatActivity$FacepageFragmentAdapter) this.activity.viewpagerFaceFragments.getAdapter();
        AbsChatActivity$FacesFragment selectedFragment = (AbsChatActivity$FacesFragment) adapter.getItem(position);
        int groupId = selectedFragment.getFaceGroupid();
        // Only the dots of pages in the selected face group are shown
        for (int k = 0; k < count; k++) {
            AbsChatActivity$FacesFragment fragment = (AbsChatActivity$FacesFragment) adapter.getItem(k);
            if (fragment.getFaceGroupid() == groupId) {
                // Dots of other groups are GONE, so they take no space.
                this.pageIndicator.getChildAt(k).setVisibility(View.VISIBLE);
                ImageView dotView = (ImageView) this.pageIndicator.getChildAt(k);
                if (k == position)
                    dotView.setImageResource(R.drawable.dianxuanzhong);
                else
                    dotView.setImageResource(R.drawable.dianweixuanzhong);
            } else {
                this.pageIndicator.getChildAt(k).setVisibility(View.GONE);
            }
        }
        if (this.activity.ft != null) {
            // The return value is used as the tab's child index within the scroll view's first
            // child, which holds the tab views.
            int tabIndex = this.activity.ft.setCurrentGroup(groupId);
            HorizontalScrollView scrollView = (HorizontalScrollView) this.activity.findViewById(R.id.tab_container);
            View tabView = ((ViewGroup) scrollView.getChildAt(0)).getChildAt(tabIndex);
            Log.d("__AbsChatActivity", "tableft:" + tabView.getLeft() + "tabright=" + tabView.getRight() + ",scroolx=" + scrollView.getScrollX() + "tab.width" + tabView.getWidth()
                    + ",rollwidth=" + scrollView.getWidth());
            // Scroll the tab strip so that the selected tab is fully visible
            if (scrollView.getScrollX() > tabView.getLeft()) {
                // The tab starts left of the visible window, so the strip scrolls until the tab's
                // left edge is at the window's left. Example: scrollX 300 and tab left 120 scroll
                // to 120.
                scrollView.smoothScrollTo(tabView.getLeft(), 0);
            } else if (scrollView.getScrollX() + scrollView.getWidth() < tabView.getRight()) {
                // The tab ends past the right edge, so its right edge is brought to the window's
                // right. Example: scrollX 0, width 480 and tab right 600 scroll to 120. A tab
                // already fully visible causes no scroll.
                scrollView.smoothScrollTo(tabView.getRight() - scrollView.getWidth(), 0);
            }
        }
    }
}
