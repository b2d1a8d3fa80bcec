/*
 * Message carrying only a list of long buddy ids, passed to the stream as a count followed by each
 * id. b appends one Long per decoded value. register() passes a prototype under 2123 and its name,
 * and dispatch goes to QueryBuddyBaseInfoHandler.handle. equals and hashCode defer to the list's
 * own.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.Iterator;

public class QueryBuddyBaseInfo extends com.goldhuman.a.b.b_2
{
  public ArrayList buddyIds;

  public QueryBuddyBaseInfo()
  {
    super(2123, 65535, 101);
    buddyIds = new ArrayList();
  }

  public QueryBuddyBaseInfo(QueryBuddyBaseInfo paramQueryBuddyBaseInfo)
  {
    super(2123, 65535, 101);
    buddyIds = new ArrayList();
    // The copy owns a separate list holding the same immutable Long elements.
    buddyIds.addAll(paramQueryBuddyBaseInfo.buddyIds);
  }

  public Object clone()
  {
    return new QueryBuddyBaseInfo(this);
  }

  public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
  {
    QueryBuddyBaseInfoHandler.handle(this, manager, session);
  }

  public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c stream)
  {
    // A null element or one that is not a Long fails when it is unboxed below.
    stream.b(buddyIds.size());
    for (Iterator localIterator = buddyIds.iterator(); localIterator.hasNext();) {
      long l = ((Long)localIterator.next()).longValue();
      stream.a(l);
    }

    return stream;
  }

  public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c stream)
    throws com.goldhuman.Common.b.b_2
  {
    // A count of zero or less adds nothing; decoded ids are appended after any ids the list
    // already holds.
    for (int i = stream.i(); i > 0; --i) {
      long l = stream.h();
      buddyIds.add(Long.valueOf(l));
    }

    return stream;
  }

  public static void register()
  {
    QueryBuddyBaseInfo localQueryBuddyBaseInfo = new QueryBuddyBaseInfo();
    a(2123, localQueryBuddyBaseInfo);
    a("QueryBuddyBaseInfo", localQueryBuddyBaseInfo);
  }

  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("(");
    localStringBuilder.append(buddyIds).append(",");
    localStringBuilder.append(")");
    return localStringBuilder.toString();
  }

  public boolean equals(Object paramObject)
  {
    boolean bool = true;
    if (paramObject != this) {
      if ((paramObject instanceof QueryBuddyBaseInfo)) {
        QueryBuddyBaseInfo localQueryBuddyBaseInfo = (QueryBuddyBaseInfo)paramObject;
        if (!buddyIds.equals(localQueryBuddyBaseInfo.buddyIds))
          bool = false;
      } else {
        bool = false;
      }
    }
    return bool;
  }

  public int hashCode()
  {
    // ArrayList.hashCode depends on element order, as ArrayList.equals does.
    return 0 + buddyIds.hashCode();
  }
}
