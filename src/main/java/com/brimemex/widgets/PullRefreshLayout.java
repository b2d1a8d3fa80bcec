/*
 * Vertical LinearLayout that creates its own header TextView as child 0 and treats child 1 as the
 * scrolling content. onInterceptTouchEvent takes over a gesture once the finger moves down past
 * the touch slop while the content cannot scroll up. onTouchEvent then resizes the header to
 * follow the pull, and on a lift past minReleaseDistance it hides the header and calls the
 * listener. While refreshing is set, new drags do not start until setRefreshing(false) or
 * stopRefreshing.
 */
package com.brimemex.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新控件：包住一个可滚动的控件(如ListView)。内容已在顶部时向下拉，头部显示提示；
 * 拉过 minReleaseDistance 后松开，调用 OnUpPullRefreshLayoutListener.onUpPullAction。
 * 刷新结束时由调用者调用 stopRefreshing。
 */
public class PullRefreshLayout extends LinearLayout {

	/**
	 * 下拉到位松开时的回调
	 */
	public interface OnUpPullRefreshLayoutListener {
		void onUpPullAction();
	}

	/**
	 * 刷新回调
	 */
	public interface IRefreshListener {
		void onRefreshing();
	}

	private TextView header;
	private boolean headerDraggable;
	private int maxDragDistance;
	private int minReleaseDistance;
	private int touchSlop;

	private OnUpPullRefreshLayoutListener headerListener;
	private boolean refreshing;
	private boolean dragging;
	private float downY;
	private int dragDistance;

	public PullRefreshLayout(Context context) {
		this(context, null);
	}

	public PullRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		float density = context.getResources().getDisplayMetrics().density;
		headerDraggable = true;
		// Defaults are in dp, so at density 2 they are 240 and 120 px; XML attributes override
		// them.
		maxDragDistance = (int) (120 * density);
		minReleaseDistance = (int) (60 * density);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullRefreshLayout);
			headerDraggable = a.getBoolean(R.styleable.PullRefreshLayout_headerDraggable, headerDraggable);
			maxDragDistance = a.getDimensionPixelSize(R.styleable.PullRefreshLayout_maxDragDistance, maxDragDistance);
			minReleaseDistance = a.getDimensionPixelSize(R.styleable.PullRefreshLayout_minReleaseDistance, minReleaseDistance);
			a.recycle();
		}
		// The slop keeps small finger jitter from starting a drag.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		// The header is added before the children inflated from XML, so it stays above them.
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setVisibility(View.GONE);
		// The header starts at zero height and GONE until a pull or refresh shows it.
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	public void setOnHeadrefreshLstener(OnUpPullRefreshLayoutListener listener) {
		this.headerListener = listener;
	}

	/**
	 * true：头部停在 minReleaseDistance 高度并显示"正在刷新"；false：收起头部。
	 */
	public void setRefreshing(boolean refreshing) {
		// While true, onInterceptTouchEvent starts no drags.
		this.refreshing = refreshing;
		if (refreshing) {
			showHeader(minReleaseDistance, R.string.REFRESH_ING);
		} else {
			hideHeader();
		}
	}

	/**
	 * 刷新结束
	 */
	public void stopRefreshing() {
		header.setText(R.string.REFRESH_END);
		setRefreshing(false);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With dragging turned off or a refresh running, every event passes to the children
		// untouched.
		if (!headerDraggable || refreshing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Only a downward pull on content that is already at its top starts a drag.
			if (ev.getY() - downY > touchSlop && !contentCanScrollUp()) {
				dragging = true;
			}
			break;
		default:
			break;
		}
		// Returning true from the first qualifying move sends the rest of the gesture to
		// onTouchEvent.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!dragging) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Half the finger travel, capped at maxDragDistance.
			dragDistance = Math.max(0, Math.min((int) ((ev.getY() - downY) / 2), maxDragDistance));
			showHeader(dragDistance, dragDistance >= minReleaseDistance ? R.string.RELEASE_TO_REFRESH
					: R.string.PULL_CONTINUE_TO_REFRESH);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			// Only a lift at or past the threshold refreshes; a cancel never does.
			boolean release = ev.getAction() == MotionEvent.ACTION_UP && dragDistance >= minReleaseDistance;
			dragDistance = 0;
			// The header is hidden before the listener runs; a listener that calls
			// setRefreshing(true) shows it again at minReleaseDistance.
			hideHeader();
			if (release && headerListener != null) {
				headerListener.onUpPullAction();
			}
			break;
		default:
			break;
		}
		// Every event of a drag is consumed, so the children receive none.
		return true;
	}

	private boolean contentCanScrollUp() {
		// Child 0 is the header, so the content is child 1; with no content the pull is always
		// allowed.
		View content = getChildCount() > 1 ? getChildAt(1) : null;
		return content != null && content.canScrollVertically(-1);
	}

	private void showHeader(int height, int textRes) {
		header.setText(textRes);
		// The height is changed on the existing layout params, and requestLayout then remeasures
		// the header.
		header.getLayoutParams().height = height;
		header.setVisibility(View.VISIBLE);
		header.requestLayout();
	}

	private void hideHeader() {
		header.getLayoutParams().height = 0;
		header.setVisibility(View.GONE);
		header.requestLayout();
	}
}
