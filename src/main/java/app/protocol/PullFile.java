/*
 * Message of six numeric fields and two byte fields: type, offset, flag, size, index, count, md5
 * and fileName. The stream methods list them in the same fixed order. Ints are assigned with
 * stream.g() and longs with stream.h(). register() passes a prototype under 7053, and dispatch
 * goes to PullFileHandler.handle. The layout matches PushFile field for field.
 */
package app.protocol;

public class PullFile extends com.goldhuman.a.b.b_2
{
  public int type;
  public long offset;
  public int flag;
  public long size;
  public int index;
  public int count;
  public com.goldhuman.Common.b_2 md5;
  public com.goldhuman.Common.b_2 fileName;

  public PullFile()
  {
    super(7053, 1024, 1);
    type = 0;
    offset = 0;
    flag = 0;
    size = 0;
    index = 0;
    count = 0;
    md5 = new com.goldhuman.Common.b_2();
    fileName = new com.goldhuman.Common.b_2();
  }

  public PullFile(PullFile paramPullFile)
  {
    super(7053, 1024, 1);
    type = paramPullFile.type;
    offset = paramPullFile.offset;
    flag = paramPullFile.flag;
    size = paramPullFile.size;
    index = paramPullFile.index;
    count = paramPullFile.count;
    md5 = new com.goldhuman.Common.b_2(paramPullFile.md5);
    fileName = new com.goldhuman.Common.b_2(paramPullFile.fileName);
  }

  public Object clone()
  {
    return new PullFile(this);
  }

  public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
  {
    PullFileHandler.handle(this, manager, session);
  }

  public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c stream)
  {
    // Which overload of stream.a runs depends on each field's declared type, so changing offset or
    // size between int and long changes this call as well as the matching g() or h() in b.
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
    // Each int field pairs with g() and each long field with h(), in the same order as the calls
    // above.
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
    PullFile localPullFile = new PullFile();
    a(7053, localPullFile);
    a("PullFile", localPullFile);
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
    // For type 1 and all other numbers 0, the output starts "(1,0,0,0,0,0,B", and every field, the
    // last included, is followed by a comma.
    localStringBuilder.append("B").append(md5.k()).append(",");
    localStringBuilder.append("B").append(fileName.k()).append(",");
    localStringBuilder.append(")");
    return localStringBuilder.toString();
  }

  public boolean equals(Object paramObject)
  {
    boolean bool = true;
    if (paramObject != this) {
      if ((paramObject instanceof PullFile)) {
        PullFile localPullFile = (PullFile)paramObject;
        if (type != localPullFile.type)
          bool = false;
        else if (offset != localPullFile.offset)
          bool = false;
        else if (flag != localPullFile.flag)
          bool = false;
        else if (size != localPullFile.size)
          bool = false;
        else if (index != localPullFile.index)
          bool = false;
        else if (count != localPullFile.count)
          bool = false;
        else if (!md5.equals(localPullFile.md5))
          bool = false;
        else if (!fileName.equals(localPullFile.fileName))
          bool = false;
      } else {
        bool = false;
      }
    }
    return bool;
  }

  public int hashCode()
  {
    // The long fields are cut to their low 32 bits, so an offset of 4294967297 adds 1; unequal
    // longs can therefore hash alike, but equal objects still hash equally.
    return 0 + type + (int)offset + flag + (int)size + index + count + md5.hashCode() + fileName.hashCode();
  }
}
