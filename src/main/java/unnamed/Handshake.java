package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * The first exchange on a test connection: the client says who it is (the protocol's name, its role and its name),
 * the server answers whether it accepts. Both sides use the socket's streams unbuffered, so that what follows the
 * handshake is read by the protocol streams.
 */
public final class Handshake
{
   public static final String MAGIC = "drarovan-test-protocol";

   private Handshake()
   {
   }

   /** The client's side: introduces itself; fails where the server does not accept. */
   public static void start(final Socket socket, final String role, final String client) throws IOException
   {
      final DataOutputStream out = new DataOutputStream(socket.getOutputStream());
      out.writeUTF(MAGIC);
      out.writeUTF(role == null ? "" : role);
      out.writeUTF(client == null ? "" : client);
      out.flush();
      final DataInputStream in = new DataInputStream(socket.getInputStream());
      if(!in.readBoolean())
         throw new IOException("The server refused the connection: " + in.readUTF());
   }

   /** The server's side: reads the client's introduction and accepts a client of the expected role; returns its name. */
   public static String accept(final Socket socket, final String expectedRole) throws IOException
   {
      final DataInputStream in = new DataInputStream(socket.getInputStream());
      final DataOutputStream out = new DataOutputStream(socket.getOutputStream());
      final String magic = in.readUTF();
      final String role = in.readUTF();
      final String client = in.readUTF();
      if(!MAGIC.equals(magic) || !expectedRole.equals(role))
      {
         out.writeBoolean(false);
         out.writeUTF("expected a " + expectedRole + " of " + MAGIC + ", got " + role + " of " + magic);
         out.flush();
         throw new IOException("Refused a client that does not speak the test protocol (" + magic + ", " + role + ")");
      }
      out.writeBoolean(true);
      out.flush();
      return client;
   }
}
