/*
 * A TLS failure carrying the alert code a to send.
 */
package unnamed;

import java.io.IOException;

public class hi3 extends IOException {
    public final short a;

    public hi3(short alert, String message, Throwable cause) {
        super(message, cause);
        a = alert;
    }
}
