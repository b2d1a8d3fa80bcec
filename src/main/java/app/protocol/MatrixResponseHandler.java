/*
 * Accepts each MatrixResponse passed in and does nothing with it.
 */
package app.protocol;

public class MatrixResponseHandler
{
	public static void handle(MatrixResponse arg, com.goldhuman.a.b.a_2 sender, com.goldhuman.a.b.d manager)
	{
	}
}
