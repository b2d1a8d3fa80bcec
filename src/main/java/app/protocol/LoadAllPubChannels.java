/*
 * Message number 7720 carrying a header pair, an IntPair named pageInfo and a list of ChannelInfo
 * records. a writes the header, pageInfo, the channel count and then each channel. b reads them in
 * that order and appends the decoded channels to the list. The copy constructor rebuilds pageInfo
 * and each channel for clone, and the session callback a forwards to
 * LoadAllPubChannelsHandler.handle.
 */
package app.protocol;

import java.util.ArrayList;

public class LoadAllPubChannels extends com.goldhuman.a.b.b_2 {
	public IntLongPair
	header;
	public IntPair
	pageInfo;
	/**
	 * Raw list that must hold only ChannelInfo, because the copy constructor and a cast its
	 * elements.
	 */
	public ArrayList
	channels;

	public LoadAllPubChannels() {
		super(7720, 165535, 1);
		header = new IntLongPair();
		pageInfo = new IntPair();
		channels = new ArrayList();
	}

	public LoadAllPubChannels(LoadAllPubChannels p) {
		super(7720, 165535, 1);
		header = new IntLongPair(p.header);
		pageInfo = new IntPair(p.pageInfo);
		channels = new ArrayList();
		// Each ChannelInfo goes through its constructor, so the copy's list holds new objects.
		for (ChannelInfo c : (ArrayList<ChannelInfo>) p.channels) {
			channels.add(new ChannelInfo(c));
		}
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os) {
		os.a(header);
		os.a(pageInfo);
		os.b(channels.size());
		for (ChannelInfo c : (ArrayList<ChannelInfo>) channels) {
			os.a(c);
		}
		return os;
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c os) throws com.goldhuman.Common.b.b_2 {
		header.b(os);
		pageInfo.b(os);
		// The value from os.i() sets the loop count; zero leaves channels unchanged.
		for (int i = os.i(); i > 0; i--) {
			ChannelInfo v = new ChannelInfo();
			v.b(os);
			channels.add(v);
		}
		return os;
	}

	public Object clone() {
		return new LoadAllPubChannels(this);
	}

	public void a(com.goldhuman.a.b.a_2 session, com.goldhuman.a.b.d arg) {
		LoadAllPubChannelsHandler.handle(this, session, arg);
	}

	public static void register() {
		LoadAllPubChannels v = new LoadAllPubChannels();

		a(7720, v);
		a("LoadAllPubChannels", v);
	}

	public int hashCode() {
		// Sum of the three hash codes, wrapping on overflow.
		return (0 + header.hashCode() + pageInfo.hashCode() + channels.hashCode());
	}

	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof LoadAllPubChannels == false) {
			return false;
		}
		LoadAllPubChannels p = (LoadAllPubChannels) o;
		boolean flag = true;
		flag = flag && (header.equals(p.header));
		flag = flag && (pageInfo.equals(p.pageInfo));
		flag = flag && (channels.equals(p.channels));
		return flag;
	}

	/**
	 * Output ends with a comma before the closing bracket, for example ,[],) when there are no
	 * channels.
	 */
	public String toString() {
		StringBuilder os = new StringBuilder();
		os.append("(");
		os.append(header).append(",");
		os.append(pageInfo).append(",");
		os.append(channels).append(",");
		os.append(")");
		return os.toString();
	}
}
