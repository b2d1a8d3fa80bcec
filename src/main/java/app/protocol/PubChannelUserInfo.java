/*
 * Message carrying three nested records, a list of long user ids and a byte state. The stream
 * methods handle the fields in one fixed order, with the list sent as a count followed by each id.
 * The copy constructor gives each copy its own nested objects and its own list. register() passes
 * a prototype under 7742 and a name string. Dispatch through a(manager, session) goes to
 * PubChannelUserInfoHandler.handle.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.Iterator;

public class PubChannelUserInfo extends com.goldhuman.a.b.b_2
{
  public IntPair baseInfo;
  public TimedValue friendInfo;
  public IntLongPair channelInfo;
  public ArrayList userIds;
  public byte state;

  public PubChannelUserInfo()
  {
    super(7742, 160000, 1);

    baseInfo = new IntPair();
    friendInfo = new TimedValue();
    channelInfo = new IntLongPair();
    userIds = new ArrayList();
    state = 0;
  }

  public PubChannelUserInfo(PubChannelUserInfo paramPubChannelUserInfo)
  {
    super(7742, 160000, 1);

    baseInfo = new IntPair(paramPubChannelUserInfo.baseInfo);
    friendInfo = new TimedValue(paramPubChannelUserInfo.friendInfo);
    channelInfo = new IntLongPair(paramPubChannelUserInfo.channelInfo);
    userIds = new ArrayList();
    // The copy gets its own ArrayList, so adding ids to one instance leaves the other unchanged;
    // the Long elements are shared but immutable.
    userIds.addAll(paramPubChannelUserInfo.userIds);
    state = paramPubChannelUserInfo.state;
  }

  public Object clone()
  {
    return new PubChannelUserInfo(this);
  }

  public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
  {
    PubChannelUserInfoHandler.handle(this, manager, session);
  }

  public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c stream)
  {
    stream.a(baseInfo);
    stream.a(friendInfo);
    stream.a(channelInfo);

    // The size goes first so the ids can be counted back; an element that is not a Long throws
    // ClassCastException, and a null one throws NullPointerException on unboxing.
    stream.b(userIds.size());
    for (Iterator localIterator = userIds.iterator(); localIterator.hasNext();) {
      long l = ((Long)localIterator.next()).longValue();
      stream.a(l);
    }

    stream.a(state);
    return stream;
  }

  public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c stream)
    throws com.goldhuman.Common.b.b_2
  {
    // The nested objects are filled in place, in the same order as the encoding side; the objects
    // themselves are not replaced.
    baseInfo.b(stream);
    friendInfo.b(stream);
    channelInfo.b(stream);
    // Ids are appended to whatever userIds already holds, because the list is not cleared here; a
    // count of zero or less adds nothing.
    for (int i = stream.i(); i > 0; --i) {
      long l = stream.h();
      userIds.add(Long.valueOf(l));
    }

    state = stream.e();
    return stream;
  }

  public static void register()
  {
    PubChannelUserInfo localPubChannelUserInfo = new PubChannelUserInfo();
    // 7742 matches the first value passed to the super constructor.
    a(7742, localPubChannelUserInfo);
    a("PubChannelUserInfos", localPubChannelUserInfo);
  }

  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("(");
    localStringBuilder.append(baseInfo).append(",");
    localStringBuilder.append(friendInfo).append(",");
    localStringBuilder.append(channelInfo).append(",");
    localStringBuilder.append(userIds).append(",");
    localStringBuilder.append(state).append(",");
    localStringBuilder.append(")");
    return localStringBuilder.toString();
  }

  public boolean equals(Object paramObject)
  {
    boolean bool = true;
    if (paramObject != this) {
      if ((paramObject instanceof PubChannelUserInfo)) {
        PubChannelUserInfo localPubChannelUserInfo = (PubChannelUserInfo)paramObject;
        if (!baseInfo.equals(localPubChannelUserInfo.baseInfo))
          bool = false;
        else if (!friendInfo.equals(localPubChannelUserInfo.friendInfo))
          bool = false;
        else if (!channelInfo.equals(localPubChannelUserInfo.channelInfo))
          bool = false;
        else if (!userIds.equals(localPubChannelUserInfo.userIds))
          bool = false;
        else if (state != localPubChannelUserInfo.state)
          bool = false;
      } else {
        bool = false;
      }
    }
    return bool;
  }

  public int hashCode()
  {
    // state is a byte widened with its sign, so a state of -1 adds -1 to the sum.
    return 0 + baseInfo.hashCode() + friendInfo.hashCode() + channelInfo.hashCode() + userIds.hashCode() + state;
  }
}
