/*
 * Holds a record of 23 fields: a long seq, six byte fields, eight int fields, eight byte buffers
 * bag1 through bag8, and a trailing int total. a(c) writes them in declaration order, and b(c)
 * reads them back in the same order, using e() for bytes, g() for ints, h() for the long and j()
 * for buffers. The copy constructor, equals, hashCode and toString each walk the same 23 fields,
 * so adding a field means updating every one of these methods together.
 */
package app.protocol;

import com.goldhuman.Common.b.c;

public class PlayerState implements com.goldhuman.Common.b.a_2
{
    /**
     * Every numeric field starts at 0 and every bag gets a newly constructed b_2, so a fresh
     * instance has no null buffers when it is encoded.
     */
    public PlayerState()
    {
        seq = (long)0;
        level = 0;
        exp = 0;
        vipLevel = 0;
        gender = 0;
        status = 0;
        flags = 0;
        gold = 0;
        coins = 0;
        points = 0;
        rank = 0;
        score = 0;
        count = 0;
        active = 0;
        bag1 = new com.goldhuman.Common.b_2();
        bag2 = new com.goldhuman.Common.b_2();
        bag3 = new com.goldhuman.Common.b_2();
        bag4 = new com.goldhuman.Common.b_2();
        bag5 = new com.goldhuman.Common.b_2();
        bag6 = new com.goldhuman.Common.b_2();
        bag7 = new com.goldhuman.Common.b_2();
        bag8 = new com.goldhuman.Common.b_2();
        total = 0;
    }

    /**
     * Primitives are copied by value. Each bag gets its own b_2 object built from the matching
     * source bag, so reassigning a bag on the copy leaves rhs untouched.
     */
    public PlayerState(PlayerState rhs)
    {
        seq = rhs.seq;
        level = rhs.level;
        exp = rhs.exp;
        vipLevel = rhs.vipLevel;
        gender = rhs.gender;
        status = rhs.status;
        flags = rhs.flags;
        gold = rhs.gold;
        coins = rhs.coins;
        points = rhs.points;
        rank = rhs.rank;
        score = rhs.score;
        count = rhs.count;
        active = rhs.active;
        bag1 = new com.goldhuman.Common.b_2(rhs.bag1);
        bag2 = new com.goldhuman.Common.b_2(rhs.bag2);
        bag3 = new com.goldhuman.Common.b_2(rhs.bag3);
        bag4 = new com.goldhuman.Common.b_2(rhs.bag4);
        bag5 = new com.goldhuman.Common.b_2(rhs.bag5);
        bag6 = new com.goldhuman.Common.b_2(rhs.bag6);
        bag7 = new com.goldhuman.Common.b_2(rhs.bag7);
        bag8 = new com.goldhuman.Common.b_2(rhs.bag8);
        total = rhs.total;
    }

    /**
     * The write order is the wire layout: seq, level, exp, the four bytes vipLevel through flags,
     * the six ints gold through count, active, the eight bags, then total. Inserting a field
     * anywhere shifts everything after it for the reader.
     */
    @Override
    public c a(c os)
    {
        os.a(seq);
        os.a(level);
        os.a(exp);
        os.a(vipLevel);
        os.a(gender);
        os.a(status);
        os.a(flags);
        os.a(gold);
        os.a(coins);
        os.a(points);
        os.a(rank);
        os.a(score);
        os.a(count);
        os.a(active);
        os.a(bag1);
        os.a(bag2);
        os.a(bag3);
        os.a(bag4);
        os.a(bag5);
        os.a(bag6);
        os.a(bag7);
        os.a(bag8);
        os.a(total);
        return os;
    }

    /**
     * Each field uses the reader matching its declared type, in the exact order a(c) writes: e()
     * for the byte fields and g() for the ints. total is read last, after all eight bags.
     */
    @Override
    public c b(c os) throws com.goldhuman.Common.b.b_2
    {
        seq = os.h();
        level = os.e();
        exp = os.g();
        vipLevel = os.e();
        gender = os.e();
        status = os.e();
        flags = os.e();
        gold = os.g();
        coins = os.g();
        points = os.g();
        rank = os.g();
        score = os.g();
        count = os.g();
        active = os.e();
        bag1 = os.j();
        bag2 = os.j();
        bag3 = os.j();
        bag4 = os.j();
        bag5 = os.j();
        bag6 = os.j();
        bag7 = os.j();
        bag8 = os.j();
        total = os.g();
        return os;
    }

    public Object clone()
    {
        return new PlayerState(this);
    }

