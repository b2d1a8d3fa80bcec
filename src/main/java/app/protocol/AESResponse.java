/*
 * Message holding three byte fields, key, iv and data, which the two stream methods pass to and
 * fill from the stream in that same order. register() builds one prototype and passes it under the
 * number 180 and under a name string. An incoming instance is handed by a(manager, session) to
 * AesResponseHandler.handle. clone, equals, hashCode and toString all cover the same three fields.
 */
package app.protocol;

public class AESResponse extends com.goldhuman.a.b.b_2
{
  public com.goldhuman.Common.b_2 key;
  public com.goldhuman.Common.b_2 iv;
  public com.goldhuman.Common.b_2 data;

  public AESResponse()
  {
    // Both constructors pass the same three constants, so a copy matches a fresh instance in them.
    super(180, 64, 101);
    key = new com.goldhuman.Common.b_2();
    iv = new com.goldhuman.Common.b_2();
    data = new com.goldhuman.Common.b_2();
  }

  public AESResponse(AESResponse paramAESResponse)
  {
    super(180, 64, 101);
    key = new com.goldhuman.Common.b_2(paramAESResponse.key);
    iv = new com.goldhuman.Common.b_2(paramAESResponse.iv);
    data = new com.goldhuman.Common.b_2(paramAESResponse.data);
  }

  public Object clone()
  {
    return new AESResponse(this);
  }

  public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
  {
    AesResponseHandler.handle(this, manager, session);
  }

  public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c stream)
  {
    // Keep this order, key then iv then data, the same as in b below, which assigns the fields
    // from successive stream.j() calls; a change to one list must be mirrored in the other.
    stream.a(key);
    stream.a(iv);
    stream.a(data);
    return stream;
  }

  public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c stream)
    throws com.goldhuman.Common.b.b_2
  {
    key = stream.j();
    iv = stream.j();
    data = stream.j();
    return stream;
  }

  public static void register()
  {
    AESResponse localAESResponse = new AESResponse();
    // 180 is the same value given first to the super constructor.
    a(180, localAESResponse);
    a("AESResponse", localAESResponse);
  }

  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("(");
    localStringBuilder.append("B").append(key.k()).append(",");
    localStringBuilder.append("B").append(iv.k()).append(",");
    localStringBuilder.append("B").append(data.k()).append(",");
    localStringBuilder.append(")");
    return localStringBuilder.toString();
  }

  public boolean equals(Object paramObject)
  {
    boolean bool = true;
    if (paramObject != this) {
      if ((paramObject instanceof AESResponse)) {
        AESResponse localAESResponse = (AESResponse)paramObject;
        if (!key.equals(localAESResponse.key))
          bool = false;
        else if (!iv.equals(localAESResponse.iv))
          bool = false;
        else if (!data.equals(localAESResponse.data))
          bool = false;
      } else {
        bool = false;
      }
    }
    return bool;
  }

  public int hashCode()
  {
    // Sums the hashes of exactly the fields equals compares, so equal objects give equal sums; int
    // overflow simply wraps.
    return 0 + key.hashCode() + iv.hashCode() + data.hashCode();
  }
}
