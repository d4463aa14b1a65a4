package unnamed;

/** What a sample resource's editor offers: zone groups, and velocity and select mapping next to the keys. */
public class EditorFeatures
{
   private final boolean groups;
   private final boolean velocityMapping;
   private final boolean selectMapping;

   public EditorFeatures(final boolean groups, final boolean velocityMapping, final boolean selectMapping)
   {
      this.groups = groups;
      this.velocityMapping = velocityMapping;
      this.selectMapping = selectMapping;
   }

   public static EditorFeatures multisample()
   {
      return new EditorFeatures(true, true, true);
   }
}
