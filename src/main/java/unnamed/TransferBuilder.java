package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Makes the routings (transfers) of the audio setup and keeps those it made, in order. */
public class TransferBuilder
{
   private final List<Transfer> built = new ArrayList<>();

   /** Makes the routing from the source port to the destination port; a source must not route to itself. */
   public Transfer build(final String source, final String destination, final int flags)
   {
      if (source.equals(destination))
         throw new IllegalArgumentException("a port cannot be routed to itself: " + source);
      final Transfer transfer = new Transfer(source, destination, flags);
      built.add(transfer);
      return transfer;
   }

   public List<Transfer> getBuilt()
   {
      return List.copyOf(built);
   }
}
