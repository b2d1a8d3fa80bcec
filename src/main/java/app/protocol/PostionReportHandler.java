/*
 * Static handle that PostionReport.a calls with itself, manager and sid.
 */
package app.protocol;

public class PostionReportHandler
{
	public PostionReportHandler()
	{
	}

	public static void handle(PostionReport protocol, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d sid)
	{
	}
}
