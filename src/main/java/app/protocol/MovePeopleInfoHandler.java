/*
 * Accepts each MovePeopleInfo passed in and does nothing with it.
 */
package app.protocol;

public class MovePeopleInfoHandler
{
	public static void handle(MovePeopleInfo arg, com.goldhuman.a.b.a_2 sender, com.goldhuman.a.b.d manager)
	{
	}
}
