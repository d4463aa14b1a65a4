/*
 * Holds the one shared definition named "instrument", built once at class load; the private
 * constructor allows no other.
 */
package unnamed;

/** The instruments: notes in, audio out. */
public final class InstrumentDeviceDefinition extends PortDeviceDefinition
{
   private static final InstrumentDeviceDefinition INSTANCE = new InstrumentDeviceDefinition();

   public static InstrumentDeviceDefinition getInstance()
   {
      return INSTANCE;
   }

   private InstrumentDeviceDefinition()
   {
      super("instrument");
   }
}
