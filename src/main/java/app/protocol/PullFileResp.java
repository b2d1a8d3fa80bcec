/*
 * Message with nine fields: result, flag, offset, count, fileSize, checksum and three byte fields,
 * md5, fileName and data. The stream methods handle them in that order, using g() for ints and h()
 * for the two longs. Its size constant is the largest of these messages. register() passes a
 * prototype under 7054, and dispatch goes to PullFileRespHandler.handle. That handler turns the
 * message into a GTFile and passes it on together with result.
 */
package app.protocol;

public class PullFileResp extends com.goldhuman.a.b.b_2
{
  public int result;
  public int flag;
  public long offset;
  public int count;
  public long fileSize;
  public int checksum;
  public com.goldhuman.Common.b_2 md5;
  public com.goldhuman.Common.b_2 fileName;
  public com.goldhuman.Common.b_2 data;

  public PullFileResp()
  {
    // 1048576 is 1024 × 1024, the second constant, which is larger than the 1024 used by PullFile.
    super(7054, 1048576, 1);
    result = 0;
    flag = 0;
    offset = 0;
    count = 0;
    fileSize = 0;
    checksum = 0;
    md5 = new com.goldhuman.Common.b_2();
    fileName = new com.goldhuman.Common.b_2();
    data = new com.goldhuman.Common.b_2();
  }

  public PullFileResp(PullFileResp paramPullFileResp)
  {
    super(7054, 1048576, 1);
    result = paramPullFileResp.result;
    flag = paramPullFileResp.flag;
    offset = paramPullFileResp.offset;
    count = paramPullFileResp.count;
    fileSize = paramPullFileResp.fileSize;
    checksum = paramPullFileResp.checksum;
    md5 = new com.goldhuman.Common.b_2(paramPullFileResp.md5);
    fileName = new com.goldhuman.Common.b_2(paramPullFileResp.fileName);
    data = new com.goldhuman.Common.b_2(paramPullFileResp.data);
  }

  public Object clone()
  {
    return new PullFileResp(this);
  }

  public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
  {
    PullFileRespHandler.handle(this, manager, session);
  }

  public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c stream)
  {
    // The order here, numeric fields first and then the three byte fields with data last, must
    // match the assignments in b.
    stream.a(result);
    stream.a(flag);
    stream.a(offset);
    stream.a(count);
    stream.a(fileSize);
    stream.a(checksum);
    stream.a(md5);
    stream.a(fileName);
    stream.a(data);
    return stream;
  }

  public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c stream)
    throws com.goldhuman.Common.b.b_2
  {
    // offset and fileSize are longs and take h(); result, flag, count and checksum are ints and
    // take g().
    result = stream.g();
    flag = stream.g();
    offset = stream.h();
    count = stream.g();
    fileSize = stream.h();
    checksum = stream.g();
    md5 = stream.j();
    fileName = stream.j();
    data = stream.j();
    return stream;
  }

  public static void register()
  {
    PullFileResp localPullFileResp = new PullFileResp();
    a(7054, localPullFileResp);
    a("PullFileResp", localPullFileResp);
  }

  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("(");
    localStringBuilder.append(result).append(",");
    localStringBuilder.append(flag).append(",");
    localStringBuilder.append(offset).append(",");
    localStringBuilder.append(count).append(",");
    localStringBuilder.append(fileSize).append(",");
    localStringBuilder.append(checksum).append(",");
    localStringBuilder.append("B").append(md5.k()).append(",");
    localStringBuilder.append("B").append(fileName.k()).append(",");
    // data is shown with the same "B" prefix as the other byte fields.
    localStringBuilder.append("B").append(data.k()).append(",");
    localStringBuilder.append(")");
    return localStringBuilder.toString();
  }

  public boolean equals(Object paramObject)
  {
    boolean bool = true;
    if (paramObject != this) {
      if ((paramObject instanceof PullFileResp)) {
        PullFileResp localPullFileResp = (PullFileResp)paramObject;
        if (result != localPullFileResp.result)
          bool = false;
        else if (flag != localPullFileResp.flag)
          bool = false;
        else if (offset != localPullFileResp.offset)
          bool = false;
        else if (count != localPullFileResp.count)
          bool = false;
        else if (fileSize != localPullFileResp.fileSize)
          bool = false;
        else if (checksum != localPullFileResp.checksum)
          bool = false;
        else if (!md5.equals(localPullFileResp.md5))
          bool = false;
        else if (!fileName.equals(localPullFileResp.fileName))
          bool = false;
        else if (!data.equals(localPullFileResp.data))
          bool = false;
      } else {
        bool = false;
      }
    }
    return bool;
  }

  public int hashCode()
  {
    // offset and fileSize are cast to int, keeping only their low 32 bits; for example, a fileSize
    // of 4294967296 adds 0.
    return 0 + result + flag + (int)offset + count + (int)fileSize + checksum + md5.hashCode() + fileName.hashCode() + data.hashCode();
  }
}
