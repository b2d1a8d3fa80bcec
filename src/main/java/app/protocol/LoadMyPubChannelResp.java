/*
 * Defines a b_2 subclass holding a profile pair, a name, a zone id, a channel pair and two
 * ChannelInfo lists. register() passes a fresh instance to b_2.a with 7717 and with the class
 * name. a(stream) hands the scalar fields to the stream, then each list as a count followed by its
 * elements, and b(stream) takes the same layout back in the same order. a(client, context)
 * forwards to LoadMyPubChannelRespHandler.handle, and the copy constructor, equals, hashCode and
 * toString cover all six fields.
 */
package app.protocol;

import com.goldhuman.a.b.b_2;

import java.util.ArrayList;
import java.util.Iterator;

public class LoadMyPubChannelResp extends b_2
{
	public IntLongPair profile;
	public com.goldhuman.Common.b_2 name;
	public int zoneId;
	public IntPair pubChannel;
	public ArrayList<ChannelInfo> channels;
	public ArrayList<ChannelInfo> recentChannels;
	public LoadMyPubChannelResp()
	{
		super(7717, 65535, 101);
		this.profile = new IntLongPair();
		this.name = new com.goldhuman.Common.b_2();
		this.zoneId = 0;
		this.pubChannel = new IntPair();
		this.channels = new ArrayList<ChannelInfo>();
		this.recentChannels = new ArrayList<ChannelInfo>();
	}
	/**
	 * Builds fresh lists and passes each element through ChannelInfo's copy constructor, so the
	 * copy never shares a list object with the source; clone() relies on this constructor.
	 */
	public LoadMyPubChannelResp(LoadMyPubChannelResp paramLoadMyPubChannelResp) {
		super(7717, 65535, 101);
		this.profile = new IntLongPair(paramLoadMyPubChannelResp.profile);
		this.name = new com.goldhuman.Common.b_2(paramLoadMyPubChannelResp.name);
		this.zoneId = paramLoadMyPubChannelResp.zoneId;
		this.pubChannel = new IntPair(paramLoadMyPubChannelResp.pubChannel);
		this.channels = new ArrayList<ChannelInfo>();
		Iterator<ChannelInfo> localObject2 = paramLoadMyPubChannelResp.channels.iterator();
		while(localObject2.hasNext()) {
			ChannelInfo localChannelInfo1 = (ChannelInfo)localObject2.next();
			this.channels.add(new ChannelInfo(localChannelInfo1));
		}
		this.recentChannels = new ArrayList<ChannelInfo>();
		Iterator<ChannelInfo> localObject3 = paramLoadMyPubChannelResp.recentChannels.iterator();
		while(localObject3.hasNext()) {
			ChannelInfo localChannelInfo2 = (ChannelInfo)localObject3.next();
			this.recentChannels.add(new ChannelInfo(localChannelInfo2));
		}
	}
	public static void register() {
		LoadMyPubChannelResp localLoadMyPubChannelResp = new LoadMyPubChannelResp();
		b_2.a(7717, localLoadMyPubChannelResp);
		b_2.a("LoadMyPubChannelResp", localLoadMyPubChannelResp);
	}
	@Override
	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c paramOctetsStream) {
		paramOctetsStream.a(this.profile);
		paramOctetsStream.a(this.name);
		paramOctetsStream.a(this.zoneId);
		paramOctetsStream.a(this.pubChannel);
		// Each list is preceded by its size, and b() uses that number as its loop count, so the
		// count and its elements must stay adjacent and in this order.
		paramOctetsStream.b(this.channels.size());
		Iterator<ChannelInfo> localObject1 = this.channels.iterator();
		while(localObject1.hasNext()) {
			ChannelInfo localChannelInfo1 = (ChannelInfo)localObject1.next();
			paramOctetsStream.a(localChannelInfo1);
		}
		paramOctetsStream.b(this.recentChannels.size());
		Iterator<ChannelInfo> localObject2 = this.recentChannels.iterator();
		while(localObject2.hasNext()) {
			ChannelInfo localChannelInfo2 = (ChannelInfo)localObject2.next();
			paramOctetsStream.a(localChannelInfo2);
		}
		return paramOctetsStream;
	}
	@Override
	public void a(com.goldhuman.a.b.a_2 paramAppServiceClient, com.goldhuman.a.b.d paramContext) {
		LoadMyPubChannelRespHandler.handle(this, paramAppServiceClient, paramContext);
	}
	@Override
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c paramOctetsStream) throws com.goldhuman.Common.b.b_2 {
		// profile and pubChannel keep their objects and are filled by their own b(stream), while
		// name is replaced by the object the stream returns.
		this.profile.b(paramOctetsStream);
		this.name = paramOctetsStream.j();
		this.zoneId = paramOctetsStream.g();
		this.pubChannel.b(paramOctetsStream);
		// The loop runs while the count is above zero, so a count of 0 or a negative count adds no
		// channels. New entries are appended to whatever channels already holds, because the list
		// is not cleared first.
		int i = paramOctetsStream.i();
		while (i > 0) {
			ChannelInfo localChannelInfo1 = new ChannelInfo();
			localChannelInfo1.b(paramOctetsStream);
			this.channels.add(localChannelInfo1);
			i--;
		}
		// The same rule holds for recentChannels: counts of 2 and 1 give channels two new entries
		// and recentChannels one.
		int j = paramOctetsStream.i();
		while (j > 0) {
			ChannelInfo localChannelInfo2 = new ChannelInfo();
			localChannelInfo2.b(paramOctetsStream);
			this.recentChannels.add(localChannelInfo2);
			j--;
		}
		return paramOctetsStream;
	}
	@Override
	public Object clone() {
		return new LoadMyPubChannelResp(this);
	}
	@Override
	public boolean equals(Object paramObject) {
		boolean bool = true;
		if (paramObject == this)
			return true;
		// channels and recentChannels are compared with ArrayList.equals, so the same elements in
		// a different order make the objects unequal.
		if ((paramObject instanceof LoadMyPubChannelResp)) {
			LoadMyPubChannelResp localLoadMyPubChannelResp = (LoadMyPubChannelResp)paramObject;
			if (!this.profile.equals(localLoadMyPubChannelResp.profile))
				bool = false;
			else if (!this.name.equals(localLoadMyPubChannelResp.name))
				bool = false;
			else if (this.zoneId != localLoadMyPubChannelResp.zoneId)
				bool = false;
			else if (!this.pubChannel.equals(localLoadMyPubChannelResp.pubChannel))
				bool = false;
			else if (!this.channels.equals(localLoadMyPubChannelResp.channels))
				bool = false;
			else if (!this.recentChannels.equals(localLoadMyPubChannelResp.recentChannels))
				bool = false;
		}
		else {
			bool = false;
		}
		return bool;
	}
	@Override
	public int hashCode() {
		// This is a plain int sum; overflow wraps around, which still keeps equal objects at equal
		// hashes.
		return this.profile.hashCode() + this.name.hashCode() + this.zoneId + this.pubChannel.hashCode() + this.channels.hashCode() + this.recentChannels.hashCode();
	}
	@Override
	public String toString() {
		StringBuilder localStringBuilder = new StringBuilder();
		localStringBuilder.append("(");
		localStringBuilder.append(this.profile).append(",");
		localStringBuilder.append("B").append(this.name.k()).append(",");
		localStringBuilder.append(this.zoneId).append(",");
		localStringBuilder.append(this.pubChannel).append(",");
		localStringBuilder.append(this.channels).append(",");
		localStringBuilder.append(this.recentChannels).append(",");
		localStringBuilder.append(")");
		return localStringBuilder.toString();
	}
}
