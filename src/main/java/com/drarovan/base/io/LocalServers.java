package com.drarovan.base.io;

import java.io.IOException;

/** Opens {@link LocalServer}s on loopback, at a free port that the system picks. */
public final class LocalServers {
   private LocalServers() {
   }

   public static LocalServer open() throws IOException {
      return new LocalServer(0);
   }
}
