/*
 * Defines a b_2 subclass carrying two ints, rowIndex and colIndex. register() passes a fresh
 * instance to b_2.a with 551 and with the class name. a(stream) hands over rowIndex then colIndex
 * and b(stream) assigns them in the same order, while a(client, context) forwards to
 * MatrixChallengeHandler.handle.
 */
package app.protocol;

import com.goldhuman.a.b.b_2;

public class MatrixChallenge extends b_2
{
	public int rowIndex;
	public int colIndex;

	public MatrixChallenge()
	{
		super(551, 64, 101);
		this.rowIndex = 0;
		this.colIndex = 0;
	}

	public MatrixChallenge(MatrixChallenge paramMatrixChallenge) {
		super(551, 64, 101);
		this.rowIndex = paramMatrixChallenge.rowIndex;
		this.colIndex = paramMatrixChallenge.colIndex;
	}

	public static void register() {
		MatrixChallenge localMatrixChallenge = new MatrixChallenge();
		b_2.a(551, localMatrixChallenge);
		b_2.a("MatrixChallenge", localMatrixChallenge);
	}

	@Override
	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c paramOctetsStream) {
		paramOctetsStream.a(this.rowIndex);
		paramOctetsStream.a(this.colIndex);
		return paramOctetsStream;
	}

	@Override
	public void a(com.goldhuman.a.b.a_2 paramAppServiceClient, com.goldhuman.a.b.d paramContext) {
		MatrixChallengeHandler.handle(this, paramAppServiceClient, paramContext);
	}

	@Override
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c paramOctetsStream) throws com.goldhuman.Common.b.b_2 {
		// rowIndex is taken first, matching a(); swapping these two lines would exchange the row
		// and the column.
		this.rowIndex = paramOctetsStream.g();
		this.colIndex = paramOctetsStream.g();
		return paramOctetsStream;
	}

	@Override
	public Object clone() {
		return new MatrixChallenge(this);
	}

	@Override
	public boolean equals(Object paramObject) {
		boolean bool = true;
		if (paramObject == this)
			return true;
		if ((paramObject instanceof MatrixChallenge)) {
			MatrixChallenge localMatrixChallenge = (MatrixChallenge)paramObject;
			if (this.rowIndex != localMatrixChallenge.rowIndex)
				bool = false;
			else if (this.colIndex != localMatrixChallenge.colIndex)
				bool = false;
		}
		else {
			bool = false;
		}
		return bool;
	}

	@Override
	public int hashCode() {
		// This is the sum of the two indexes, so (1, 2) and (2, 1) both hash to 3; equals still
		// tells them apart by comparing each field.
		return this.rowIndex + this.colIndex;
	}

	@Override
	public String toString() {
		StringBuilder localStringBuilder = new StringBuilder();
		localStringBuilder.append("(");
		// For rowIndex 3 and colIndex 4 the result is "(3,4,)", trailing comma included.
		localStringBuilder.append(this.rowIndex).append(",");
		localStringBuilder.append(this.colIndex).append(",");
		localStringBuilder.append(")");
		return localStringBuilder.toString();
	}
}
