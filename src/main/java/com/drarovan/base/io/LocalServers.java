package com.drarovan.base.io;

import java.io.IOException;

/**
 * Opens {@link LocalServer}s on loopback. The port comes from the setting {@value #PORT_PROPERTY} (a system
 * property); without it (or with 0) the system picks a free port.
 */
public final class LocalServers {
   public static final String PORT_PROPERTY = "drarovan.localServerPort";

   private LocalServers() {
   }

   public static LocalServer open() throws IOException {
      return open(Integer.getInteger(PORT_PROPERTY, 0));
   }

   public static LocalServer open(final int port) throws IOException {
      if (port < 0 || port > 65535) {
         throw new IllegalArgumentException("Port out of range: " + port);
      }
      return new LocalServer(port);
   }
}
