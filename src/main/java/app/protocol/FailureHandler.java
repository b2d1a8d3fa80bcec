/*
 * Receives each decoded Failure from its process method, and the handler body is empty.
 */
package app.protocol;

import com.goldhuman.io.protocol.Context;
import com.goldhuman.io.protocol.Session;

public class FailureHandler {
    
    public static void handle(Failure p, Session session, Context context) {
    }
    
}
