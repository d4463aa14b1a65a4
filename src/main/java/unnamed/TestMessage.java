package unnamed;

import com.drarovan.base.io.ProtocolInputStream;
import com.drarovan.base.io.ProtocolOutputStream;

import java.io.IOException;

/**
 * A message that a test server sends about a test node: information, a warning, an error, a failed assertion, or
 * the result that ends a test run (its {@link com.drarovan.base.test.client.TestState} and duration).
 */
public class TestMessage
{
   /** The protocol version whose messages this class reads and writes. */
   public static final int PROTOCOL_VERSION = 17;

   public enum Kind
   {
      INFO,
      WARNING,
      ERROR,
      ASSERTION,
      RESULT
   }

   public TestMessage(final Kind kind, final String text)
   {
      this(kind, text, -1, 0.0);
   }

   private TestMessage(final Kind kind, final String text, final int state, final double duration)
   {
      assert Checks.check(kind != null);
      this.kind = kind;
      this.text = text == null ? "" : text;
      this.state = state;
      this.duration = duration;
   }

   /** The message that ends a test run. */
   public static TestMessage result(final int state, final double durationSeconds)
   {
      return new TestMessage(Kind.RESULT, "", state, durationSeconds);
   }

   public static TestMessage read(final ProtocolInputStream in, final ParamTable params, final int version)
      throws IOException
   {
      if(version != PROTOCOL_VERSION)
         throw new IOException("Unsupported test protocol version " + version);
      final int ordinal = in.readByte();
      if(ordinal < 0 || ordinal >= Kind.values().length)
         throw new IOException("Unknown test message kind " + ordinal);
      final Kind kind = Kind.values()[ordinal];
      final String text = in.readString();
      return switch(kind)
      {
         case ASSERTION -> new AssertionMessage(text, in.readString());
         case RESULT -> new TestMessage(kind, text, in.readInt(), in.readDouble());
         default -> new TestMessage(kind, text);
      };
   }

   public void write(final ProtocolOutputStream out) throws IOException
   {
      out.writeByte(kind.ordinal());
      out.writeString(text);
      if(kind == Kind.RESULT)
      {
         out.writeInt(state);
         out.writeDouble(duration);
      }
   }

   public Kind kind()
   {
      return kind;
   }

   public String text()
   {
      return text;
   }

   /** True for a message that fails the test it is about. */
   public boolean isError()
   {
      return kind == Kind.ERROR;
   }

   public boolean isResult()
   {
      return kind == Kind.RESULT;
   }

   /** The state a result message reports (an ordinal of TestState). */
   public int state()
   {
      return state;
   }

   public double duration()
   {
      return duration;
   }

   @Override
   public String toString()
   {
      return kind + ": " + text;
   }

   private final Kind kind;
   private final String text;
   private final int state;
   private final double duration;
}
