// Stand-in for the launcher of the external preset converter host (a separate native program in the product,
// which can't run here). It starts ConverterServerStandIn in a child JVM instead; that program connects back to
// the client's loopback port and answers the same binary protocol.
package com.drarovan.flt.library.metadata.reader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ConverterProcessLauncher {
   private final File location;

   public ConverterProcessLauncher(final File location) {
      this.location = Objects.requireNonNull(location);
   }

   /** A process builder for the converter host that will connect to loopback at {@code port}. */
   public ProcessBuilder createProcessBuilder(final int port) {
      final String java = ProcessHandle.current().info().command()
         .orElse(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
      final List<String> command = new ArrayList<>();
      command.add(java);
      command.add("-cp");
      command.add(System.getProperty("java.class.path"));
      command.add(ConverterServerStandIn.class.getName());
      command.add(Integer.toString(port));
      command.add(location.getPath());
      return new ProcessBuilder(command);
   }
}
