/*
 * Sole class descriptor for StringPlugin objects, a child of PluginProcessParameters that adds one
 * text member, "plugin_id" with id 0xD4C. Each string get, set, raw assign and listener call
 * checks the descriptor id: 0xD4C goes straight to the object's StringValueBase text, and any
 * other id falls through to the parent descriptor. The member descriptor is built lazily on first
 * request and shared in a static field.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.MetadataTarget;

/**
 * The class descriptor of the plug-ins to run in a separate process that are identified by a text id
 * ({@link StringPlugin}): it adds the plug-in id member to {@link PluginProcessParameters}.
 */
public class StringPluginParameters extends PluginProcessParameters {

   public static final StringPluginParameters INSTANCE3 = new StringPluginParameters();

   private StringPluginParameters() {
      super("string_plugin_to_run_in_separate_process", 0x2C4);
   }

   @Override
   public void linkParent() {
      setParent(PluginProcessParameters.INSTANCE);
   }

   @Override
   protected void collectLinks(final List unlinkFactories) {
      super.collectLinks(unlinkFactories);
      addDescriptor(getPluginIdParameter(), unlinkFactories);
      // Marks this class with the "not_engine" attribute after the parent's links and the id
      // member are collected.
      setAttribute("not_engine", Boolean.TRUE);
   }

   @Override
   public Class getInstanceClass() {
      return StringPlugin.class;
   }

   @Override
   public String getGroupName() {
      return "plugin_management";
   }

   public StringDescriptor getPluginIdParameter() {
      if (pluginIdParameter == null) {
         // Owned by INSTANCE3, with no pattern and no length limit, so any plugin id text is
         // valid.
         pluginIdParameter = new StringDescriptor("plugin_id", 0xD4C, INSTANCE3, "", null, 0, Integer.MAX_VALUE, 0x18A);
      }
      assert AssertUtil.check(pluginIdParameter != null);
      return pluginIdParameter;
   }

   @Override
   public String getString(final MetadataTarget o, final int descriptorId) {
      // Precondition: for id 0xD4C the object must be a StringValueBase, else the cast throws
      // ClassCastException.
      if (descriptorId == 0xD4C) {
         return ((StringValueBase) o).getText();
      }
      return super.getString(o, descriptorId);
   }

   @Override
   public void setString(final MetadataTarget o, final int descriptorId, final String v) {
      // Goes through updateText, unlike assignString below, which writes the text field directly.
      if (descriptorId == 0xD4C) {
         ((StringValueBase) o).updateText(v);
         return;
      }
      super.setString(o, descriptorId, v);
   }

   @Override
   public void updateString(final MetadataTarget o, final int descriptorId, final String v) {
      // Updating is the same as setting for every id.
      setString(o, descriptorId, v);
   }

   @Override
   protected void assignString(final MetadataTarget o, final int descriptorId, final String v) {
      if (descriptorId == 0xD4C) {
         ((StringValueBase) o).text = v;
         return;
      }
      super.assignString(o, descriptorId, v);
   }

   @Override
   public void addStringListener(final MetadataTarget o, final int descriptorId, final ValueListener3 listener) {
      if (descriptorId == 0xD4C) {
         ((StringValueBase) o).addTextListener(listener);
         return;
      }
      super.addStringListener(o, descriptorId, listener);
   }

   @Override
   public void removeStringListener(final MetadataTarget o, final int descriptorId, final ValueListener3 listener) {
      if (descriptorId == 0xD4C) {
         ((StringValueBase) o).removeTextListener(listener);
         return;
      }
      super.removeStringListener(o, descriptorId, listener);
   }

   private static StringDescriptor pluginIdParameter = null;
}
