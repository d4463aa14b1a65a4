package unnamed;

/** The devices written in Java that the program wraps as devices. */
public final class JavaWrapperUtil extends PortDeviceDefinition
{
   private static final JavaWrapperUtil INSTANCE = new JavaWrapperUtil();

   public static JavaWrapperUtil getInstance()
   {
      return INSTANCE;
   }

   private JavaWrapperUtil()
   {
      super("java_wrapper");
   }
}
