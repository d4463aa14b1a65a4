package unnamed;

import com.drarovan.ramona.core.Interner;

/**
 * A plug-in that is to run in a separate process ({@code plugin_to_run_in_separate_process}): a value object that
 * names the plug-in; its subclasses add how the plug-in is identified. Equal values share one interned instance.
 */
public class Child extends NamedParameterBase implements Item {

   protected Child() {
   }

   public static Child create(final String name) {
      final Child result = new Child();
      result.initName(name);
      result.finishInit();
      assert AssertUtil.isValid(result.checkIntegrity());
      return result;
   }

   /** Sets the name while the object is being set up (without recording a change). */
   protected final void initName(final String n) {
      assert AssertUtil.check(n != null);
      assignName(n);
   }

   /** Ends the set-up: the class descriptor is complete from now on. */
   protected final void finishInit() {
      getProcessParameters().finishSetup();
   }

   @Override
   public PluginProcessParameters getProcessParameters() {
      return PluginProcessParameters.INSTANCE;
   }

   /** The member id of the base int value that every plug-in value has. */
   public static final int BASE_VALUE_ID = 14;

   /** The base int value (member {@value #BASE_VALUE_ID}), 0 while unset. */
   public int getBaseValue() {
      return getStoredValue(BASE_VALUE_ID) instanceof final Integer value ? value : 0;
   }

   /**
    * Called by a container node when it takes this object into its list member of children (or releases it: both
    * {@code null}); the object joins the node's object tree.
    */
   public void setParent(final ListField field, final com.drarovan.ramona.core.MetadataHolder node) {
      assert Checks.check(field == null || field instanceof MemberDescriptor);
      setParent(node, (MemberDescriptor) field);
   }

   /** The shared instance of this value. */
   @Override
   public Child getPluginInstance() {
      return Interner.getInstance().intern(this);
   }
}
