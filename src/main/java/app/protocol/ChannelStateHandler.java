/*
 * Receives each decoded ChannelState2 from its process method, and the handler body is empty.
 */
package app.protocol;

import com.goldhuman.io.protocol.Context;
import com.goldhuman.io.protocol.Session;

public class ChannelStateHandler {
    
    public static void handle(ChannelState2 p, Session session, Context context) {
    }
    
}
