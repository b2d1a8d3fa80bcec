/*
 * Pairs a flag byte with a data value: a(c) writes flag then data, b(c) reads them in that order,
 * and copies, equals, hashCode and toString use both fields.
 */
package app.protocol;

import com.goldhuman.Common.b.a_2;
import com.goldhuman.Common.b.c;

public class FlagBlob implements a_2 {
    public c a(c stream) {
        stream.a(this.flag);
        stream.a(this.data);
        return stream;
    }

    public c b(c stream)
            throws com.goldhuman.Common.b.b_2 {
        // Must stay in the order a(c) writes, flag first.
        this.flag = stream.e();
        this.data = stream.j();
        return stream;
    }

    public Object clone() {
        return new FlagBlob(this);
    }

    public boolean equals(Object obj) {
        boolean flag = true;
        if (obj != this) {
            if ((obj instanceof FlagBlob)) {
                FlagBlob flagBlob = (FlagBlob) obj;
                if (this.flag != flagBlob.flag) {
                    flag = false;
                } else if (!this.data.equals(flagBlob.data)) {
                    flag = false;
                }
            } else {
                flag = false;
            }
        }
        return flag;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        builder.append(this.flag).append(",");
        // data prints as "B" plus its k() result, so a flag of 1 begins the output "(1,B".
        builder.append("B").append(this.data.k()).append(",");
        builder.append(")");
        return builder.toString();
    }

    public byte flag;
    public com.goldhuman.Common.b_2 data;

    public FlagBlob() {
        this.flag = 0;
        this.data = new com.goldhuman.Common.b_2();
    }

    public FlagBlob(FlagBlob flagBlob) {
        this.flag = flagBlob.flag;
        this.data = new com.goldhuman.Common.b_2(flagBlob.data);
    }

    public int hashCode() {
        // flag adds as a signed byte, so a flag of -2 subtracts 2 from the data hash.
        return 0 + this.flag + this.data.hashCode();
    }
}