    public boolean equals(Object rhs)
    {
        if (rhs == this)
        {
            return true;
        }
        if (!(rhs instanceof PlayerState))
        {
            return false;
        }
        PlayerState tmp = (PlayerState)rhs;
        if (seq != tmp.seq)
        {
            return false;
        }
        if (level != tmp.level)
        {
            return false;
        }
        if (exp != tmp.exp)
        {
            return false;
        }
        if (vipLevel != tmp.vipLevel)
        {
            return false;
        }
        if (gender != tmp.gender)
        {
            return false;
        }
        if (status != tmp.status)
        {
            return false;
        }
        if (flags != tmp.flags)
        {
            return false;
        }
        if (gold != tmp.gold)
        {
            return false;
        }
        if (coins != tmp.coins)
        {
            return false;
        }
        if (points != tmp.points)
        {
            return false;
        }
        if (rank != tmp.rank)
        {
            return false;
        }
        if (score != tmp.score)
        {
            return false;
        }
        if (count != tmp.count)
        {
            return false;
        }
        if (active != tmp.active)
        {
            return false;
        }
        if (!bag1.equals(tmp.bag1))
        {
            return false;
        }
        if (!bag2.equals(tmp.bag2))
        {
            return false;
        }
        if (!bag3.equals(tmp.bag3))
        {
            return false;
        }
        if (!bag4.equals(tmp.bag4))
        {
            return false;
        }
        if (!bag5.equals(tmp.bag5))
        {
            return false;
        }
        if (!bag6.equals(tmp.bag6))
        {
            return false;
        }
        if (!bag7.equals(tmp.bag7))
        {
            return false;
        }
        if (!bag8.equals(tmp.bag8))
        {
            return false;
        }
        if (total != tmp.total)
        {
            return false;
        }
        return true;
    }

    public int hashCode()
    {
        // Byte fields are cast with sign extension, so a level of -1 adds -1, and seq adds only
        // its low 32 bits, so 4294967303 adds 7. The sum of 23 terms wraps silently on overflow.
        // Fields that swap values, such as gold and coins, give the same hash.
        return 0 + (int)seq + (int)level + (int)exp + (int)vipLevel + (int)gender + (int)status + (int)flags + gold + coins + points + rank + score + count + (int)active + bag1.hashCode() + bag2.hashCode() + bag3.hashCode() + bag4.hashCode() + bag5.hashCode() + bag6.hashCode() + bag7.hashCode() + bag8.hashCode() + total;
    }

    public String toString()
    {
        StringBuilder osb = new StringBuilder();
        osb.append("(");
        osb.append(seq).append(",");
        osb.append(level).append(",");
        osb.append(exp).append(",");
        osb.append(vipLevel).append(",");
        osb.append(gender).append(",");
        osb.append(status).append(",");
        osb.append(flags).append(",");
        osb.append(gold).append(",");
        osb.append(coins).append(",");
        osb.append(points).append(",");
        osb.append(rank).append(",");
        osb.append(score).append(",");
        osb.append(count).append(",");
        osb.append(active).append(",");
        // Each bag appears as "B" followed by its k() value rather than its raw contents.
        osb.append("B").append(bag1.k()).append(",");
        osb.append("B").append(bag2.k()).append(",");
        osb.append("B").append(bag3.k()).append(",");
        osb.append("B").append(bag4.k()).append(",");
        osb.append("B").append(bag5.k()).append(",");
        osb.append("B").append(bag6.k()).append(",");
        osb.append("B").append(bag7.k()).append(",");
        osb.append("B").append(bag8.k()).append(",");
        osb.append(total).append(",");
        osb.append(")");
        return osb.toString();
    }

    public long seq;
    public byte level;
    public int exp;
    public byte vipLevel;
    public byte gender;
    public byte status;
    public byte flags;
    public int gold;
    public int coins;
    public int points;
    public int rank;
    public int score;
    public int count;
    public byte active;
    /**
     * bag1 through bag8 are written and read back to back in numeric order, so their order is part
     * of the format.
     */
    public com.goldhuman.Common.b_2 bag1;
    public com.goldhuman.Common.b_2 bag2;
    public com.goldhuman.Common.b_2 bag3;
    public com.goldhuman.Common.b_2 bag4;
    public com.goldhuman.Common.b_2 bag5;
    public com.goldhuman.Common.b_2 bag6;
    public com.goldhuman.Common.b_2 bag7;
    public com.goldhuman.Common.b_2 bag8;
    /**
     * This is the last field on the wire, after bag8; it is a plain int that none of this code
     * derives from the other fields.
     */
    public int total;
}
