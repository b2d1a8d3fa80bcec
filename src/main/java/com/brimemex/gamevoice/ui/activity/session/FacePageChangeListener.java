package com.brimemex.gamevoice.ui.activity.session;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Keeps the page indicator dots and the face-group tab strip in step with the selected face page.
 */
class FacePageChangeListener implements ViewPager.OnPageChangeListener {
    final AbsChatActivity activity;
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
        // This method only adds dots, so the indicator can hold more children than pages, and the
        // loop below touches only the first count of them.
        int childCount = this.pageIndicator.getChildCount();
        // Add indicator dots until there is one per page
        if (count > childCount) {
            for (int k = 0; k < count - childCount; k++) {
                ImageView indicatorView = new ImageView(this.activity);
                // -2 is WRAP_CONTENT for both width and height.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                layoutParams.rightMargin = ((int) this.activity.getResources().getDimension(2131165184));
                indicatorView.setImageResource(2130837589);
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
                // 0 is View.VISIBLE and 8 below is View.GONE, so dots of other groups take no
                // space.
                this.pageIndicator.getChildAt(k).setVisibility(0);
                ImageView dotView = (ImageView) this.pageIndicator.getChildAt(k);
                if (k == position)
                    dotView.setImageResource(2130837528);
                else
                    dotView.setImageResource(2130837527);
            } else {
                this.pageIndicator.getChildAt(k).setVisibility(8);
            }
        }
        if (this.activity.ft != null) {
            // setCurrentGroup returns the tab index, which selects the tab's view inside the
            // scroll view's first child.
            int tabIndex = this.activity.ft.setCurrentGroup(groupId);
            HorizontalScrollView scrollView = (HorizontalScrollView) this.activity.findViewById(2131492877);
            View tabView = ((ViewGroup) scrollView.getChildAt(0)).getChildAt(tabIndex);
            Log.d("__AbsChatActivity", "tableft:" + tabView.getLeft() + "tabright=" + tabView.getRight() + ",scroolx=" + scrollView.getScrollX() + "tab.width" + tabView.getWidth()
                    + ",rollwidth=" + scrollView.getWidth());
            // Scroll the tab strip so that the selected tab is fully visible
            if (scrollView.getScrollX() > tabView.getLeft()) {
                scrollView.smoothScrollTo(tabView.getLeft(), 0);
            } else if (scrollView.getScrollX() + scrollView.getWidth() < tabView.getRight()) {
                scrollView.smoothScrollTo(tabView.getRight() - scrollView.getWidth(), 0);
            }
        }
    }
}
