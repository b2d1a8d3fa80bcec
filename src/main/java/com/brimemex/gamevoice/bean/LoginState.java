/*
 * Pairs a display title with a numeric login state.
 */
package com.brimemex.gamevoice.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoginState implements Serializable {
	public static final int ONLINE = 1;
	public static final int HIDDEN = 2;
	public static final int OFFLINE = 3;
	/**
	 * Returns new instances on each call, in the order ONLINE, HIDDEN, OFFLINE.
	 */
	public static List getAllStates() {
		// Raw List, so callers must cast each element to LoginState.
		List list = new ArrayList();

		LoginState online = new LoginState("ONLINE", ONLINE);
		LoginState hidden = new LoginState("HIDDEN", HIDDEN);
		LoginState offline = new LoginState("OFFLINE", OFFLINE);

		list.add(online);
		list.add(hidden);
		list.add(offline);

		return list;
	}
	private String title;

	private int state;

	public LoginState(String title, int state) {
		this.title = title;
		this.state = state;
	}

	public int getState() {
		return state;
	}

	public String getTitle() {
		return title;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returning only the title lets widgets that render items through toString show the state
	 * name.
	 */
	@Override
	public String toString() {
		return title;
	}
}
