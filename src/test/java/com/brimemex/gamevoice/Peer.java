package com.brimemex.gamevoice;

import app.protocol.ChallengeMessage;
import app.protocol.KeyExchange;
import app.protocol.KeyExchangeHandler;
import app.protocol.OnlineAnnounce;
import app.protocol.ResponseMsg;

import com.brimemex.gamevoice.biz.ProtocalCore;
import com.goldhuman.a.b.b_2;
import com.goldhuman.a.b.d;
import com.goldhuman.a.b.f;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * A second account online beside the app: a client of the LinkClient link (the address and port of
 * gtprotocol.conf, loaded by GameServer.start) that logs in as the app's client does (Challenge →
 * ResponseMsg with ProtocalCore's HMAC-MD5 answer, KeyExchange both ways, OnlineAnnounce), keeps
 * every protocol it receives and sends what a test gives it.
 *
 * <pre>
 * Peer bob = Peer.login("bob", "bob123");
 * bob.send(msg);
 * SendIMMsg got = bob.waitFor(SendIMMsg.class);
 * bob.close();
 * </pre>
 */
public class Peer extends com.goldhuman.a.b.a_2 {
	public final String account;
	private final String password;
	/** Every protocol received, in order. */
	public final List<b_2> received = new ArrayList<b_2>();
	/** The uid OnlineAnnounce gave, 0 before. */
	public volatile long uid;
	private volatile d session;
	private volatile boolean closed;
	/** md5(account + password), as ProtocalCore derives it. */
	private byte[] key;

	private Peer(String account, String password) {
		this.account = account;
		this.password = password;
	}

	/** Connects and logs the account in; fails if OnlineAnnounce does not come within 20 s. */
	public static Peer login(String account, String password) throws Exception {
		Peer p = connect(account, password);
		if (p.waitFor(OnlineAnnounce.class) == null) {
			p.close();
			throw new AssertionError(account + " not logged in; received " + p.received());
		}
		return p;
	}

	/** Connects and answers the login exchange without waiting for its end (for a login that fails). */
	public static Peer connect(String account, String password) throws Exception {
		b.a_2.a();
		Peer p = new Peer(account, password);
		p.key = ProtocalCore.generateAutoLoginKey(account, password);
		if (b_2.a(p, (android.content.Context) null) == null)
			throw new AssertionError("no connection to LinkClient");
		com.goldhuman.Common.d.a(com.goldhuman.a.b_2.g());
		return p;
	}

	protected f GetInitState() {
		return f.b("Client");
	}

	protected String Identification() {
		return "LinkClient";
	}

	protected void OnAddSession(d s) {
		session = s;
	}

	protected void OnDelSession(d s) {
		closed = true;
		synchronized (received) {
			received.notifyAll();
		}
	}

	/** Answers the login exchange (in the reader thread, so the ciphers are set before the next read), keeps the rest. */
	protected void Dispatch(b_2 p, d s) {
		try {
			if (p instanceof ChallengeMessage) {
				ResponseMsg r = new ResponseMsg();
				r.key = new com.goldhuman.Common.b_2(account.getBytes("utf-8"));
				r.value = new com.goldhuman.Common.b_2(ProtocalCore.generateResponseKey(key, ((ChallengeMessage) p).response.n()));
				Send(s, r);
			} else if (p instanceof KeyExchange && ((KeyExchange) p).mode == 0) {
				byte[] name = account.getBytes("utf-8");
				SetOSecurity(s, com.goldhuman.Common.Security.d.c, new com.goldhuman.Common.b_2(
						KeyExchangeHandler.hmacMd5(key, name, ((KeyExchange) p).key.n())));
				byte[] random = new byte[16];
				new SecureRandom().nextBytes(random);
				SetISecurity(s, com.goldhuman.Common.Security.d.g, new com.goldhuman.Common.b_2(KeyExchangeHandler.hmacMd5(key, name, random)));
				KeyExchange back = new KeyExchange();
				back.mode = 1;
				back.key = new com.goldhuman.Common.b_2(random);
				Send(s, back);
			} else if (p instanceof OnlineAnnounce) {
				uid = ((OnlineAnnounce) p).uid;
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		synchronized (received) {
			received.add(p);
			received.notifyAll();
		}
	}

	/** Sends a protocol on the link; false if it is closed. */
	public boolean send(b_2 p) {
		return Send(session, p);
	}

	/** The first protocol of that class received so far, waiting up to 20 s for one; null if none came. */
	public <T extends b_2> T waitFor(Class<T> cls) throws InterruptedException {
		return waitFor(cls, 0);
	}

	/** The first protocol of that class received after the first {@code from} ones, waiting up to 20 s; null if none came. */
	public <T extends b_2> T waitFor(Class<T> cls, int from) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		synchronized (received) {
			while (true) {
				for (int i = from; i < received.size(); i++)
					if (cls.isInstance(received.get(i)))
						return cls.cast(received.get(i));
				long left = end - System.currentTimeMillis();
				if (left <= 0 || closed)
					return null;
				received.wait(left);
			}
		}
	}

	/** A copy of what was received so far. */
	public List<b_2> received() {
		synchronized (received) {
			return new ArrayList<b_2>(received);
		}
	}

	/** True once the server (or close) ended the link. */
	public boolean isClosed() {
		return closed;
	}

	/** Closes the link. */
	public void close() {
		Close(session);
	}
}
