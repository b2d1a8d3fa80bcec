// Stand-in for the game/voice server the app talks to, which is not part of the project: its world.
package server;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The world of the stand-in server, read from its data file (stubs/server/world.xml): accounts with
 * their profile, friend groups, friends, positions, security card and game characters, and the
 * guilds. What clients change (profiles, friends, blacklist, presence, positions, subscribed
 * characters) is kept here in memory while the server runs. Callers lock the World while they read
 * or change it.
 */
public class World
{
	public static class Account
	{
		public long uid;
		public String name;
		public String password;
		public String nickname;
		public String signature;
		public int birthyear;
		public byte birthmonth;
		public byte birthday;
		public byte sex;
		public int province;
		public int city;
		public int county;
		public byte picid;
		public int level, exp, green;
		/** group id → name; 0 (my friends) and -1 (blacklist) are the app's own */
		public final Map<Integer, String> groups = new LinkedHashMap<Integer, String>();
		/** friend uid → the groups this account put the friend in (-1: blacklisted) */
		public final Map<Long, List<Integer>> friends = new LinkedHashMap<Long, List<Integer>>();
		/** latitude and longitude in degrees, null while unknown */
		public Double lat, lon;
		/** security card: card[row 0..7][column 0..9], null without a card */
		public int[][] card;
		public final List<Role> roles = new ArrayList<Role>();
		/** presence sent by the account's client (SendLogonStatus); 1 while offline */
		public int presence = 1;
		/** when the account last logged in (ms), 0 if never */
		public long logintime;
	}

	public static class Role
	{
		public Account owner;
		public int zone;
		public long id;
		public String name;
		public byte gender;
		public int level;
		public int occupation;
		public int race;
		/** 0: subscribed by its account, 1: not */
		public byte active;
		public final List<RoleGroup> friendGroups = new ArrayList<RoleGroup>();
		public final List<Long> black = new ArrayList<Long>();
	}

	/** A game friend group of a role, or a rank of a guild. */
	public static class RoleGroup
	{
		public int id;
		public String name;
		public final List<Long> roles = new ArrayList<Long>();
	}

	public static class Guild
	{
		public int zone;
		public long id;
		public int type;
		public String name;
		public String announcement;
		public String ext;
		public final List<RoleGroup> ranks = new ArrayList<RoleGroup>();
	}

	public final Map<Long, Account> accounts = new LinkedHashMap<Long, Account>();
	/** zone id → game id, from the game region file (game_region.xml) */
	public final Map<Integer, Integer> zoneGames = new LinkedHashMap<Integer, Integer>();
	public final List<Guild> guilds = new ArrayList<Guild>();
	public String updateVersionName;
	public int updateVersionCode;
	public File updateFile;

