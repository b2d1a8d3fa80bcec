/*
 * Message matching PullFile in its fields, their types and their stream order: type, offset, flag,
 * size, index, count, md5 and fileName. It differs in its constants, 7051 and 902400. register()
 * passes a prototype under 7051, and dispatch goes to PushFileHandler.handle. The copy constructor
 * builds new byte objects from the source.
 */
package app.protocol;

public class PushFile extends com.goldhuman.a.b.b_2
{
  public int type;
  public long offset;
  public int flag;
  public long size;
  public int index;
  public int count;
  public com.goldhuman.Common.b_2 md5;
  public com.goldhuman.Common.b_2 fileName;

  public PushFile()
  {
    // 7051 is also the number register() uses; 902400 differs from PullFile's 1024.
    super(7051, 902400, 1);
    type = 0;
    offset = 0;
    flag = 0;
    size = 0;
    index = 0;
    count = 0;
    md5 = new com.goldhuman.Common.b_2();
    fileName = new com.goldhuman.Common.b_2();
  }

  public PushFile(PushFile paramPushFile)
  {
    super(7051, 902400, 1);
    type = paramPushFile.type;
    offset = paramPushFile.offset;
    flag = paramPushFile.flag;
    size = paramPushFile.size;
    index = paramPushFile.index;
    count = paramPushFile.count;
    md5 = new com.goldhuman.Common.b_2(paramPushFile.md5);
    fileName = new com.goldhuman.Common.b_2(paramPushFile.fileName);
  }

  public Object clone()
  {
    return new PushFile(this);
  }

  public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
  {
    PushFileHandler.handle(this, manager, session);
  }

  public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c stream)
  {
    // ints and longs alternate here, so the overload of stream.a chosen for each call follows each
    // field's declared type.
    stream.a(type);
    stream.a(offset);
    stream.a(flag);
    stream.a(size);
    stream.a(index);
    stream.a(count);
    stream.a(md5);
    stream.a(fileName);
    return stream;
  }

  public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c stream)
    throws com.goldhuman.Common.b.b_2
  {
    // These assignments must follow the same sequence as the calls in a above, with g() for ints
    // and h() for longs.
    type = stream.g();
    offset = stream.h();
    flag = stream.g();
    size = stream.h();
    index = stream.g();
    count = stream.g();
    md5 = stream.j();
    fileName = stream.j();
    return stream;
  }

  public static void register()
  {
    PushFile localPushFile = new PushFile();
    a(7051, localPushFile);
    a("PushFile", localPushFile);
  }

  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("(");
    localStringBuilder.append(type).append(",");
    localStringBuilder.append(offset).append(",");
    localStringBuilder.append(flag).append(",");
    localStringBuilder.append(size).append(",");
    localStringBuilder.append(index).append(",");
    localStringBuilder.append(count).append(",");
    localStringBuilder.append("B").append(md5.k()).append(",");
    // Both byte fields carry the "B" prefix, so the output ends with the fileName text, a comma
    // and ")".
    localStringBuilder.append("B").append(fileName.k()).append(",");
    localStringBuilder.append(")");
    return localStringBuilder.toString();
  }

  public boolean equals(Object paramObject)
  {
    boolean bool = true;
    if (paramObject != this) {
      if ((paramObject instanceof PushFile)) {
        PushFile localPushFile = (PushFile)paramObject;
        if (type != localPushFile.type)
          bool = false;
        else if (offset != localPushFile.offset)
          bool = false;
        else if (flag != localPushFile.flag)
          bool = false;
        else if (size != localPushFile.size)
          bool = false;
        else if (index != localPushFile.index)
          bool = false;
        else if (count != localPushFile.count)
          bool = false;
        else if (!md5.equals(localPushFile.md5))
          bool = false;
        else if (!fileName.equals(localPushFile.fileName))
          bool = false;
      } else {
        bool = false;
      }
    }
    return bool;
  }

  public int hashCode()
  {
    // With offset 4294967297 and size 0, the casts add 1 and 0; the other fields add their values
    // unchanged.
    return 0 + type + (int)offset + flag + (int)size + index + count + md5.hashCode() + fileName.hashCode();
  }
}
