/*
 * Builds a single-line text field with a clear icon and a toggle icon, and shows a ListView of
 * choices in a popup anchored below the control. The constructor nests the field and icons in a
 * RelativeLayout, reads the icons, hint and editable flag from styled attributes, then wires the
 * click and focus listeners. The popup field pw holds the open or closed state: setExpanded(true)
 * creates it, and its dismiss listener sets it back to null and resets the icon. The toggle click
 * picks the action by checking pw for null. Callers supply the adapter and item listener for the
 * list.
 */
package com.brimemex.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

/**
 * 下拉选择控件
 */
public class DropdownView extends LinearLayout {

	/**
	 * The relative layout rules refer to views by these IDs, so the two values must differ; the
	 * input's ID is the toggle's plus one.
	 */
	private static final int ID_SHOW = 12;
	private static final int ID_INPUT = ID_SHOW + 1;

	private static final String tag = "__DropdownView";

	private ListView lv;
	EditText et;

	ImageView ivClearEt, ivTriggerList;

	/**
	 * Non-null only while the popup is showing.
	 */
	PopupWindow pw;
	Drawable _showlistView;
	private Drawable _closelistView, _clearInputView;
	private boolean _editable;
	private String _hint;
	private RelativeLayout rlInput;

	public DropdownView(Context context) {
		this(context, null);
	}

	public DropdownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Log.d(tag, "code init");
		setPadding(0, 0, 0, 0);
		setOrientation(VERTICAL);

		// Passing attrs lets this control's XML attributes also style the inner field.
		et = new EditText(context, attrs);
		// The control's own background moves onto the field and is cleared from the control
		// further down, so it is drawn only behind the text.
		et.setBackgroundDrawable(getBackground());
		et.setSingleLine(true);
		et.setId(ID_INPUT);

		lv = new ListView(context);
		ivClearEt = new ImageView(context);
		ivTriggerList = new ImageView(context);
		ivTriggerList.setFocusable(true);
		ivTriggerList.setId(ID_SHOW);

		rlInput = new RelativeLayout(context);
		rlInput.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		rlInput.setBackgroundDrawable(null);

		pw = null;

		RelativeLayout.LayoutParams lpTemp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		lpTemp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lpTemp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		rlInput.addView(et, lpTemp);

		lpTemp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Aligning the right edges puts the toggle icon over the field's right end, inset by the
		// margin.
		lpTemp.addRule(RelativeLayout.ALIGN_RIGHT, et.getId());
		lpTemp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		final int margin = (int) getResources().getDimension(
				R.dimen.defaultMargin);
		lpTemp.rightMargin = margin;
		rlInput.addView(ivTriggerList, lpTemp);

		lpTemp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The clear icon sits just left of the toggle, which is why the toggle needs an ID.
		lpTemp.addRule(RelativeLayout.LEFT_OF, ivTriggerList.getId());
		lpTemp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		lpTemp.rightMargin = margin;
		rlInput.addView(ivClearEt, lpTemp);

		addView(
				rlInput,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));

		setBackgroundDrawable(null);

		TypedArray a = null;
		try {
			// R.style.sp_select supplies defaults when neither the XML nor the theme sets a value.
			// Indices 0 to 4 follow the order of entries in R.styleable.DropdownView.
			a = context.getTheme().obtainStyledAttributes(attrs,
					R.styleable.DropdownView, 0, R.style.sp_select);
			_showlistView = a.getDrawable(0);
			_closelistView = a
					.getDrawable(1);
			_editable = a.getBoolean(4, true);
			_hint = a.getString(3);
			_clearInputView = a
					.getDrawable(2);
		} finally {
			if (a != null) {
				a.recycle();
			}
		}

		if (_showlistView != null) {
			ivTriggerList.setBackgroundDrawable(_showlistView);
		} else {
			ivTriggerList
					.setBackgroundResource(R.drawable.widget_select_down);
		}

		if (_clearInputView != null) {
			ivClearEt.setBackgroundDrawable(_clearInputView);
		} else {
			ivClearEt.setBackgroundResource(R.drawable.widget_select_clear);
		}

		// Unlike the other two icons, this one is stored rather than applied, because it is shown
		// only while the popup is open.
		if (_closelistView == null) {
			_closelistView = getResources().getDrawable(
					R.drawable.widget_select_up);
		}

		if (_hint != null) {
			et.setHint(_hint);
		}

		if (!_editable) {
			et.setFocusable(false);
			// TYPE_NULL with focus off lets the text be set only from code.
			et.setInputType(InputType.TYPE_NULL);
			ivClearEt.setVisibility(View.GONE);
		}

		ivTriggerList.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// A null pw means closed, so the same icon both opens and closes the list.
				if (pw == null) {
					setExpanded(true);
				} else {
					setExpanded(false);
				}
			}
		});

		ivClearEt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				et.setText("");
			}
		});

		et.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				// The clear icon shows only while an editable field has focus. A read-only field
				// never shows it.
				if (isEditable()) {
					if (hasFocus) {
						ivClearEt.setVisibility(View.VISIBLE);
					} else {
						ivClearEt.setVisibility(View.GONE);
					}
				} else {
					ivClearEt.setVisibility(View.GONE);
				}
			}
		});

		// pw is still null here, so this call only sets the closed-state icon.
		setExpanded(false);

	}

	public CharSequence getText() {
		return et.getText().toString();
	}

	public boolean isEditable() {
		return _editable;
	}

	/**
	 * The adapter set through setAdapter must extend BaseAdapter for this cast.
	 */
	public void refreshData() {
		((BaseAdapter) lv.getAdapter()).notifyDataSetChanged();
	}

	public void setAdapter(ListAdapter adapter) {
		lv.setAdapter(adapter);
	}

	public void setExpanded(boolean mode) {
		if (mode) {
			// Dismissing first runs the old dismiss listener, which nulls pw, before a new popup
			// takes its place.
			if (pw != null) {
				pw.dismiss();
			}
			// The width is taken from the control when the popup opens, so it is zero before the
			// first layout. The last argument makes the popup focusable.
			pw = new PopupWindow(lv, getWidth(),
					RelativeLayout.LayoutParams.WRAP_CONTENT, true);
			// A non-null background, together with outside touch, lets a tap outside dismiss the
			// popup.
			pw.setBackgroundDrawable(new BitmapDrawable());
			pw.setTouchable(true);
			pw.setOutsideTouchable(true);
			pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					Log.d(tag, "onDismiss");
					ivTriggerList.setBackgroundDrawable(_showlistView);
					// Clearing pw here also covers dismissals by an outside tap, so the toggle
					// keeps in step with the popup.
					pw = null;
				}
			});
			pw.showAsDropDown(this);
			ivTriggerList.setBackgroundDrawable(_closelistView);
		} else {
			if (pw != null) {
				pw.dismiss();
			}
			// This sets the closed icon even when no popup was open.
			ivTriggerList.setBackgroundDrawable(_showlistView);
		}
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		lv.setOnItemClickListener(onItemClickListener);
	}

	public void setOnTextClick(OnClickListener onClickListener) {
		et.setOnClickListener(onClickListener);
	}

	public void setText(CharSequence text) {
		et.setText(text);
	}
}
