package unnamed;

/**
 * The class descriptor of object records ({@link ObjectRecord}); its super class is {@link RamonaObjectClass}.
 */
public class DefaultSettings extends ContextAccess implements SettingsSource {

   public static final DefaultSettings INSTANCE = new DefaultSettings();

   private DefaultSettings() {
      super("object_record", 6009);
   }

   @Override
   public void initSuperClass() {
      setSuperClass(RamonaObjectClass.INSTANCE);
   }

   @Override
   public Class getInstanceClass() {
      return ObjectRecord.class;
   }
}
