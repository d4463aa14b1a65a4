package unnamed;

/** The parameters that only some tracks have. */
public final class ExtraParamDefinitions
{
   /**
    * One shared definition, and the private constructor keeps the class from being instantiated.
    */
   public static final ParamDefinition CROSSFADE = new ParamDefinition( "crossfade", "Crossfade" );

   private ExtraParamDefinitions()
   {
   }
}
