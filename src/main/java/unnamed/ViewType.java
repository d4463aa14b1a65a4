/*
 * Describes a menu-group view class. Widget creation goes through the overridable chain
 * createView, then createMenuGroup, then newMenuGroup; a null result falls back to the
 * superclass's object. The flag and value accessors forward to member read, write and listen
 * helpers, and paired methods differ only in the boolean they pass.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;

/**
 * The class descriptor of a {@link MenuGroup} (a view: a group of widgets whose actions one object installed).
 */
public class ViewType extends MenuType implements MenuGroupType
{
   protected ViewType(final String name, final int id)
   {
      super(name, id);
   }

   /** The parameters of all view types, as each lists them with {@link #addParameters()}. */
   public static final List viewParameterList = new java.util.concurrent.CopyOnWriteArrayList();

   @Override
   protected MetadataHolder createWidgetObject()
   {
      // newMenuGroup returns null here, so a subclass that overrides none of the three hooks gets
      // the superclass's widget object.
      final MenuGroup group = createView();
      return group != null ? group : super.createWidgetObject();
   }

   protected MenuGroup createView()
   {
      return createMenuGroup();
   }

   protected MenuGroup createMenuGroup()
   {
      return newMenuGroup();
   }

   protected MenuGroup newMenuGroup()
   {
      return null;
   }

   @Override
   public void addParameters()
   {
      collectParameters(viewParameterList);
   }

   public boolean readFlag(final MenuGroup target, final int id)
   {
      return readFlagMember(target, id);
   }

   public void writeFlag(final MenuGroup target, final int id, final boolean value)
   {
      writeMember(target, id, value, true);
   }

   protected void applyFlag(final MenuGroup target, final int id, final boolean value)
   {
      // Same call as writeFlag and applyExtraFlag except that the last argument is false.
      writeMember(target, id, value, false);
   }

   public void applyExtraFlag(final MenuGroup target, final int id, final boolean value)
   {
      writeMember(target, id, value, true);
   }

   public void applyValue(final MenuGroup target, final int id, final ValueListener3 listener)
   {
      // Passes true, while writeValue passes false for the same member.
      listenToMember(target, id, listener, true);
   }

   public void writeValue(final MenuGroup target, final int id, final ValueListener3 listener)
   {
      listenToMember(target, id, listener, false);
   }

   public MetadataHolder getObjectValue(final MenuGroup target, final int id)
   {
      // The cast throws ClassCastException if the member holds a non-null value of another type.
      return (MetadataHolder) readMember(target, id);
   }

   protected void setObjectValue(final MenuGroup target, final int id, final MetadataHolder value)
   {
      writeMember(target, id, value, true);
   }
}
