/*
 * Defines a b_2 subclass carrying a user id, a zone id, a ChannelSlot, three lists (SeqTime,
 * ItemListMsg and PlayerRoleInfo), a map from long to ChannelEntry and a status byte. register()
 * passes a fresh instance to b_2.a with 7108 and with the class name. a(stream) hands over the
 * scalars and each collection as a count followed by its items, and b(stream) takes that layout
 * back in the same order. a(client, context) forwards to LoadRoleRespHandler.handle, which reads
 * zoneId, roleInfo, friendGroups, blackList and factions. The copy constructor backs clone(), and
 * equals, hashCode and toString cover every field.
 */
package app.protocol;

import com.goldhuman.a.b.b_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

public class LoadRoleResp extends b_2
{
	public long userId;
	public int zoneId;
	public ChannelSlot roleInfo;
	public ArrayList<SeqTime> factions;
	public ArrayList<ItemListMsg> friendGroups;
	public ArrayList<PlayerRoleInfo> blackList;
	public HashMap<Long,ChannelEntry> roleDetails;
	public byte status;

	public LoadRoleResp()
	{
		super(7108, 1048576, 101);
		this.userId = 0L;
		this.zoneId = 0;
		this.roleInfo = new ChannelSlot();
		this.factions = new ArrayList<SeqTime>();
		this.friendGroups = new ArrayList<ItemListMsg>();
		this.blackList = new ArrayList<PlayerRoleInfo>();
		this.roleDetails = new HashMap<Long,ChannelEntry>();
		this.status = 0;
	}

	/**
	 * Each collection is rebuilt as a new ArrayList or HashMap whose elements go through their own
	 * copy constructors. Map keys are immutable Long values, so they are reused as they are.
	 */
	public LoadRoleResp(LoadRoleResp paramLoadRoleResp) {
		super(7108, 1048576, 101);
		this.userId = paramLoadRoleResp.userId;
		this.zoneId = paramLoadRoleResp.zoneId;
		this.roleInfo = new ChannelSlot(paramLoadRoleResp.roleInfo);
		this.factions = new ArrayList<SeqTime>();
		Iterator<SeqTime> localObject2 = paramLoadRoleResp.factions.iterator();
		while(localObject2.hasNext()) {
			SeqTime localSeqTime = (SeqTime)localObject2.next();
			this.factions.add(new SeqTime(localSeqTime));
		}
		this.friendGroups = new ArrayList<ItemListMsg>();
		Iterator<ItemListMsg> localObject3 = paramLoadRoleResp.friendGroups.iterator();
		while(localObject3.hasNext()) {
			ItemListMsg localItemListMsg = (ItemListMsg)localObject3.next();
			this.friendGroups.add(new ItemListMsg(localItemListMsg));
		}
		this.blackList = new ArrayList<PlayerRoleInfo>();
		Iterator<PlayerRoleInfo> localObject4 = paramLoadRoleResp.blackList.iterator();
		while(localObject4.hasNext()) {
			PlayerRoleInfo localPlayerRoleInfo = (PlayerRoleInfo)localObject4.next();
			this.blackList.add(new PlayerRoleInfo(localPlayerRoleInfo));
		}
		this.roleDetails = new HashMap<Long,ChannelEntry>();
		Iterator<Entry<Long, ChannelEntry>> localObject5 = paramLoadRoleResp.roleDetails.entrySet().iterator();
		while(localObject5.hasNext()) {
			Entry<Long, ChannelEntry> localEntry = (Entry<Long, ChannelEntry>)localObject5.next();
			this.roleDetails.put(localEntry.getKey(),new ChannelEntry((ChannelEntry)localEntry.getValue()));
		}
		this.status = paramLoadRoleResp.status;
	}

	public static void register() {
		LoadRoleResp localLoadRoleResp = new LoadRoleResp();
		b_2.a(7108, localLoadRoleResp);
		b_2.a("LoadRoleResp", localLoadRoleResp);
	}

