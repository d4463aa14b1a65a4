package unnamed;

/**
 * The class descriptor of targets ({@link Target}).
 */
public class ResetInfo extends ContextAccess implements FallbackInfo {

   public static final ResetInfo INSTANCE = new ResetInfo();

   private ResetInfo() {
      super("target", 6004);
   }

   @Override
   public Class getInstanceClass() {
      return Target.class;
   }
}
