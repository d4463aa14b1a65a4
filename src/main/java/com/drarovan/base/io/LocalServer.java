package com.drarovan.base.io;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;

/**
 * A server socket on the loopback interface that a helper process connects back to. Opened with
 * {@link LocalServers#open()}; the port is given to the helper, which then connects, and {@link #accept(int)} waits
 * for it.
 */
public final class LocalServer implements Closeable {
   private final ServerSocketChannel channel;

   LocalServer(final int port) throws IOException {
      channel = ServerSocketChannel.open();
      channel.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
   }

   /** The port the server listens at on loopback. */
   public int getPort() {
      return ((InetSocketAddress) channel.socket().getLocalSocketAddress()).getPort();
   }

   /**
    * Waits at most {@code timeoutMillis} for one connection and returns it as a blocking channel.
    *
    * @throws SocketTimeoutException when nobody connected in time
    */
   public SocketChannel accept(final int timeoutMillis) throws IOException {
      channel.configureBlocking(false);
      try (Selector selector = Selector.open()) {
         channel.register(selector, SelectionKey.OP_ACCEPT);
         final long deadline = System.nanoTime() + timeoutMillis * 1_000_000L;
         while (true) {
            final long remaining = (deadline - System.nanoTime()) / 1_000_000L;
            if (remaining <= 0) {
               throw new SocketTimeoutException("No connection to port " + getPort() + " within " + timeoutMillis + " ms");
            }
            selector.select(remaining);
            final SocketChannel client = channel.accept();
            if (client != null) {
               client.configureBlocking(true);
               return client;
            }
         }
      }
   }

   @Override
   public void close() throws IOException {
      channel.close();
   }
}
