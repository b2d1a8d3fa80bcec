/*
 * Message with result, flag, offset, count, index, size, status, code and one byte field, data.
 * The stream methods handle these in that order. offset, count and size are longs and use h() on
 * decoding; the rest use g(). register() passes a prototype under 7052, and dispatch goes to
 * PushFileRespHandler.handle. That handler converts the message and passes it on with result.
 */
package app.protocol;

public class PushFileResp extends com.goldhuman.a.b.b_2
{
  public int result;
  public int flag;
  public long offset;
  /**
   * count is a long here, unlike the int count in PullFileResp.
   */
  public long count;
  public int index;
  public long size;
  public int status;
  public int code;
  public com.goldhuman.Common.b_2 data;

  public PushFileResp()
  {
    super(7052, 1024, 1);
    result = 0;
    flag = 0;
    offset = 0;
    count = 0;
    index = 0;
    size = 0;
    status = 0;
    code = 0;
    data = new com.goldhuman.Common.b_2();
  }

  public PushFileResp(PushFileResp paramPushFileResp)
  {
    super(7052, 1024, 1);
    result = paramPushFileResp.result;
    flag = paramPushFileResp.flag;
    offset = paramPushFileResp.offset;
    count = paramPushFileResp.count;
    index = paramPushFileResp.index;
    size = paramPushFileResp.size;
    status = paramPushFileResp.status;
    code = paramPushFileResp.code;
    data = new com.goldhuman.Common.b_2(paramPushFileResp.data);
  }

  public Object clone()
  {
    return new PushFileResp(this);
  }

  public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
  {
    PushFileRespHandler.handle(this, manager, session);
  }

  public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c stream)
  {
    // The sequence here must stay aligned with b below, with data last.
    stream.a(result);
    stream.a(flag);
    stream.a(offset);
    stream.a(count);
    stream.a(index);
    stream.a(size);
    stream.a(status);
    stream.a(code);
    stream.a(data);
    return stream;
  }

  public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c stream)
    throws com.goldhuman.Common.b.b_2
  {
    result = stream.g();
    flag = stream.g();
    offset = stream.h();
    // count uses h() because it is declared long; switching it to int would need g() here and a
    // matching type in a.
    count = stream.h();
    index = stream.g();
    size = stream.h();
    status = stream.g();
    code = stream.g();
    data = stream.j();
    return stream;
  }

  public static void register()
  {
    PushFileResp localPushFileResp = new PushFileResp();
    a(7052, localPushFileResp);
    a("PushFileResp", localPushFileResp);
  }

  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("(");
    localStringBuilder.append(result).append(",");
    localStringBuilder.append(flag).append(",");
    localStringBuilder.append(offset).append(",");
    localStringBuilder.append(count).append(",");
    localStringBuilder.append(index).append(",");
    localStringBuilder.append(size).append(",");
    localStringBuilder.append(status).append(",");
    localStringBuilder.append(code).append(",");
    // Only data is a byte field here, so it alone carries the "B" prefix.
    localStringBuilder.append("B").append(data.k()).append(",");
    localStringBuilder.append(")");
    return localStringBuilder.toString();
  }

  public boolean equals(Object paramObject)
  {
    boolean bool = true;
    if (paramObject != this) {
      if ((paramObject instanceof PushFileResp)) {
        PushFileResp localPushFileResp = (PushFileResp)paramObject;
        if (result != localPushFileResp.result)
          bool = false;
        else if (flag != localPushFileResp.flag)
          bool = false;
        else if (offset != localPushFileResp.offset)
          bool = false;
        else if (count != localPushFileResp.count)
          bool = false;
        else if (index != localPushFileResp.index)
          bool = false;
        else if (size != localPushFileResp.size)
          bool = false;
        else if (status != localPushFileResp.status)
          bool = false;
        else if (code != localPushFileResp.code)
          bool = false;
        else if (!data.equals(localPushFileResp.data))
          bool = false;
      } else {
        bool = false;
      }
    }
    return bool;
  }

  public int hashCode()
  {
    // offset, count and size are each cast to int before they are added, which keeps their low 32
    // bits; all nine compared fields take part.
    return 0 + result + flag + (int)offset + (int)count + index + (int)size + status + code + data.hashCode();
  }
}
