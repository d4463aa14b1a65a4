package unnamed;

/** A parameter that a track's controls show (volume, pan, ...): its id and the text it is shown with. */
public final class ParamDefinition
{
   public ParamDefinition( final String id, final String title )
   {
      assert Checks.check( id != null && !id.isEmpty() );
      this.id = id;
      this.title = title;
   }

   public String getId()
   {
      return id;
   }

   @Override
   public String toString()
   {
      return id;
   }

   private final String id;
   private final String title;
}