	@Override
	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c paramOctetsStream) {
		paramOctetsStream.a(this.userId);
		paramOctetsStream.a(this.zoneId);
		paramOctetsStream.a(this.roleInfo);
		paramOctetsStream.b(this.factions.size());
		Iterator<SeqTime> localObject2 = this.factions.iterator();
		while(localObject2.hasNext()) {
			SeqTime localSeqTime = localObject2.next();
			paramOctetsStream.a(localSeqTime);
		}
		paramOctetsStream.b(this.friendGroups.size());
		Iterator<ItemListMsg> localObject3 = this.friendGroups.iterator();
		while(localObject3.hasNext()) {
			ItemListMsg localItemListMsg = localObject3.next();
			paramOctetsStream.a(localItemListMsg);
		}
		paramOctetsStream.b(this.blackList.size());
		Iterator<PlayerRoleInfo> localObject4 = this.blackList.iterator();
		while(localObject4.hasNext()) {
			PlayerRoleInfo localPlayerRoleInfo = localObject4.next();
			paramOctetsStream.a(localPlayerRoleInfo);
		}
		// Each map entry goes out as its long key followed by its ChannelEntry. HashMap iteration
		// order is unspecified, so two equal maps may put their entries on the stream in different
		// orders.
		paramOctetsStream.b(this.roleDetails.size());
		Iterator<Entry<Long, ChannelEntry>> localObject5 = this.roleDetails.entrySet().iterator();
		while(localObject5.hasNext()) {
			Entry<Long, ChannelEntry> localEntry = localObject5.next();
			paramOctetsStream.a(localEntry.getKey().longValue());
			paramOctetsStream.a(localEntry.getValue());
		}
		// status comes last, after the map, and b() also takes it last.
		paramOctetsStream.a(this.status);
		return paramOctetsStream;
	}

	@Override
	public void a(com.goldhuman.a.b.a_2 paramAppServiceClient, com.goldhuman.a.b.d paramContext) {
		LoadRoleRespHandler.handle(this, paramAppServiceClient, paramContext);
	}

	@Override
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c paramOctetsStream) throws com.goldhuman.Common.b.b_2 {
		this.userId = paramOctetsStream.h();
		this.zoneId = paramOctetsStream.g();
		// roleInfo keeps its object and is filled by its own b(stream). The lists and the map are
		// added to without being cleared first.
		this.roleInfo.b(paramOctetsStream);
		// Each count drives a loop that runs while the count is above zero, so 0 or a negative
		// count adds nothing. For example, counts of 1, 0 and 2 give one faction, no friend groups
		// and two blacklist entries.
		int i = paramOctetsStream.i();
		while (i > 0) {
			SeqTime localSeqTime = new SeqTime();
			localSeqTime.b(paramOctetsStream);
			this.factions.add(localSeqTime);
			i--;
		}
		int j = paramOctetsStream.i();
		while (j > 0) {
			ItemListMsg localItemListMsg = new ItemListMsg();
			localItemListMsg.b(paramOctetsStream);
			this.friendGroups.add(localItemListMsg);
			j--;
		}
		int k = paramOctetsStream.i();
		while (k > 0) {
			PlayerRoleInfo localPlayerRoleInfo = new PlayerRoleInfo();
			localPlayerRoleInfo.b(paramOctetsStream);
			this.blackList.add(localPlayerRoleInfo);
			k--;
		}
		// A key read a second time replaces the earlier ChannelEntry, so the map can end up
		// smaller than the count: a count of 3 with keys 7, 7 and 9 leaves two entries.
		int m = paramOctetsStream.i();
		while (m > 0) {
			long l = paramOctetsStream.h();
			ChannelEntry localChannelEntry = new ChannelEntry();
			localChannelEntry.b(paramOctetsStream);
			this.roleDetails.put(l, localChannelEntry);
			m--;
		}
		this.status = paramOctetsStream.e();
		return paramOctetsStream;
	}

	@Override
	public Object clone() {
		return new LoadRoleResp(this);
	}

	@Override
	public boolean equals(Object paramObject) {
		boolean bool = true;
		if (paramObject == this)
			return true;
		// HashMap.equals ignores entry order, while the three ArrayList comparisons require the
		// same element order.
		if ((paramObject instanceof LoadRoleResp)) {
			LoadRoleResp localLoadRoleResp = (LoadRoleResp)paramObject;
			if (this.userId != localLoadRoleResp.userId)
				bool = false;
			else if (this.zoneId != localLoadRoleResp.zoneId)
				bool = false;
			else if (!this.roleInfo.equals(localLoadRoleResp.roleInfo))
				bool = false;
			else if (!this.factions.equals(localLoadRoleResp.factions))
				bool = false;
			else if (!this.friendGroups.equals(localLoadRoleResp.friendGroups))
				bool = false;
			else if (!this.blackList.equals(localLoadRoleResp.blackList))
				bool = false;
			else if (!this.roleDetails.equals(localLoadRoleResp.roleDetails))
				bool = false;
			else if (this.status != localLoadRoleResp.status)
				bool = false;
		}
		else {
			bool = false;
		}
		return bool;
	}

	@Override
	public int hashCode() {
		// userId is cast to int, which keeps its low 32 bits, so 4294967301L (2^32 + 5)
		// contributes 5. status is a signed byte, so a status of -1 subtracts one from the sum.
		return (int)this.userId + this.zoneId + this.roleInfo.hashCode() + this.factions.hashCode() + this.friendGroups.hashCode() + this.blackList.hashCode() + this.roleDetails.hashCode() + this.status;
	}

	@Override
	public String toString() {
		StringBuilder localStringBuilder = new StringBuilder();
		localStringBuilder.append("(");
		localStringBuilder.append(this.userId).append(",");
		localStringBuilder.append(this.zoneId).append(",");
		localStringBuilder.append(this.roleInfo).append(",");
		localStringBuilder.append(this.factions).append(",");
		localStringBuilder.append(this.friendGroups).append(",");
		localStringBuilder.append(this.blackList).append(",");
		localStringBuilder.append(this.roleDetails).append(",");
		// Every field, the last included, is followed by a comma, so a status of 0 makes the text
		// end "...,0,)".
		localStringBuilder.append(this.status).append(",");
		localStringBuilder.append(")");
		return localStringBuilder.toString();
	}
}
