/*
 * Message type 2111 made only of fixed fields: groupId and targetUid (long), groupType and order
 * (int), action (byte) and a groupData value of type com.goldhuman.Common.b_2. a(stream) hands
 * them to the stream in declaration order, and b(stream) assigns them back in that order,
 * replacing groupData with the object the stream returns. a(manager, session) forwards to
 * UpdateCustomGroupHandler.handle, and clone builds a new instance through the copy constructor.
 */
package app.protocol;

public class UpdateCustomGroup extends com.goldhuman.a.b.b_2
{
	public static final int PROTOCOL_TYPE = 2111;

	// Registers a prototype instance by type id and by name
	public static void register()
	{
		UpdateCustomGroup p = new UpdateCustomGroup();
		a(PROTOCOL_TYPE, p);
		a("UpdateCustomGroup", p);
	}

	public UpdateCustomGroup()
	{
		super(PROTOCOL_TYPE, 65535, 101);
		groupId = 0L;
		targetUid = 0L;
		groupType = 0;
		groupData = new com.goldhuman.Common.b_2();
		action = 0;
		order = 0;
	}

	public UpdateCustomGroup(UpdateCustomGroup other)
	{
		super(PROTOCOL_TYPE, 65535, 101);
		groupId = other.groupId;
		targetUid = other.targetUid;
		groupType = other.groupType;
		// groupData is rebuilt through the b_2 constructor that takes the source's value; every
		// other field is a primitive and is copied directly.
		groupData = new com.goldhuman.Common.b_2(other.groupData);
		action = other.action;
		order = other.order;
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c stream)
	{
		stream.a(groupId);
		stream.a(targetUid);
		stream.a(groupType);
		stream.a(groupData);
		stream.a(action);
		stream.a(order);
		return stream;
	}

	public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
	{
		UpdateCustomGroupHandler.handle(this, manager, session);
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c stream) throws com.goldhuman.Common.b.b_2
	{
		groupId = stream.h();
		targetUid = stream.h();
		groupType = stream.g();
		// groupData is replaced rather than filled in place, so the previous object is not
		// modified by this step.
		groupData = stream.j();
		action = stream.e();
		order = stream.g();
		return stream;
	}

	public Object clone()
	{
		return new UpdateCustomGroup(this);
	}

	public boolean equals(Object obj)
	{
		boolean flag = false;
		if (obj == this)
			flag = true;
		else
		if (!(obj instanceof UpdateCustomGroup)) {
			flag = false;
		} else {
			UpdateCustomGroup other = (UpdateCustomGroup)obj;
			if (groupId != other.groupId) {
				flag = false;
			} else if (targetUid != other.targetUid) {
				flag = false;
			} else if (groupType != other.groupType) {
				flag = false;
			} else if (!groupData.equals(other.groupData)) {
				flag = false;
			} else if (action != other.action) {
				flag = false;
			} else if (order != other.order) {
				flag = false;
			} else {
				flag = true;
			}
		}
		return flag;
	}

	public int hashCode()
	{
		int i = 0;
		// Both longs lose their upper 32 bits here: a groupId of 4294967297 counts as 1.
		i += (int)groupId;
		i += (int)targetUid;
		i += groupType;
		i += groupData.hashCode();
		// action is a signed byte, so a value of -2 subtracts 2 from the sum.
		i += action;
		i += order;
		return i;
	}

	public String toString()
	{
		StringBuilder stringbuilder = new StringBuilder();
		stringbuilder.append("(");
		stringbuilder.append(groupId).append(",");
		stringbuilder.append(targetUid).append(",");
		stringbuilder.append(groupType).append(",");
		// groupData appears as "B" followed by its k() result, and each value, the last included,
		// is followed by a comma before the closing bracket.
		stringbuilder.append("B").append(groupData.k()).append(",");
		stringbuilder.append(action).append(",");
		stringbuilder.append(order).append(",");
		stringbuilder.append(")");
		return stringbuilder.toString();
	}

	public long groupId;
	public long targetUid;
	public int groupType;
	public com.goldhuman.Common.b_2 groupData;
	public byte action;
	public int order;
}
