/*
 * Carries three com.goldhuman.Common.b_2 values, aesKey, aesIv and checksum, in a b_2 subclass.
 * register() passes a fresh instance to b_2.a twice, once with 182 and once with the class name.
 * a(stream) hands the three values to the stream, b(stream) assigns them back from the stream in
 * the same order, and a(client, context) forwards to AESKeyRespHandler.handle. The copy
 * constructor backs clone(), and equals, hashCode and toString cover the same three fields.
 */
package app.protocol;

import com.goldhuman.a.b.b_2;

public class AESKeyResp extends b_2
{
	public com.goldhuman.Common.b_2 aesKey;
	public com.goldhuman.Common.b_2 aesIv;
	public com.goldhuman.Common.b_2 checksum;

	public AESKeyResp()
	{
		// The first value, 182, is the same number register() passes to b_2.a, so the two must be
		// changed together.
		super(182, 64, 101);
		this.aesKey = new com.goldhuman.Common.b_2();
		this.aesIv = new com.goldhuman.Common.b_2();
		this.checksum = new com.goldhuman.Common.b_2();
	}

	public AESKeyResp(AESKeyResp paramAESKeyResp) {
		super(182, 64, 101);
		this.aesKey = new com.goldhuman.Common.b_2(paramAESKeyResp.aesKey);
		this.aesIv = new com.goldhuman.Common.b_2(paramAESKeyResp.aesIv);
		this.checksum = new com.goldhuman.Common.b_2(paramAESKeyResp.checksum);
	}

	public static void register() {
		AESKeyResp localAESKeyResp = new AESKeyResp();
		b_2.a(182, localAESKeyResp);
		b_2.a("AESKeyResp", localAESKeyResp);
	}

	@Override
	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c paramOctetsStream) {
		// The order here, key then iv then checksum, must match the order in which b() assigns
		// from the stream.
		paramOctetsStream.a(this.aesKey);
		paramOctetsStream.a(this.aesIv);
		paramOctetsStream.a(this.checksum);
		return paramOctetsStream;
	}

	@Override
	public void a(com.goldhuman.a.b.a_2 paramAppServiceClient, com.goldhuman.a.b.d paramContext) {
		AESKeyRespHandler.handle(this, paramAppServiceClient, paramContext);
	}

	@Override
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c paramOctetsStream) throws com.goldhuman.Common.b.b_2 {
		this.aesKey = paramOctetsStream.j();
		this.aesIv = paramOctetsStream.j();
		this.checksum = paramOctetsStream.j();
		return paramOctetsStream;
	}

	@Override
	public Object clone() {
		return new AESKeyResp(this);
	}

	@Override
	public boolean equals(Object paramObject) {
		boolean bool = true;
		if (paramObject == this)
			return true;
		if ((paramObject instanceof AESKeyResp)) {
			AESKeyResp localAESKeyResp = (AESKeyResp)paramObject;
			if (!this.aesKey.equals(localAESKeyResp.aesKey))
				bool = false;
			else if (!this.aesIv.equals(localAESKeyResp.aesIv))
				bool = false;
			else if (!this.checksum.equals(localAESKeyResp.checksum))
				bool = false;
		}
		else {
			bool = false;
		}
		return bool;
	}

	@Override
	public int hashCode() {
		// This is a plain sum of the three hashes, so equal objects hash alike, and a value moved
		// from one field to another can leave the sum unchanged.
		return this.aesKey.hashCode() + this.aesIv.hashCode() + this.checksum.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder localStringBuilder = new StringBuilder();
		localStringBuilder.append("(");
		// Each field gets a "B" prefix and a trailing comma, so the text always ends in ",)" after
		// the last field.
		localStringBuilder.append("B").append(this.aesKey.k()).append(",");
		localStringBuilder.append("B").append(this.aesIv.k()).append(",");
		localStringBuilder.append("B").append(this.checksum.k()).append(",");
		localStringBuilder.append(")");
		return localStringBuilder.toString();
	}
}
