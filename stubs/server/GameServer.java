// Stand-in for the game/voice server the app talks to, which is not part of the project.
package server;

import app.protocol.*;

import com.goldhuman.a.b.a_2;
import com.goldhuman.a.b.d;
import com.goldhuman.a.b.f;

import com.brimemex.gamevoice.alive.util.KDSUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in game/voice server. It listens on the two links of the app's gtprotocol.conf
 * ("LinkClient": login, contacts, chat, characters, tokens; "FileServerManager": voice files) and
 * on the HTTP address of update.xml, speaks through the com.goldhuman stand-in and the project's
 * app.protocol classes, answers from its World (stubs/server/world.xml) and from what clients send,
 * and logs each request and answer on one line.
 *
 * From code: {@code GameServer s = GameServer.start(new File("."));} ... {@code s.stop();}
 * From a shell: {@code java -cp <classpath> server.GameServer [project dir]}.
 */
public class GameServer
{
	/** Login error codes, as the app's AppUtil.getTip maps them. */
	static final int ERR_NO_ACCOUNT = 2, ERR_AUTH = 3, ERR_CARD = 5;

	public final World world;
	/** KeepAlive protocols received. */
	public volatile int keepAlives;
	private final LinkManager link = new LinkManager();
	private final FileManager files = new FileManager();
	private final UpdateHttp http;
	private ServerSocket linkSocket, fileSocket;
	private volatile boolean running;

	/** The connection of each account online. */
	private final Map<Long, Conn> online = new HashMap<Long, Conn>();
	/** Protocols for accounts that were offline, delivered when they log in. */
	private final Map<Long, List<com.goldhuman.a.b.b_2>> mailbox = new HashMap<Long, List<com.goldhuman.a.b.b_2>>();
	/** Friend requests not yet answered: "sender receiver" → the group the sender chose. */
	private final Map<String, Integer> requests = new HashMap<String, Integer>();
	/** File tokens (hex) → the account they were given to. */
	private final Map<String, Long> fileTokens = new HashMap<String, Long>();
	/** Files pushed, by the hex md5 of their bytes. */
	private final Map<String, byte[]> store = new HashMap<String, byte[]>();

	private static final SecureRandom random = new SecureRandom();
	private static final AtomicInteger connections = new AtomicInteger();
	/** Sequence numbers of the game notices. */
	private final AtomicInteger noticeSeq = new AtomicInteger();

	/** One client connection, on either link. */
	class Conn
	{
		final d session;
		final int id = connections.incrementAndGet();
		final String link;
		World.Account account;
		/** the Challenge nonce */
		byte[] nonce;
		/** the login key both sides derive the stream cipher keys from */
		byte[] key;
		/** the security card answer expected, -1 when none is */
		int cardAnswer = -1;
		boolean loggedIn;

		Conn(d session, String link)
		{
			this.session = session;
			this.link = link;
		}

		String label()
		{
			return link + "#" + id + (account == null ? "" : "(" + account.name + ")");
		}
	}

	private final Map<d, Conn> conns = new HashMap<d, Conn>();

	/** The main link: "LinkClient" names the configuration section of its address and port. */
	class LinkManager extends a_2
	{
		protected f GetInitState()
		{
			return f.b("Server");
		}

		protected String Identification()
		{
			return "LinkClient";
		}

		protected void OnAddSession(d session)
		{
			Conn c = new Conn(session, "link");
			synchronized (world)
			{
				conns.put(session, c);
			}
			log(c.label(), "connected");
			challenge(c);
		}

		protected void OnDelSession(d session)
		{
			Conn c;
			synchronized (world)
			{
				c = conns.remove(session);
				if (c != null)
					disconnected(c);
			}
			if (c != null)
				log(c.label(), "closed");
		}

		protected void Dispatch(com.goldhuman.a.b.b_2 p, d session)
		{
			Conn c;
			synchronized (world)
			{
				c = conns.get(session);
			}
			if (c == null)
				return;
			log(c.label(), "<- " + name(p) + " " + p);
			synchronized (world)
			{
				handle(c, p);
			}
		}
	}

	/** The file link: "FileServerManager" names the configuration section of its address and port. */
	class FileManager extends a_2
	{
		protected f GetInitState()
		{
			return f.b("FileState");
		}

		protected String Identification()
		{
			return "FileServerManager";
		}

		protected void OnAddSession(d session)
		{
			Conn c = new Conn(session, "file");
			synchronized (world)
			{
				conns.put(session, c);
			}
			log(c.label(), "connected");
		}

		protected void OnDelSession(d session)
		{
			Conn c;
			synchronized (world)
			{
				c = conns.remove(session);
			}
			if (c != null)
				log(c.label(), "closed");
		}

		protected void Dispatch(com.goldhuman.a.b.b_2 p, d session)
		{
			Conn c;
			synchronized (world)
			{
				c = conns.get(session);
			}
			if (c == null)
				return;
			log(c.label(), "<- " + name(p) + " " + p);
			synchronized (world)
			{
				if (p instanceof PushFile)
					pushFile(c, (PushFile) p);
				else if (p instanceof PullFile)
					pullFile(c, (PullFile) p);
				else
					log(c.label(), "   (not answered)");
			}
		}
	}

	private GameServer(World world, UpdateHttp http)
	{
		this.world = world;
		this.http = http;
	}

