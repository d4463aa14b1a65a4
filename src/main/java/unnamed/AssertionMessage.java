package unnamed;

import com.drarovan.base.io.ProtocolOutputStream;

import java.io.IOException;

/**
 * A failed assertion that a test server reports, with where it failed. The client decides (by its failure
 * listener) whether it counts as an error of the test.
 */
public class AssertionMessage extends TestMessage
{
   public AssertionMessage(final String text, final String location)
   {
      super(Kind.ASSERTION, text);
      this.location = location == null ? "" : location;
   }

   @Override
   public void write(final ProtocolOutputStream out) throws IOException
   {
      super.write(out);
      out.writeString(location);
   }

   public void setAssertionAsError(final boolean asError)
   {
      this.asError = asError;
   }

   @Override
   public boolean isError()
   {
      return asError;
   }

   private final String location;
   private boolean asError;
}
