/*
 * Message made of two nested pairs, a timed value and a one-byte reason. The stream methods handle
 * baseInfo, userInfo, channelInfo and reason in that order. Nested objects are filled in place on
 * decoding and rebuilt from the source in the copy constructor. register() passes a prototype
 * under 7713 and its name. Dispatch goes to PublicChannelFailureHandler.handle.
 */
package app.protocol;

public class PublicChannelFailure extends com.goldhuman.a.b.b_2
{
  public IntPair baseInfo;
  public IntLongPair userInfo;
  public TimedValue channelInfo;
  public byte reason;

  public PublicChannelFailure()
  {
    // The same three constants appear in both constructors; 7713 is also the number used in
    // register().
    super(7713, 1024, 1);
    baseInfo = new IntPair();
    userInfo = new IntLongPair();
    channelInfo = new TimedValue();
    reason = 0;
  }

  public PublicChannelFailure(PublicChannelFailure paramPublicChannelFailure)
  {
    super(7713, 1024, 1);
    baseInfo = new IntPair(paramPublicChannelFailure.baseInfo);
    userInfo = new IntLongPair(paramPublicChannelFailure.userInfo);
    channelInfo = new TimedValue(paramPublicChannelFailure.channelInfo);
    reason = paramPublicChannelFailure.reason;
  }

  public Object clone()
  {
    return new PublicChannelFailure(this);
  }

  public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
  {
    PublicChannelFailureHandler.handle(this, manager, session);
  }

  public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c stream)
  {
    // The order here must match b below; reason comes last on both sides.
    stream.a(baseInfo);
    stream.a(userInfo);
    stream.a(channelInfo);
    stream.a(reason);
    return stream;
  }

  public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c stream)
    throws com.goldhuman.Common.b.b_2
  {
    baseInfo.b(stream);
    userInfo.b(stream);
    channelInfo.b(stream);
    // reason is assigned from stream.e(), while the three nested fields are filled in place and
    // keep their identity.
    reason = stream.e();
    return stream;
  }

  public static void register()
  {
    PublicChannelFailure localPublicChannelFailure = new PublicChannelFailure();
    a(7713, localPublicChannelFailure);
    a("PublicChannelFailure", localPublicChannelFailure);
  }

  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("(");
    localStringBuilder.append(baseInfo).append(",");
    localStringBuilder.append(userInfo).append(",");
    localStringBuilder.append(channelInfo).append(",");
    localStringBuilder.append(reason).append(",");
    localStringBuilder.append(")");
    return localStringBuilder.toString();
  }

  public boolean equals(Object paramObject)
  {
    boolean bool = true;
    if (paramObject != this) {
      if ((paramObject instanceof PublicChannelFailure)) {
        PublicChannelFailure localPublicChannelFailure = (PublicChannelFailure)paramObject;
        if (!baseInfo.equals(localPublicChannelFailure.baseInfo))
          bool = false;
        else if (!userInfo.equals(localPublicChannelFailure.userInfo))
          bool = false;
        else if (!channelInfo.equals(localPublicChannelFailure.channelInfo))
          bool = false;
        else if (reason != localPublicChannelFailure.reason)
          bool = false;
      } else {
        bool = false;
      }
    }
    return bool;
  }

  public int hashCode()
  {
    // reason is sign-extended from byte before the addition; the other terms are the hashes of the
    // fields equals compares.
    return 0 + baseInfo.hashCode() + userInfo.hashCode() + channelInfo.hashCode() + reason;
  }
}
