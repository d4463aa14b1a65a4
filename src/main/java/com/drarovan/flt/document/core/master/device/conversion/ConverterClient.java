/*
 * Drives an external converter process over a local socket with a request-response byte protocol.
 * The constructor opens a local server, starts the process with that server's port, and waits,
 * with a timeout of 1000, for it to connect back. Each command writes a command byte and its
 * arguments, flushes, and then reads a status byte that selects either a payload or an error
 * message. All calls share one reader and writer pair, so requests must not interleave. close
 * releases the streams and channel and then destroys the process.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.base.io.LocalServer;
import com.drarovan.base.io.LocalServers;
import com.drarovan.flt.library.metadata.master.ConverterMetadata;
import com.drarovan.flt.library.metadata.reader.ConverterProcessLauncher;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.nio.channels.Channels;
import java.nio.channels.SocketChannel;

import unnamed.Assertions6;

public final class ConverterClient implements Closeable, AutoCloseable {
   final Process process;
   final SocketChannel channel;
   final com.drarovan.base.io.BinaryInput reader;
   final com.drarovan.base.io.BinaryOutput writer;
   final ConverterMetadata metadata;

   public ConverterClient(ConverterMetadata metadata) throws IOException {
      this.metadata = metadata;
      ConverterProcessLauncher launcher = new ConverterProcessLauncher(metadata.getLocation());

      // The try-with-resources closes only the listening server once the connection is accepted;
      // the accepted channel stays open for the client's lifetime.
      try (LocalServer server = LocalServers.open()) {
         java.lang.ProcessBuilder builder = launcher.createProcessBuilder(server.getPort());
         builder.redirectInput(java.lang.ProcessBuilder.Redirect.PIPE);
         builder.redirectOutput(java.lang.ProcessBuilder.Redirect.INHERIT);
         builder.redirectError(java.lang.ProcessBuilder.Redirect.INHERIT);
         this.process = builder.start();
         this.process.getInputStream().close();
         this.channel = server.accept(1000);
      }

      // Both streams wrap the same channel and are buffered, which is why every command ends with
      // flush before its response is read.
      this.writer = com.drarovan.base.io.BinaryOutput.wrap(new BufferedOutputStream(Channels.newOutputStream(this.channel)));
      this.reader = com.drarovan.base.io.BinaryInput.wrap(new BufferedInputStream(Channels.newInputStream(this.channel)));
   }

   @Override
   public void close() {
      try {
         this.writer.close();
      } catch (IOException e) {
         Assertions6.LOGGER.report(e);
      }

      try {
         this.reader.close();
      } catch (IOException e) {
         Assertions6.LOGGER.report(e);
      }

      try {
         this.channel.close();
      } catch (IOException e) {
         Assertions6.LOGGER.report(e);
      }

      this.process.destroy();
   }

   /**
    * Sends command 1 with the metadata's path and id. Response 1 means success, response 2 carries
    * a message that is thrown as an IOException, and any other byte is treated as a protocol
    * error.
    */
   public void loadConverter() throws IOException {
      this.writer.write((byte)1);
      this.writer.write(this.metadata.getPath());
      this.writer.write(this.metadata.getId());
      this.writer.flush();
      byte response = this.reader.readByte();
      switch(response) {
      case 1:
         break;
      case 2:
         String message = this.reader.readString();
         throw new IOException(message);
      default:
         throw new IOException("Unexpected response to CMD_LOAD_CONVERTER: " + response);
      }

   }

   /**
    * Sends command 2 with source and target strings. Success is 3 and error is 4, so the status
    * codes differ from loadConverter's.
    */
   public void convertPreset(String source, String target) throws IOException {
      this.writer.write((byte)2);
      this.writer.write(source);
      this.writer.write(target);
      this.writer.flush();
      byte response = this.reader.readByte();
      switch(response) {
      case 3:
         break;
      case 4:
         String message = this.reader.readString();
         throw new IOException(message);
      default:
         throw new IOException("Unexpected response to CMD_CONVERT_PRESET: " + response);
      }

   }

   /**
    * Command 3. Response 5 yields the converted id and value, response 6 returns null, so callers
    * must handle a null result, and response 7 is an error message.
    */
   public ConvertedParameter convertParameterValue(int parameterId, double value) throws IOException {
      this.writer.write((byte)3);
      this.writer.write(parameterId);
      this.writer.write(value);
      this.writer.flush();
      byte response = this.reader.readByte();
      switch(response) {
      case 5:
         int convertedId = this.reader.readInt();
         double convertedValue = this.reader.readDouble();
         return new ConvertedParameter(convertedId, convertedValue);
      case 6:
         return null;
      case 7:
         String message = this.reader.readString();
         throw new IOException(message);
      default:
         throw new IOException("Unexpected response to CMD_CONVERT_PARAMETER_VALUE: " + response);
      }
   }

   /**
    * Command 4. Only the double of response 8 is returned. Response 9 is an error message.
    */
   public double mapParameterRange(int parameterId, double value) throws IOException {
      this.writer.write((byte)4);
      this.writer.write(parameterId);
      this.writer.write(value);
      this.writer.flush();
      byte response = this.reader.readByte();
      switch(response) {
      case 8:
         // The int is read and discarded so that the stream stays aligned before the double is
         // read.
         this.reader.readInt();
         return this.reader.readDouble();
      case 9:
         String message = this.reader.readString();
         throw new IOException(message);
      default:
         throw new IOException("Unexpected response to CMD_CONVERT_PARAMETER_MAPPING_RANGE: " + response);
      }
   }
}
