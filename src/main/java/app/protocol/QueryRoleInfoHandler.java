/*
 * Receives each decoded QueryRoleInfo and takes no action on it.
 */
package app.protocol;

public class QueryRoleInfoHandler
{
    public static void handle(QueryRoleInfo protocol, com.goldhuman.a.b.a_2 conn, com.goldhuman.a.b.d ctx)
    {
    }
}