	/**
	 * Starts the server of the project in dir: the world of stubs/server/world.xml, the links of
	 * src/main/assets/gtprotocol.conf, and the HTTP side of src/main/assets/update.xml serving
	 * stubs/server/game_region.xml. Returns once all three listen.
	 */
	public static GameServer start(File dir) throws Exception
	{
		World world = World.load(new File(dir, "stubs/server/world.xml"));
		world.loadZones(new File(dir, "stubs/server/game_region.xml"));
		if (!world.updateFile.isAbsolute())
			world.updateFile = new File(dir, world.updateFile.getPath());
		UpdateHttp http = new UpdateHttp(world, new File(dir, "src/main/assets/update.xml"), new File(dir, "stubs/server/game_region.xml"));
		GameServer server = new GameServer(world, http);
		InputStream conf = new FileInputStream(new File(dir, "src/main/assets/gtprotocol.conf"));
		com.goldhuman.Common.a_2.a(conf, "GBK");
		b.a_2.a();
		server.running = true;
		server.linkSocket = server.listen(server.link);
		server.fileSocket = server.listen(server.files);
		http.start();
		log("server", "listening: LinkClient " + server.linkSocket.getLocalSocketAddress() + ", FileServerManager "
				+ server.fileSocket.getLocalSocketAddress() + ", http port " + http.port() + "; " + world.accounts.size() + " accounts");
		return server;
	}

	/** Closes the listening sockets, the HTTP server and every connection. */
	public void stop()
	{
		running = false;
		try
		{
			linkSocket.close();
			fileSocket.close();
		}
		catch (java.io.IOException e)
		{
		}
		http.stop();
		List<Conn> all;
		synchronized (world)
		{
			all = new ArrayList<Conn>(conns.values());
		}
		for (Conn c : all)
			(c.link.equals("link") ? link : files).Close(c.session);
		log("server", "stopped");
	}

	private ServerSocket listen(final a_2 manager) throws Exception
	{
		String id = manager == link ? "LinkClient" : "FileServerManager";
		String address = com.goldhuman.Common.a_2.get(id, "address");
		int port = Integer.parseInt(com.goldhuman.Common.a_2.get(id, "port"));
		final ServerSocket ss = new ServerSocket(port, 50, InetAddress.getByName(address));
		Thread t = new Thread(new Runnable()
		{
			public void run()
			{
				while (running)
				{
					try
					{
						Socket s = ss.accept();
						manager.AddSession(s, null);
						com.goldhuman.Common.d.a(com.goldhuman.a.b_2.g());
					}
					catch (java.io.IOException e)
					{
						if (running)
							e.printStackTrace();
					}
				}
			}
		}, "server-accept-" + id);
		t.setDaemon(true);
		t.start();
		return ss;
	}

	public static void main(String[] args) throws Exception
	{
		start(new File(args.length > 0 ? args[0] : "."));
		Thread.currentThread().join();
	}

	// ---------------------------------------------------------------- sending and logging

	static void log(String who, String what)
	{
		System.out.println("[server] " + who + " " + what);
	}

	private static String name(Object p)
	{
		return p.getClass().getSimpleName();
	}

	private boolean send(Conn c, com.goldhuman.a.b.b_2 p)
	{
		boolean ok = (c.link.equals("link") ? link : files).Send(c.session, p);
		log(c.label(), "-> " + name(p) + " " + p + (ok ? "" : " (not sent)"));
		return ok;
	}

	/** Sends to the account's connection, or keeps it for the account's next login. */
	private void deliver(World.Account to, com.goldhuman.a.b.b_2 p)
	{
		Conn c = online.get(to.uid);
		if (c != null)
		{
			send(c, p);
		}
		else
		{
			List<com.goldhuman.a.b.b_2> box = mailbox.get(to.uid);
			if (box == null)
				mailbox.put(to.uid, box = new ArrayList<com.goldhuman.a.b.b_2>());
			box.add(p);
			log("mailbox(" + to.name + ")", "kept " + name(p) + " " + p);
		}
	}

	// ---------------------------------------------------------------- helpers

	static String hex(byte[] b)
	{
		StringBuilder sb = new StringBuilder();
		for (byte x : b)
			sb.append(String.format("%02x", x & 0xff));
		return sb.toString();
	}

	private static byte[] randomBytes(int n)
	{
		byte[] b = new byte[n];
		random.nextBytes(b);
		return b;
	}

	private static com.goldhuman.Common.b_2 oct(byte[] b)
	{
		return new com.goldhuman.Common.b_2(b);
	}

