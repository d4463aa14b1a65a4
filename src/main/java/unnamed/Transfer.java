package unnamed;

import java.util.Objects;

/** A routing made by a {@link TransferBuilder}: audio goes from the source port to the destination port. */
public final class Transfer implements TransferBase
{
   /** The flag of a routing that mixes into the destination (rather than replacing what goes there). */
   public static final int MIX = 1;
   /** The flag of a routing that is muted. */
   public static final int MUTED = 2;

   private final String source;
   private final String destination;
   private final int flags;

   Transfer(final String source, final String destination, final int flags)
   {
      this.source = Objects.requireNonNull(source);
      this.destination = Objects.requireNonNull(destination);
      this.flags = flags;
   }

   @Override
   public String getSource()
   {
      return source;
   }

   @Override
   public String getDestination()
   {
      return destination;
   }

   @Override
   public int getFlags()
   {
      return flags;
   }

   public boolean has(final int flag)
   {
      return (flags & flag) != 0;
   }

   @Override
   public boolean equals(final Object other)
   {
      return other instanceof final Transfer t && t.source.equals(source) && t.destination.equals(destination)
             && t.flags == flags;
   }

   @Override
   public int hashCode()
   {
      return Objects.hash(source, destination, flags);
   }

   @Override
   public String toString()
   {
      return source + " -> " + destination + (flags != 0 ? " [" + flags + "]" : "");
   }
}
