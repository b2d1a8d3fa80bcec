package com.brimemex.gamevoice;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

import server.GameServer;

/**
 * What the job tests share: each test gets the stand-in server with the world of its data file and
 * a new host for the app; after it the host settles and finishes, the peers it logged in are
 * closed and the server stops.
 */
public abstract class JobsTest {
	protected GameServer server;
	protected AppHost host;
	private final List<Peer> peers = new ArrayList<Peer>();

	@Before
	public void startServerAndHost() throws Exception {
		server = AppHost.startServer();
		host = new AppHost();
	}

	@After
	public void finishHostAndStopServer() throws Exception {
		try {
			host.settle();
			host.finish();
			for (Peer p : peers)
				p.close();
		} finally {
			server.stop();
		}
	}

	/** Logs the account in as a peer, closed after the test. */
	protected Peer peer(String account, String password) throws Exception {
		Peer p = Peer.login(account, password);
		peers.add(p);
		return p;
	}

	/** Launches the app and logs alice in; the main screen shows. */
	protected void loginAlice() throws Exception {
		host.launchApp();
		host.login("alice", "alice123");
	}
}
