/*
 * Defines the five parameters each track has, each as a constant pairing an id with its shown
 * name; the private constructor keeps the class from being instantiated.
 */
package unnamed;

/** The parameters every track has. */
public final class TrackParamDefinitions
{
   public static final ParamDefinition VOLUME = new ParamDefinition( "volume", "Volume" );
   public static final ParamDefinition PAN = new ParamDefinition( "pan", "Pan" );
   public static final ParamDefinition MUTE = new ParamDefinition( "mute", "Mute" );
   public static final ParamDefinition SOLO = new ParamDefinition( "solo", "Solo" );
   public static final ParamDefinition ARM = new ParamDefinition( "arm", "Record Arm" );

   private TrackParamDefinitions()
   {
   }
}
