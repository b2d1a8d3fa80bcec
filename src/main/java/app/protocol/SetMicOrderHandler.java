package app.protocol;

public class SetMicOrderHandler
{

	public SetMicOrderHandler()
	{
	}

	/**
	 * Empty: receiving a SetMicOrder changes nothing.
	 */
	public static void handle(SetMicOrder micOrder, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
	{
	}
}
