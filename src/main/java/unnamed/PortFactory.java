/*
 * Builds named ports for a fixture owner; the boolean passed to the port is true for an input and
 * false for an output.
 */
package unnamed;

/** Creates the ports of test fixtures. */
public final class PortFactory
{
   private PortFactory()
   {
   }

   public static FixtureBase.Port input(final String name, final FixtureBase owner)
   {
      return new FixtureBase.Port(name, true, owner);
   }

   public static FixtureBase.Port output(final String name, final FixtureBase owner)
   {
      return new FixtureBase.Port(name, false, owner);
   }
}
