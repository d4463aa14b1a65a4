// Stand-in for the external preset converter host (a native program in the product). Run as a separate process by
// ConverterProcessLauncher: connects to the client on loopback at the port given as first argument and serves the
// converter protocol of ConverterClient. Loading a converter needs the converter file to exist; a preset is
// converted by copying the source file to the target; parameter values keep their id and are clamped to the
// normalized range 0..1 (NaN: not convertible).
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.BinaryInput;
import com.drarovan.base.io.BinaryOutput;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.Channels;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class ConverterServerStandIn {
   static final byte CMD_LOAD_CONVERTER = 1;
   static final byte CMD_CONVERT_PRESET = 2;
   static final byte CMD_CONVERT_PARAMETER_VALUE = 3;
   static final byte CMD_MAP_PARAMETER_RANGE = 4;

   private final BinaryInput in;
   private final BinaryOutput out;
   private String loadedConverter;

   ConverterServerStandIn(final BinaryInput in, final BinaryOutput out) {
      this.in = in;
      this.out = out;
   }

   public static void main(final String[] args) throws IOException {
      final int port = Integer.parseInt(args[0]);
      try (SocketChannel channel = SocketChannel.open(
         new InetSocketAddress(InetAddress.getLoopbackAddress(), port))) {
         final BinaryInput in = BinaryInput.wrap(new BufferedInputStream(Channels.newInputStream(channel)));
         final BinaryOutput out = BinaryOutput.wrap(new BufferedOutputStream(Channels.newOutputStream(channel)));
         new ConverterServerStandIn(in, out).serve();
      }
   }

   /** Answers commands until the client closes the connection. */
   void serve() throws IOException {
      while (true) {
         final byte command;
         try {
            command = in.readByte();
         } catch (final EOFException e) {
            return;
         }
         switch (command) {
            case CMD_LOAD_CONVERTER -> loadConverter(in.readString(), in.readString());
            case CMD_CONVERT_PRESET -> convertPreset(in.readString(), in.readString());
            case CMD_CONVERT_PARAMETER_VALUE -> convertParameterValue(in.readInt(), in.readDouble());
            case CMD_MAP_PARAMETER_RANGE -> mapParameterRange(in.readInt(), in.readDouble());
            default -> throw new IOException("Unknown converter command " + command);
         }
         out.flush();
      }
   }

   private void loadConverter(final String path, final String id) throws IOException {
      if (new File(path).exists()) {
         loadedConverter = id;
         out.write((byte) 1);
      } else {
         out.write((byte) 2);
         out.write("Converter not found: " + path);
      }
   }

   private void convertPreset(final String source, final String target) throws IOException {
      if (loadedConverter == null) {
         out.write((byte) 4);
         out.write("No converter loaded");
         return;
      }
      try {
         Files.copy(new File(source).toPath(), new File(target).toPath(), StandardCopyOption.REPLACE_EXISTING);
         out.write((byte) 3);
      } catch (final IOException e) {
         out.write((byte) 4);
         out.write("Could not convert " + source + ": " + e.getMessage());
      }
   }

   private void convertParameterValue(final int parameterId, final double value) throws IOException {
      if (loadedConverter == null) {
         out.write((byte) 7);
         out.write("No converter loaded");
      } else if (Double.isNaN(value)) {
         out.write((byte) 6);
      } else {
         out.write((byte) 5);
         out.write(parameterId);
         out.write(Math.max(0.0, Math.min(1.0, value)));
      }
   }

   private void mapParameterRange(final int parameterId, final double value) throws IOException {
      if (loadedConverter == null) {
         out.write((byte) 9);
         out.write("No converter loaded");
      } else {
         out.write((byte) 8);
         out.write(parameterId);
         out.write(Math.max(0.0, Math.min(1.0, value)));
      }
   }
}
