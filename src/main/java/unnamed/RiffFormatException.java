/*
 * An IOException subtype for malformed RIFF data that carries only a message.
 */
package unnamed;

import java.io.IOException;

public class RiffFormatException extends IOException {
    public RiffFormatException(String message) {
        super(message);
    }
}
