package unnamed;

/**
 * Observable widget settings ({@code observable_settings}); the class that {@link ObservableSettingsDescriptor}
 * creates. It is its own peer.
 */
public class ObservableSettingsObject extends AbstractObservableSettings
{
   protected ObservableSettingsObject()
   {
   }

   public static ObservableSettingsObject create()
   {
      return (ObservableSettingsObject) ObservableSettingsDescriptor.INSTANCE.create();
   }

   @Override
   public ObservableSettingsObject getPeer()
   {
      return this;
   }

   @Override
   public ObservableSettingsDescriptor getDescriptor()
   {
      return ObservableSettingsDescriptor.INSTANCE;
   }
}
