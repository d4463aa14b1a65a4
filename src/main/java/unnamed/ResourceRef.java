package unnamed;

import com.drarovan.base.io.ProtocolInputStream;
import com.drarovan.base.io.ProtocolOutputStream;

import java.io.IOException;

/** A resource that a test server names to its clients (a folder or file the tests use), by name and path. */
public record ResourceRef(String name, String path)
{
   public static ResourceRef read(final ProtocolInputStream in) throws IOException
   {
      return new ResourceRef(in.readString(), in.readString());
   }

   public void write(final ProtocolOutputStream out) throws IOException
   {
      out.writeString(name);
      out.writeString(path);
   }
}
