/*
 * Declares a single send operation that may fail with IOException.
 */
package unnamed;

import java.io.IOException;

interface Sender {
    void send() throws IOException;
}
