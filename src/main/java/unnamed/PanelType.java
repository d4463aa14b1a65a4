/*
 * Describes panel widgets: createWidgetObject asks createPanel, which defers to createPanelBase,
 * and falls back to the super type's widget object when that yields null. The flag, value and
 * property methods each delegate to a generic member accessor, differing only in the boolean they
 * pass on.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * The class descriptor of a {@link PanelBase} (a panel: a widget that keeps its own keyboard focus).
 */
public class PanelType extends ViewType implements PanelBaseType
{
   /** The type of the panels of a device's editor ({@link ItemReference}). */
   public static final PanelType INSTANCE = new PanelType("panel", 6213)
   {
      // This override makes every panel created through INSTANCE an ItemReference, so its
      // createWidgetObject does not fall back to the super type.
      @Override
      protected PanelBase createPanelBase()
      {
         return new ItemReference();
      }
   };

   protected PanelType(final String name, final int id)
   {
      super(name, id);
   }

   @Override
   protected MetadataHolder createWidgetObject()
   {
      final PanelBase panel = createPanel();
      // A null here, the default since the base createPanelBase returns null, hands creation to
      // the super type.
      return panel != null ? panel : super.createWidgetObject();
   }

   protected PanelBase createPanel()
   {
      return createPanelBase();
   }

   protected PanelBase createPanelBase()
   {
      return null;
   }

   public boolean readFlag(final PanelBase target, final int id)
   {
      return readFlagMember(target, id);
   }

   public void writeFlag(final PanelBase target, final int id, final boolean value)
   {
      writeMember(target, id, value, true);
   }

   protected void applyFlag(final PanelBase target, final int id, final boolean value)
   {
      // Unlike writeFlag and applyExtraFlag, which pass true, this passes false as the last
      // argument of writeMember.
      writeMember(target, id, value, false);
   }

   public void applyExtraFlag(final PanelBase target, final int id, final boolean value)
   {
      writeMember(target, id, value, true);
   }

   public void applyValue(final PanelBase target, final int id, final ValueListener3 listener)
   {
      // applyValue passes true to listenToMember and writeValue passes false; otherwise the two
      // are the same.
      listenToMember(target, id, listener, true);
   }

   public void writeValue(final PanelBase target, final int id, final ValueListener3 listener)
   {
      listenToMember(target, id, listener, false);
   }

   public String getProperty(final PanelBase target, final int id)
   {
      // The cast assumes the member with this id holds a String; any other value type throws
      // ClassCastException.
      return (String) readMember(target, id);
   }

   protected void setProperty(final PanelBase target, final int id, final String value)
   {
      writeMember(target, id, value, true);
   }
}
