package com.brimemex.gamevoice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The rows a list shows, and taps on them, for the job tests. */
final class Lists
{
	private Lists()
	{
	}

	/** The texts shown under v, in order. */
	static List<String> texts(View v)
	{
		List<String> out = new ArrayList<String>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, List<String> out)
	{
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	/** The view under root that shows that text. */
	static TextView withText(View root, String text)
	{
		if (root.getVisibility() == View.VISIBLE && root instanceof TextView && ((TextView) root).getText().toString().equals(text))
			return (TextView) root;
		if (root.getVisibility() == View.VISIBLE && root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
			{
				TextView t = withText(((ViewGroup) root).getChildAt(i), text);
				if (t != null)
					return t;
			}
		return null;
	}

	/** The texts of each row the list shows, one string a row (texts joined by " | "). */
	static List<String> rows(AdapterView<?> list)
	{
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++)
			out.add(String.join(" | ", texts(list.getChildAt(i))));
		return out;
	}

	/** The first text of each row the list shows. */
	static List<String> titles(AdapterView<?> list)
	{
		return rows(list).stream().map(r -> r.split(" \\| ")[0]).toList();
	}

	/** The row showing that text. */
	static View row(AdapterView<?> list, String text)
	{
		for (int i = 0; i < list.getChildCount(); i++)
			if (texts(list.getChildAt(i)).contains(text))
				return list.getChildAt(i);
		throw new AssertionError("no row " + text + " in " + rows(list));
	}

	/** Taps the row showing that text, as the list does on a click. */
	static void tap(AdapterView<?> list, String text)
	{
		View row = row(list, text);
		int position = list.getFirstVisiblePosition() + list.indexOfChild(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}
}
