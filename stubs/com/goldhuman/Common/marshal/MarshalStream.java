// Stand-in for the networking library com.goldhuman.*, which can't be had here: written from its callers only.
package com.goldhuman.Common.marshal;

import com.goldhuman.Common.Octets;

/**
 * The marshalling stream under its plain names; the wire form is that of com.goldhuman.Common.b.c.
 */
public class MarshalStream extends com.goldhuman.Common.b.c
{
	public MarshalStream()
	{
	}

	public MarshalStream(byte[] data)
	{
		super(data);
	}

	public MarshalStream marshal(int v)
	{
		a(v);
		return this;
	}

	public MarshalStream marshal(long v)
	{
		a(v);
		return this;
	}

	public MarshalStream marshal(byte v)
	{
		a(v);
		return this;
	}

	public MarshalStream marshalSize(int size)
	{
		b(size);
		return this;
	}

	public MarshalStream marshal(String s, String cs)
	{
		a(s, cs);
		return this;
	}

	public MarshalStream marshal(Octets o)
	{
		a(o);
		return this;
	}

	public MarshalStream marshal(Marshal m)
	{
		return m.marshal(this);
	}

	public MarshalStream marshal(com.goldhuman.Common.b.a_2 rec)
	{
		rec.a(this);
		return this;
	}

	public int unmarshalInt() throws MarshalException
	{
		return g();
	}

	public long unmarshalLong() throws MarshalException
	{
		return h();
	}

	public byte unmarshalByte() throws MarshalException
	{
		return e();
	}

	public int unmarshalSize() throws MarshalException
	{
		return i();
	}

	public String unmarshalString(String cs) throws MarshalException
	{
		return a(cs);
	}

	public Octets unmarshalOctets() throws MarshalException
	{
		return (Octets) j();
	}
}