	public static World load(File file) throws Exception
	{
		World world = new World();
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		for (Element ue : children(root, "update"))
		{
			world.updateVersionName = ue.getAttribute("versionname");
			world.updateVersionCode = Integer.parseInt(ue.getAttribute("versioncode"));
			world.updateFile = new File(ue.getAttribute("file"));
		}
		for (Element ae : children(root, "account"))
		{
			Account a = new Account();
			a.uid = Long.parseLong(ae.getAttribute("uid"));
			a.name = ae.getAttribute("name");
			a.password = ae.getAttribute("password");
			a.nickname = ae.getAttribute("nickname");
			a.signature = ae.getAttribute("signature");
			String[] birthday = ae.getAttribute("birthday").split("-");
			a.birthyear = Integer.parseInt(birthday[0]);
			a.birthmonth = Byte.parseByte(birthday[1]);
			a.birthday = Byte.parseByte(birthday[2]);
			a.sex = Byte.parseByte(ae.getAttribute("gender"));
			a.province = Integer.parseInt(ae.getAttribute("province"));
			a.city = Integer.parseInt(ae.getAttribute("city"));
			a.county = Integer.parseInt(ae.getAttribute("county"));
			a.picid = Byte.parseByte(ae.getAttribute("picid"));
			a.level = Integer.parseInt(ae.getAttribute("level"));
			a.exp = Integer.parseInt(ae.getAttribute("exp"));
			a.green = Integer.parseInt(ae.getAttribute("green"));
			for (Element ge : children(ae, "group"))
				a.groups.put(Integer.parseInt(ge.getAttribute("id")), ge.getAttribute("name"));
			for (Element fe : children(ae, "friend"))
			{
				List<Integer> groups = new ArrayList<Integer>();
				groups.add(Integer.parseInt(fe.getAttribute("group")));
				a.friends.put(Long.parseLong(fe.getAttribute("uid")), groups);
			}
			for (Element pe : children(ae, "position"))
			{
				a.lat = Double.parseDouble(pe.getAttribute("lat"));
				a.lon = Double.parseDouble(pe.getAttribute("lon"));
			}
			for (Element ce : children(ae, "card"))
			{
				String[] numbers = ce.getTextContent().trim().split("\\s+");
				a.card = new int[8][10];
				for (int i = 0; i < 80; i++)
					a.card[i / 10][i % 10] = Integer.parseInt(numbers[i]);
			}
			for (Element re : children(ae, "role"))
			{
				Role r = new Role();
				r.owner = a;
				r.zone = Integer.parseInt(re.getAttribute("zone"));
				r.id = Long.parseLong(re.getAttribute("id"));
				r.name = re.getAttribute("name");
				r.gender = Byte.parseByte(re.getAttribute("gender"));
				r.level = Integer.parseInt(re.getAttribute("level"));
				r.occupation = Integer.parseInt(re.getAttribute("occupation"));
				r.race = Integer.parseInt(re.getAttribute("race"));
				r.active = (byte) ("false".equals(re.getAttribute("active")) ? 1 : 0);
				for (Element fe : children(re, "friends"))
					r.friendGroups.add(group(fe, "group"));
				for (Element be : children(re, "black"))
					r.black.addAll(group(be, null).roles);
				a.roles.add(r);
			}
			world.accounts.put(a.uid, a);
		}
		for (Element ge : children(root, "guild"))
		{
			Guild g = new Guild();
			g.zone = Integer.parseInt(ge.getAttribute("zone"));
			g.id = Long.parseLong(ge.getAttribute("id"));
			g.type = Integer.parseInt(ge.getAttribute("type"));
			g.name = ge.getAttribute("name");
			g.announcement = ge.getAttribute("announcement");
			g.ext = ge.getAttribute("ext");
			for (Element re : children(ge, "rank"))
				g.ranks.add(group(re, "id"));
			world.guilds.add(g);
		}
		return world;
	}

	/** Reads which game each zone belongs to: &lt;gameregion&gt;&lt;game id&gt;&lt;region&gt;&lt;zone id/&gt;. */
	public void loadZones(File gameRegion) throws Exception
	{
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(gameRegion).getDocumentElement();
		for (Element ge : children(root, "game"))
			for (Element re : children(ge, "region"))
				for (Element ze : children(re, "zone"))
					zoneGames.put(Integer.parseInt(ze.getAttribute("id")), Integer.parseInt(ge.getAttribute("id")));
	}

	private static RoleGroup group(Element e, String idAttr)
	{
		RoleGroup g = new RoleGroup();
		if (idAttr != null)
			g.id = Integer.parseInt(e.getAttribute(idAttr));
		g.name = e.getAttribute("name");
		String roles = e.getAttribute("roles").trim();
		if (roles.length() > 0)
			for (String id : roles.split("\\s+"))
				g.roles.add(Long.parseLong(id));
		return g;
	}

	private static List<Element> children(Element parent, String name)
	{
		List<Element> list = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && name.equals(n.getNodeName()))
				list.add((Element) n);
		return list;
	}

	public Account account(long uid)
	{
		return accounts.get(uid);
	}

	/** The account whose login name is name, or null. */
	public Account account(String name)
	{
		for (Account a : accounts.values())
			if (a.name.equals(name))
				return a;
		return null;
	}

	/** The game character of that zone with that role id, or null. */
	public Role role(int zone, long id)
	{
		for (Account a : accounts.values())
			for (Role r : a.roles)
				if (r.zone == zone && r.id == id)
					return r;
		return null;
	}

	/** The guilds in which the role holds a rank. */
	public List<Guild> guildsOf(Role role)
	{
		List<Guild> list = new ArrayList<Guild>();
		for (Guild g : guilds)
			if (g.zone == role.zone && rankOf(g, role.id) != null)
				list.add(g);
		return list;
	}

	public RoleGroup rankOf(Guild guild, long roleid)
	{
		for (RoleGroup rank : guild.ranks)
			if (rank.roles.contains(roleid))
				return rank;
		return null;
	}

	public Guild guild(int zone, long id)
	{
		for (Guild g : guilds)
			if (g.zone == zone && g.id == id)
				return g;
		return null;
	}
}