	private static byte[] bytes(String s, String cs)
	{
		try
		{
			return (s == null ? "" : s).getBytes(cs);
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static String string(com.goldhuman.Common.b_2 b, String cs)
	{
		try
		{
			return new String(b.n(), cs);
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Text as the app sends it: UTF-16LE. */
	private static com.goldhuman.Common.b_2 text(String s)
	{
		return oct(bytes(s, "UTF-16LE"));
	}

	private static byte[] md5(byte[] b) throws Exception
	{
		return MessageDigest.getInstance("MD5").digest(b);
	}

	private static byte[] hmacMd5(byte[] key, byte[]... data) throws Exception
	{
		Mac mac = Mac.getInstance("HmacMD5");
		mac.init(new SecretKeySpec(key, "HmacMD5"));
		for (byte[] d : data)
			mac.update(d);
		return mac.doFinal();
	}

	/** md5(account + password): the key the app derives from a typed password (ProtocalCore). */
	private static byte[] passwordKey(World.Account a) throws Exception
	{
		return md5(bytes(a.name + a.password, "utf-8"));
	}

	/** The checksum AESKeyResp gives an account on a device; its saved key is AES(checksum, passwordKey). */
	private static byte[] checksum(World.Account a, String device) throws Exception
	{
		return hmacMd5(passwordKey(a), bytes(device, "utf-8"));
	}

	// ---------------------------------------------------------------- login

	private void challenge(Conn c)
	{
		c.nonce = randomBytes(16);
		ChallengeMessage ch = new ChallengeMessage();
		ch.response = oct(c.nonce);
		ch.sessionId = c.id;
		send(c, ch);
	}

	private void error(Conn c, int code, String message)
	{
		ErrorInfo e = new ErrorInfo();
		e.code = code;
		e.message = oct(bytes(message, "GBK"));
		send(c, e);
	}

	private void response(Conn c, ResponseMsg r) throws Exception
	{
		String name = string(r.key, "utf-8");
		World.Account a = world.account(name);
		if (a == null)
		{
			error(c, ERR_NO_ACCOUNT, "账号不存在");
			return;
		}
		byte[] key = passwordKey(a);
		if (c.nonce == null || !MessageDigest.isEqual(hmacMd5(key, c.nonce), r.value.n()))
		{
			error(c, ERR_AUTH, "密码错误");
			return;
		}
		c.key = key;
		authenticated(c, a);
	}

	private void aesResponse(Conn c, AESResponse r) throws Exception
	{
		String name = string(r.key, "utf-8");
		World.Account a = world.account(name);
		if (a == null)
		{
			error(c, ERR_NO_ACCOUNT, "账号不存在");
			return;
		}
		byte[] saved = KDSUtils.encodebyAES(checksum(a, string(r.iv, "utf-8")), passwordKey(a));
		if (!MessageDigest.isEqual(saved, r.data.n()))
		{
			error(c, ERR_AUTH, "自动登录的密钥不对");
			return;
		}
		// The app keys the stream ciphers with its saved key when it logs in without a password.
		c.key = r.data.n();
		authenticated(c, a);
	}

	private void authenticated(Conn c, World.Account a) throws Exception
	{
		c.account = a;
		if (a.card == null)
		{
			keyExchange(c);
			return;
		}
		// Three cells of the card; each is a base-80 digit: column (0..9) << 3 | row (0..7).
		int index = 0;
		int answer = 0;
		for (int n = 0, scale = 1; n < 3; n++, scale *= 80)
		{
			int column = random.nextInt(10), row = random.nextInt(8);
			index += ((column << 3) | row) * scale;
			answer = answer * 100 + a.card[row][column];
		}
		c.cardAnswer = answer;
		MatrixChallenge m = new MatrixChallenge();
		m.rowIndex = 65536;
		m.colIndex = index;
		send(c, m);
	}

	private void matrixResponse(Conn c, MatrixResponse m) throws Exception
	{
		if (c.account == null || c.cardAnswer < 0)
			return;
		if (m.value != c.cardAnswer)
		{
			c.cardAnswer = -1;
			error(c, ERR_CARD, "密保卡输入错误");
			return;
		}
		c.cardAnswer = -1;
		keyExchange(c);
	}

	/** Sends the server nonce; what the client sends from now on comes through the cipher keyed from it. */
	private void keyExchange(Conn c) throws Exception
	{
		byte[] nonce = randomBytes(16);
		KeyExchange k = new KeyExchange();
		k.key = oct(nonce);
		k.mode = 0;
		send(c, k);
		link.SetISecurity(c.session, com.goldhuman.Common.Security.d.c, oct(hmacMd5(c.key, bytes(c.account.name, "utf-8"), nonce)));
	}

	/** The client's nonce keys what the server sends from now on; then the account is online. */
	private void keyExchangeBack(Conn c, KeyExchange k) throws Exception
	{
		if (c.account == null || c.key == null || c.loggedIn)
			return;
		link.SetOSecurity(c.session, com.goldhuman.Common.Security.d.g, oct(hmacMd5(c.key, bytes(c.account.name, "utf-8"), k.key.n())));
		World.Account a = c.account;
		Conn first = online.get(a.uid);
		if (first != null && first != c)
		{
			KickoutUser kick = new KickoutUser();
			kick.uid = (int) a.uid;
			kick.reason = 1;
			send(first, kick);
			first.loggedIn = false;
			link.Close(first.session);
		}
		online.put(a.uid, c);
		c.loggedIn = true;
		a.logintime = System.currentTimeMillis();
		OnlineAnnounce announce = new OnlineAnnounce();
		announce.uid = (int) a.uid;
		announce.state = a.presence;
		send(c, announce);
		sendLists(c);
		roleStatus(a);
		List<com.goldhuman.a.b.b_2> box = mailbox.remove(a.uid);
		if (box != null)
			for (com.goldhuman.a.b.b_2 p : box)
				send(c, p);
	}

	private void disconnected(Conn c)
	{
		if (c.account == null || !c.loggedIn || online.get(c.account.uid) != c)
			return;
		online.remove(c.account.uid);
		c.account.presence = 1;
		presence(c.account);
		roleStatus(c.account);
	}

	// ---------------------------------------------------------------- what the lists are made of

	/** The account as the viewer's list shows it; tags are the viewer's groups for it. */
	private TeamInfo teamInfo(World.Account x, World.Account viewer)
	{
		TeamInfo t = new TeamInfo();
		t.id = x.uid;
		t.name = text(x.nickname);
		t.description = text(x.signature);
		t.level = x.picid;
		t.icon = text("");
		t.timestamp = x.logintime / 1000;
		t.extraInfo = text("");
		List<Integer> groups = viewer.friends.get(x.uid);
		if (groups != null)
			t.tags.addAll(groups);
		return t;
	}

	private PlayerState playerState(World.Account x)
	{
		PlayerState p = new PlayerState();
		p.seq = x.uid;
		p.level = x.sex;
		p.exp = x.birthyear;
		p.vipLevel = x.birthmonth;
		p.gender = x.birthday;
		p.gold = x.province;
		p.coins = x.city;
		p.points = x.county;
		p.rank = x.province;
		p.score = x.city;
		p.count = x.county;
		p.active = (byte) (online.containsKey(x.uid) ? 1 : 0);
		return p;
	}

	private RoleDetail roleDetail(World.Account x)
	{
		RoleDetail r = new RoleDetail();
		r.roleId = x.uid;
		r.gender = x.sex;
		r.nickname = text(x.nickname);
		r.avatar = text(x.signature);
		r.vocation = x.birthyear;
		r.faction = x.birthmonth;
		r.race = x.birthday;
		r.hp = x.province;
		r.mp = x.city;
		r.power = x.county;
		r.vip = x.picid;
		r.statInfo.uid = x.logintime == 0 ? 0 : (System.currentTimeMillis() - x.logintime) / 1000;
		r.statInfo.state = x.exp;
		r.statInfo.loginType = x.green;
		r.statInfo.platform = x.level;
		return r;
	}

	/** The presence the viewer sees of x: 1 (offline) unless x is online. */
	private int presenceOf(World.Account x)
	{
		return online.containsKey(x.uid) ? x.presence : 1;
	}

	private byte roleStatusOf(World.Role r)
	{
		return (byte) (online.containsKey(r.owner.uid) ? 1 : 0);
	}

	private PlayerRoleInfo roleInfo(World.Role r)
	{
		PlayerRoleInfo p = new PlayerRoleInfo();
		p.accountId = r.id;
		p.extraData = text(r.name);
		p.flag = r.gender;
		p.level = r.race;
		p.exp = r.occupation;
		p.vip = r.level;
		p.avatarData = text("");
		return p;
	}

	private ChannelSlot slot(World.Role r)
	{
		ChannelSlot s = new ChannelSlot();
		s.header = roleInfo(r);
		s.body.flag = roleStatusOf(r);
		return s;
	}

	/** After login: friend groups, friends, their details and presence, the account's characters. */
	private void sendLists(Conn c)
	{
		World.Account a = c.account;
		RecvBuddyGroups groups = new RecvBuddyGroups();
		groups.version = a.groups.size();
		for (Map.Entry<Integer, String> g : a.groups.entrySet())
			groups.groups.put(g.getKey(), text(g.getValue()));
		send(c, groups);

		RecvBuddyList list = new RecvBuddyList();
		RecvBuddyInfo infos = new RecvBuddyInfo();
		NotifyOnlineStat stat = new NotifyOnlineStat();
		list.buddies.add(teamInfo(a, a));
		infos.infos.add(playerState(a));
		for (Long uid : a.friends.keySet())
		{
			World.Account x = world.account(uid);
			if (x == null)
				continue;
			list.buddies.add(teamInfo(x, a));
			infos.infos.add(playerState(x));
			stat.stateMap.put(x.uid, presenceOf(x));
		}
		send(c, list);
		send(c, infos);
		send(c, stat);

		RoleList roles = new RoleList();
		roles.version = System.currentTimeMillis();
		for (World.Role r : a.roles)
		{
			MsgItemList items = (MsgItemList) roles.zoneRoles.get(r.zone);
			if (items == null)
				roles.zoneRoles.put(r.zone, items = new MsgItemList());
			MsgItem item = new MsgItem();
			item.header = roleInfo(r);
			item.type = r.active;
			items.items.add(item);
		}
		send(c, roles);
		for (World.Role r : a.roles)
			if (r.active == 0)
				sendRole(c, r);
	}

	/** A character's game friends, blacklist and guilds. */
	private void sendRole(Conn c, World.Role r)
	{
		LoadRoleResp resp = new LoadRoleResp();
		resp.userId = r.owner.uid;
		resp.zoneId = r.zone;
		resp.roleInfo = slot(r);
		List<World.Guild> guilds = world.guildsOf(r);
		for (World.Guild g : guilds)
		{
			SeqTime key = new SeqTime();
			key.seq = g.type;
			key.time = g.id;
			resp.factions.add(key);
		}
		for (World.RoleGroup g : r.friendGroups)
		{
			ItemListMsg items = new ItemListMsg();
			items.timestamp = g.id;
			items.name = text(g.name);
			for (Long id : g.roles)
			{
				World.Role f = world.role(r.zone, id);
				if (f != null)
					items.items.add(slot(f));
			}
			resp.friendGroups.add(items);
		}
		for (Long id : r.black)
		{
			World.Role f = world.role(r.zone, id);
			if (f != null)
				resp.blackList.add(roleInfo(f));
		}
		send(c, resp);
		for (World.Guild g : guilds)
		{
			LoadFactionResp fr = new LoadFactionResp();
			fr.factionId = g.id;
			fr.timestamp = r.id;
			fr.level = r.zone;
			fr.info.seq = g.type;
			fr.info.time = g.id;
			fr.stats.first = text(g.name);
			fr.stats.second = text(g.announcement);
			fr.stats.third = text(g.ext);
			for (World.RoleGroup rank : g.ranks)
			{
				ListBlock block = new ListBlock();
				block.type = rank.id;
				block.header = text(rank.name);
				for (Long id : rank.roles)
				{
					World.Role m = world.role(g.zone, id);
					if (m != null)
						block.entries.add(slot(m));
				}
				fr.members.add(block);
			}
			send(c, fr);
		}
	}

	/** Tells the account's online friends its presence. */
	private void presence(World.Account a)
	{
		for (Conn other : new ArrayList<Conn>(online.values()))
		{
			List<Integer> groups = other.account.friends.get(a.uid);
			if (other.account == a || groups == null || groups.contains(-1))
				continue;
			SendLogonStatus s = new SendLogonStatus();
			s.frdUid = a.uid;
			s.status = presenceOf(a);
			send(other, s);
		}
	}

	/** Tells everyone online who has one of the account's characters as game friend or guild mate its status. */
	private void roleStatus(World.Account a)
	{
		for (World.Role r : a.roles)
		{
			for (Conn other : new ArrayList<Conn>(online.values()))
			{
				if (other.account == a || !knows(other.account, r))
					continue;
				RecvRoleStatus s = new RecvRoleStatus();
				s.gameId = r.zone;
				s.roleId = r.id;
				s.status.flag = roleStatusOf(r);
				send(other, s);
			}
		}
	}

	/** Whether one of the account's subscribed characters has r as game friend or guild mate. */
	private boolean knows(World.Account x, World.Role r)
	{
		for (World.Role mine : x.roles)
		{
			if (mine.active != 0 || mine.zone != r.zone)
				continue;
			for (World.RoleGroup g : mine.friendGroups)
				if (g.roles.contains(r.id))
					return true;
			for (World.Guild g : world.guildsOf(mine))
				if (world.rankOf(g, r.id) != null)
					return true;
		}
		return false;
	}

	// ---------------------------------------------------------------- notices of the games and the forum

	/**
	 * A game reports one of its characters' login (ntype 1, from that ip) or death (ntype 2): the
	 * owner's account gets LogOnDeathNoticeToMobile (kept for its next login if it is offline).
	 */
	public void roleNotice(int zone, long roleId, byte ntype, String ip, String content)
	{
		synchronized (world)
		{
			World.Role r = world.role(zone, roleId);
			if (r == null)
				return;
			LogOnDeathNoticeToMobile n = new LogOnDeathNoticeToMobile();
			n.seq = noticeSeq.incrementAndGet();
			Integer game = world.zoneGames.get(zone);
			n.gameId = game == null ? 0 : game;
			n.zoneId = zone;
			n.roleId = roleId;
			n.userId = r.owner.uid;
			n.time = System.currentTimeMillis() / 1000;
			n.ntype = ntype;
			n.ip = text(ip);
			n.content = text(content);
			deliver(r.owner, n);
		}
	}

	/** The forum counts an account's messages there: NotifyMessageNum (msgType 2 gives the whole count in num). */
	public void forumMessages(long uid, int msgType, int num)
	{
		synchronized (world)
		{
			World.Account a = world.account(uid);
			if (a == null)
				return;
			NotifyMessageNum n = new NotifyMessageNum();
			n.msgType = msgType;
			n.uid = uid;
			n.num = num;
			deliver(a, n);
		}
	}

	// ---------------------------------------------------------------- requests

	private void handle(Conn c, com.goldhuman.a.b.b_2 p)
	{
		try
		{
			if (p instanceof ResponseMsg)
				response(c, (ResponseMsg) p);
			else if (p instanceof AESResponse)
				aesResponse(c, (AESResponse) p);
			else if (p instanceof MatrixResponse)
				matrixResponse(c, (MatrixResponse) p);
			else if (p instanceof KeyExchange)
				keyExchangeBack(c, (KeyExchange) p);
			else if (p instanceof KeepAlive)
			{
				keepAlives++;
				KeepAlive k = new KeepAlive();
				k.code = ((KeepAlive) p).code;
				send(c, k);
			}
			else if (!c.loggedIn)
				log(c.label(), "   (not logged in: not answered)");
			else if (p instanceof AESKeyReq)
				aesKeyReq(c, (AESKeyReq) p);
			else if (p instanceof SendLogonStatus)
			{
				c.account.presence = ((SendLogonStatus) p).status;
				presence(c.account);
			}
			else if (p instanceof QueryUserBaseReq)
				queryUserBase(c, (QueryUserBaseReq) p);
			else if (p instanceof QueryBuddyBaseInfo)
				queryBuddyBase(c, (QueryBuddyBaseInfo) p);
			else if (p instanceof UpdateIMInfo)
				updateIMInfo(c, (UpdateIMInfo) p);
			else if (p instanceof SendControlMsg)
				controlMsg(c, (SendControlMsg) p);
			else if (p instanceof SendIMMsg)
				imMsg(c, (SendIMMsg) p);
			else if (p instanceof RecvMsgFromRole)
				roleMsg(c, (RecvMsgFromRole) p);
			else if (p instanceof RecvMsgFromFaction)
				factionMsg(c, (RecvMsgFromFaction) p);
			else if (p instanceof SearchUserReq)
				searchUser(c, (SearchUserReq) p);
			else if (p instanceof RecommendUserReq)
				recommend(c, (RecommendUserReq) p);
			else if (p instanceof MobileClosedFriendsReq)
				nearby(c, (MobileClosedFriendsReq) p);
			else if (p instanceof PostionReport)
				position(c.account, ((PostionReport) p).position);
			else if (p instanceof GDQueryRoleList)
				roleList(c, (GDQueryRoleList) p);
			else if (p instanceof GDQueryRoleInfo)
				subscribe(c, (GDQueryRoleInfo) p);
			else if (p instanceof PicTokenReq)
				picToken(c, (PicTokenReq) p);
			else if (p instanceof FileTokenReq)
				fileToken(c, (FileTokenReq) p);
			else
				log(c.label(), "   (not answered)");
		}
		catch (Exception e)
		{
			log(c.label(), "   failed: " + e);
			e.printStackTrace();
		}
	}

	private void aesKeyReq(Conn c, AESKeyReq k) throws Exception
	{
		AESKeyResp r = new AESKeyResp();
		r.aesKey = oct(k.key.n());
		r.aesIv = oct(k.iv.n());
		r.checksum = oct(checksum(c.account, string(k.iv, "utf-8")));
		send(c, r);
	}

	private void queryUserBase(Conn c, QueryUserBaseReq q)
	{
		QueryUserBaseResp r = new QueryUserBaseResp();
		r.userId = q.userId;
		r.result = q.type;
		for (Object id : q.userIds)
		{
			World.Account x = world.account((Long) id);
			if (x != null)
				r.users.add(roleDetail(x));
		}
		send(c, r);
	}

	private void queryBuddyBase(Conn c, QueryBuddyBaseInfo q)
	{
		RecvBuddyBaseInfo r = new RecvBuddyBaseInfo();
		for (Object id : q.buddyIds)
		{
			World.Account x = world.account((Long) id);
			if (x != null)
				r.buddies.add(teamInfo(x, c.account));
		}
		send(c, r);
	}

	/** Profile edits: the keys of the edit screens, values as UTF-16LE text. chatType 0 answers success. */
	private void updateIMInfo(Conn c, UpdateIMInfo u)
	{
		World.Account a = c.account;
		UpdateIMInfo r = new UpdateIMInfo();
		r.sequence = u.sequence;
		r.timestamp = System.currentTimeMillis();
		try
		{
			for (Object o : u.infos.entrySet())
			{
				Map.Entry e = (Map.Entry) o;
				int key = (Integer) e.getKey();
				String v = string((com.goldhuman.Common.b_2) e.getValue(), "UTF-16LE");
				switch (key)
				{
					case 1: a.signature = v; break;
					case 25: a.nickname = v; break;
					case 2: a.sex = Byte.parseByte(v); break;
					case 3: a.birthyear = Integer.parseInt(v); break;
					case 4: a.birthmonth = Byte.parseByte(v); break;
					case 5: a.birthday = Byte.parseByte(v); break;
					case 8: a.province = Integer.parseInt(v); break;
					case 9: a.city = Integer.parseInt(v); break;
					case 10: a.county = Integer.parseInt(v); break;
					default: continue;
				}
				r.infos.put(key, oct(((com.goldhuman.Common.b_2) e.getValue()).n()));
			}
			r.chatType = 0;
		}
		catch (NumberFormatException e)
		{
			r.chatType = 1;
		}
		send(c, r);
	}

	private static String pair(long a, long b)
	{
		return a + " " + b;
	}

	private SendControlMsg copy(SendControlMsg m)
	{
		return (SendControlMsg) m.clone();
	}

	/**
	 * Friend operations. 1 add (request), 2 delete, 3 blacklist, 4 unblacklist, 6 accept, 7 refuse.
	 * The sender always gets the message back (its handler applies it to its own lists); the other
	 * account gets it when the operation concerns it.
	 */
	private void controlMsg(Conn c, SendControlMsg m)
	{
		World.Account me = c.account;
		// Stamped with the time the server handles it, in seconds as the app shows it (the client sends ms).
		m.time = System.currentTimeMillis() / 1000;
		switch (m.opType)
		{
			case 1:
			{
				World.Account to = world.account(m.receiver);
				if (to == null || m.sender != me.uid)
					break;
				requests.put(pair(me.uid, to.uid), m.sessionId);
				send(c, copy(m));
				List<Integer> theirs = to.friends.get(me.uid);
				if (theirs == null || !theirs.contains(-1))
					deliver(to, copy(m));
				return;
			}
			case 2:
			{
				World.Account other = world.account(m.receiver);
				if (other == null)
					break;
				me.friends.remove(other.uid);
				other.friends.remove(me.uid);
				send(c, copy(m));
				deliver(other, copy(m));
				return;
			}
			case 3:
			{
				World.Account other = world.account(m.receiver);
				if (other == null)
					break;
				List<Integer> black = new ArrayList<Integer>();
				black.add(-1);
				me.friends.put(other.uid, black);
				send(c, copy(m));
				if (other.friends.remove(me.uid) != null)
				{
					// Blacklisting ends the friendship on the other side: it loses the account as a friend.
					SendControlMsg del = copy(m);
					del.opType = 2;
					deliver(other, del);
				}
				return;
			}
			case 4:
			{
				World.Account other = world.account(m.receiver);
				if (other == null)
					break;
				me.friends.remove(other.uid);
				send(c, copy(m));
				return;
			}
			case 6:
			case 7:
			{
				// The answering account is the receiver of the request it answers.
				World.Account requester = world.account(m.sender);
				if (requester == null || m.receiver != me.uid)
					break;
				Integer group = requests.remove(pair(requester.uid, me.uid));
				if (m.opType == 6)
				{
					if (group == null || !requester.groups.containsKey(group))
						group = 0;
					List<Integer> g1 = new ArrayList<Integer>();
					g1.add(group);
					requester.friends.put(me.uid, g1);
					List<Integer> g2 = new ArrayList<Integer>();
					g2.add(0);
					me.friends.put(requester.uid, g2);
					m.flags = group;
				}
				send(c, copy(m));
				deliver(requester, copy(m));
				if (m.opType == 6 && online.containsKey(requester.uid))
				{
					SendLogonStatus s = new SendLogonStatus();
					s.frdUid = requester.uid;
					s.status = presenceOf(requester);
					send(c, s);
					s = new SendLogonStatus();
					s.frdUid = me.uid;
					s.status = presenceOf(me);
					send(online.get(requester.uid), s);
				}
				return;
			}
		}
		log(c.label(), "   (not answered: op " + m.opType + " from " + m.sender + " to " + m.receiver + ")");
	}

	/** Account chat: to each member id, unless it blacklisted the sender. */
	private void imMsg(Conn c, SendIMMsg m)
	{
		for (Object id : m.memberIds)
		{
			World.Account to = world.account((Long) id);
			if (to == null)
				continue;
			List<Integer> groups = to.friends.get(c.account.uid);
			if (groups != null && groups.contains(-1))
			{
				log(c.label(), "   (" + to.name + " blacklisted the sender)");
				continue;
			}
			deliver(to, (SendIMMsg) m.clone());
		}
	}

	/** Character chat: to the account owning the addressed character (zone gameId, role roleId). */
	private void roleMsg(Conn c, RecvMsgFromRole m)
	{
		World.Role to = world.role(m.gameId, m.roleId);
		if (to == null)
		{
			log(c.label(), "   (no character " + m.roleId + " in zone " + m.gameId + ")");
			return;
		}
		RecvMsgFromRole out = (RecvMsgFromRole) m.clone();
		out.timestamp = to.owner.uid;
		deliver(to.owner, out);
	}

	/**
	 * Guild chat: to every member's account, the sender's too (the guild chat shows and stores its own
	 * message as it comes back), with the (account, character) pairs it reaches there.
	 */
	private void factionMsg(Conn c, RecvMsgFromFaction m)
	{
		World.Guild g = world.guild(m.gameId, m.factionKey.time);
		if (g == null)
		{
			log(c.label(), "   (no guild " + m.factionKey.time + " in zone " + m.gameId + ")");
			return;
		}
		// The app sends guild messages without their time: the server stamps it (seconds).
		if (m.senderKey.timestamp == 0)
			m.senderKey.timestamp = System.currentTimeMillis() / 1000;
		Map<World.Account, RecvMsgFromFaction> out = new LinkedHashMap<World.Account, RecvMsgFromFaction>();
		for (World.RoleGroup rank : g.ranks)
			for (Long id : rank.roles)
			{
				World.Role r = world.role(g.zone, id);
				if (r == null)
					continue;
				RecvMsgFromFaction f = out.get(r.owner);
				if (f == null)
				{
					f = (RecvMsgFromFaction) m.clone();
					f.messages.clear();
					out.put(r.owner, f);
				}
				IdPair to = new IdPair();
				to.first = r.owner.uid;
				to.second = r.id;
				f.messages.add(to);
			}
		for (Map.Entry<World.Account, RecvMsgFromFaction> e : out.entrySet())
			deliver(e.getKey(), e.getValue());
	}

	/** As the app reads it (SearchItem.toSearch): sex the picture id, signData the own picture, status the gender, level the age, flag online. */
	private UserSearchItem searchItem(World.Account x)
	{
		UserSearchItem i = new UserSearchItem();
		i.userId = x.uid;
		i.nameData = text(x.nickname);
		i.sex = x.picid;
		i.signData = text("");
		i.status = x.sex;
		i.level = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - x.birthyear;
		i.flag = (byte) (online.containsKey(x.uid) ? 1 : 0);
		return i;
	}

	/** By account id, or by a keyword in the nickname or account name. */
	private void searchUser(Conn c, SearchUserReq s)
	{
		String keyword = s.keyword.n().length == 0 ? null : string(s.keyword, "UTF-16LE");
		SearchUserRep r = new SearchUserRep();
		r.requestId = c.account.uid;
		for (World.Account x : world.accounts.values())
		{
			if (x == c.account)
				continue;
			if (s.accountId != 0 && x.uid != s.accountId)
				continue;
			if (keyword != null && !x.nickname.contains(keyword) && !x.name.contains(keyword))
				continue;
			r.users.add(searchItem(x));
		}
		r.total = r.users.size();
		send(c, r);
	}

	/** Accounts that are not yet friends and have a character in the zone of the given one. */
	private void recommend(Conn c, RecommendUserReq q)
	{
		int zone = q.criteria.index;
		RecommendUserResp r = new RecommendUserResp();
		r.userId = q.userId;
		r.resultCode = q.count;
		for (World.Account x : world.accounts.values())
		{
			if (x == c.account || c.account.friends.containsKey(x.uid))
				continue;
			for (World.Role role : x.roles)
			{
				if (role.zone != zone || (q.pageNo > 0 && r.accounts.size() >= q.pageNo))
					continue;
				RadioRoomInfo i = new RadioRoomInfo();
				i.roomId = x.uid;
				i.owner = new LongIntPair(role.id, role.zone);
				Integer game = world.zoneGames.get(role.zone);
				i.mode = game == null ? 0 : game;
				i.flag = x.picid;
				i.name = text(x.nickname);
				i.desc = text("");
				i.icon = text(role.name);
				r.accounts.add(i);
				break;
			}
		}
		send(c, r);
	}

	/** A position as the app sends it: x the account, y and z latitude and longitude in 1/3600 degrees. */
	private void position(World.Account a, Position p)
	{
		a.lat = p.y / 3600.0;
		a.lon = p.z / 3600.0;
	}

	/** Great-circle distance in metres. */
	static double distance(double lat1, double lon1, double lat2, double lon2)
	{
		double r1 = Math.toRadians(lat1), r2 = Math.toRadians(lat2);
		double a = Math.pow(Math.sin((r1 - r2) / 2), 2) + Math.cos(r1) * Math.cos(r2) * Math.pow(Math.sin(Math.toRadians(lon1 - lon2) / 2), 2);
		return 2 * Math.asin(Math.sqrt(a)) * 6378137;
	}

	/** Nearby accounts within 50 km, nearest first; index filters gender: 1 women (sex 1), 2 men (sex 0), else all. */
	private void nearby(Conn c, final MobileClosedFriendsReq q)
	{
		position(c.account, q.position);
		final World.Account me = c.account;
		List<World.Account> found = new ArrayList<World.Account>();
		for (World.Account x : world.accounts.values())
		{
			if (x == me || x.lat == null)
				continue;
			if ((q.index == 1 && x.sex != 1) || (q.index == 2 && x.sex != 0))
				continue;
			if (distance(me.lat, me.lon, x.lat, x.lon) <= 50000)
				found.add(x);
		}
		Collections.sort(found, new Comparator<World.Account>()
		{
			public int compare(World.Account a, World.Account b)
			{
				return Double.compare(distance(me.lat, me.lon, a.lat, a.lon), distance(me.lat, me.lon, b.lat, b.lon));
			}
		});
		MobileClosedFriendsResp r = new MobileClosedFriendsResp();
		r.position = new Position(q.position);
		r.index = q.index;
		r.timestamp = q.timestamp;
		for (World.Account x : found)
		{
			Position p = new Position();
			p.x = x.uid;
			p.y = Math.round(x.lat * 3600);
			p.z = Math.round(x.lon * 3600);
			r.positions.add(p);
		}
		send(c, r);
	}

	/** The account's characters in a zone (page carries the zone id, and result answers it). */
	private void roleList(Conn c, GDQueryRoleList q)
	{
		GDRecvRoleList r = new GDRecvRoleList();
		r.accountId = c.account.uid;
		r.result = q.page;
		for (World.Role role : c.account.roles)
		{
			if (role.zone != q.page)
				continue;
			ChannelState s = new ChannelState();
			s.header = roleInfo(role);
			s.body.flag = roleStatusOf(role);
			r.roles.add(s);
		}
		send(c, r);
	}

	/** (Un)subscribes a character: serverId the role, level the zone, genderFlag 0 to subscribe. */
	private void subscribe(Conn c, GDQueryRoleInfo q)
	{
		World.Role role = world.role(q.level, q.serverId);
		GDQueryRoleInfo r = (GDQueryRoleInfo) q.clone();
		if (role == null || role.owner != c.account)
		{
			r.classFlag = 1;
			send(c, r);
			return;
		}
		role.active = (byte) (q.genderFlag == 0 ? 0 : 1);
		r.classFlag = 0;
		send(c, r);
		if (role.active == 0)
			sendRole(c, role);
	}

	private void picToken(Conn c, PicTokenReq q)
	{
		PicTokenResp r = new PicTokenResp();
		r.code = 0;
		r.flag = q.type;
		r.token = oct(bytes(hex(randomBytes(16)), "utf-8"));
		send(c, r);
	}

	/** A token for the file link, valid for the account that asked. */
	private void fileToken(Conn c, FileTokenReq q)
	{
		byte[] token = randomBytes(16);
		fileTokens.put(hex(token), c.account.uid);
		FileTokenResp r = new FileTokenResp();
		r.code = 0;
		r.flags = q.flags;
		r.status = q.flags;
		r.stamp = q.stamp;
		r.expire = q.expire;
		r.payload = oct(token);
		r.sequence = System.currentTimeMillis();
		r.tokenType = q.kind;
		send(c, r);
	}

	/** The uid a file request's token was given to, if it is the one the request names. */
	private boolean tokenValid(com.goldhuman.Common.b_2 token, long uid)
	{
		Long owner = fileTokens.get(hex(token.n()));
		return owner != null && owner == uid;
	}

	/**
	 * Stores the file (fileName carries its bytes) under its md5, answered as hex text in UTF-16LE (the app
	 * writes it into the voice message as text); result 1 stored, 0 failed, 2 bad token.
	 */
	private void pushFile(Conn c, PushFile p)
	{
		PushFileResp r = new PushFileResp();
		r.flag = p.type;
		r.status = p.index;
		r.offset = p.offset;
		if (!tokenValid(p.md5, p.offset))
		{
			r.result = 2;
			send(c, r);
			return;
		}
		byte[] data = p.fileName.n();
		try
		{
			byte[] key = md5(data);
			store.put(hex(key), data);
			r.result = 1;
			r.size = data.length;
			r.data = text(hex(key));
			// A recording's header (AudioFileWriter) holds frame length (ms) at 5 and frame count at 6:
			// count answers its length in ms, as the chat rows show it.
			if (data.length >= 64)
				r.count = data[5] * ((data[6] & 0xff) | (data[7] & 0xff) << 8);
		}
		catch (Exception e)
		{
			r.result = 0;
		}
		send(c, r);
	}

	/** Returns the file whose md5 (hex text in UTF-16LE, as pushFile answered it) fileName carries; result 1 found, 0 not found, 2 bad token. */
	private void pullFile(Conn c, PullFile p)
	{
		PullFileResp r = new PullFileResp();
		r.flag = p.type;
		r.checksum = p.index;
		r.md5 = oct(p.fileName.n());
		r.fileName = oct(p.fileName.n());
		if (!tokenValid(p.md5, p.offset))
		{
			r.result = 2;
			send(c, r);
			return;
		}
		byte[] data = store.get(string(p.fileName, "UTF-16LE"));
		if (data == null)
		{
			r.result = 0;
		}
		else
		{
			r.result = 1;
			r.fileSize = data.length;
			r.data = oct(data);
		}
		send(c, r);
	}
}
