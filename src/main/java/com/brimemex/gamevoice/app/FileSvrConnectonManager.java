/*
 * Holds one session on top of base class a_2, whose session callbacks it overrides. The first
 * added session is stored and marks the manager connected, and any session added while connected
 * is closed. Each change in connection state is reported to TokenCore while holding locker_state.
 * SendProtocol sends only through the stored session, and only while connected.
 */
package com.brimemex.gamevoice.app;

import android.util.Log;

import com.goldhuman.a.b.a_2;
import com.goldhuman.a.b.b_2;
import com.goldhuman.a.b.d;
import com.goldhuman.a.b.f;
import com.brimemex.gamevoice.biz.TokenCore;

public class FileSvrConnectonManager  extends a_2{
	
	public FileSvrConnectonManager(){}
	
	public static FileSvrConnectonManager GetInstance() {
		return instance;
	}
	
	@Override
	protected f GetInitState() {
		return f.b("FileState");
	}
	
	@Override
	public String Identification() {
		return "FileServerManager";
	}
	
	@Override
	protected void OnAbortSession(d session) {
		Log.d(tag, "OnAbortSession");
		synchronized (locker_state) {
			conn_state = false;
			TokenCore.getInstance().onConnectFailed();
		}
	}
	
	@Override
	protected void OnAddSession(d session) 
	{
		synchronized (locker_state) {
			// A second session arriving while one is held is closed, so session keeps pointing at
			// the first one until it is deleted or aborted.
			if (conn_state)
				Close(session);
			else {
				conn_state = true;
				this.session = session;

				Log.d(tag, "OnAddSession");
				TokenCore.getInstance().onConnected();

			}
		}
	}
	
	@Override
	protected void OnDelSession(d session) 
	{
		Log.d(tag, "OnDelSession");
		synchronized (locker_state) {
			conn_state = false;
			TokenCore.getInstance().onDisconnected();
		}
	}
	
	public boolean SendProtocol(b_2 protocol)
	{
		boolean res = false;
		// conn_state is tested first, so Send is never called when no session has been added.
		if (conn_state && Send(session, protocol)) {
			res = true;
		}

		Log.d(tag, "send protocal:" + protocol.getClass() + ";res=" + res);
		return res;
	}
	
	public d getSession() {
		return session;
	}
	
	public boolean isConnected() {
		return conn_state;
	}
	
	private static final String tag = "__FileSvrConnectonManager";
	/**
	 * Built eagerly when the class loads, and GetInstance returns this same object.
	 */
	private static final FileSvrConnectonManager instance = new FileSvrConnectonManager();
	
	private volatile d session = null;
	private volatile boolean conn_state = false;
	private Object locker_state = new Object();
	
}
