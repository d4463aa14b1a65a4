/*
 * Declares the collect-and-save dialog's own options and accept action, and as default methods
 * gives typed accessors for a fixed set of boolean widget flags addressed by numeric member id.
 * Every getter and setter goes through the two private helpers at the end, which cast the dialog
 * to ChildWindow and let WidgetType.BASE_TYPE read or write the flag by id, so no value is held by
 * the interface itself. Listener methods instead cast to MetadataHolder and add or remove a
 * ValueListener3 for the same id, so an implementing class must be both a ChildWindow and a
 * MetadataHolder or the cast throws ClassCastException. Each id has a getter, a setter and a
 * listener pair, except 7601, which has no setter here.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * The "collect and save" dialog as its class descriptor ({@link CollectAndSaveDialogType}) knows it: a toggle widget
 * whose enabled flag asks for the project's external files and whose selected flag asks for its packaged files to be
 * copied into the project folder when the dialog is accepted (see {@link CollectAndSaveDialog}).
 * <p>
 * The flag members that every widget has (visible 7600, shown 7601 and the others of the widget levels) are read,
 * written and observed by id through the plain widget type, which keeps them in the widget's store.
 */
public interface CollectAndSaveDialogApi extends ToggleWidgetApi
{
   /** Whether the files from outside the project folder are collected. */
   boolean isEnabled();

   /** Whether the files of installed packages are collected. */
   boolean isSelected();

   /** Collects and saves with the options chosen. */
   void onAccept();

   /**
    * Reads id 7600 through readFlag, so the value comes from the widget's store via the base
    * widget type, not from a field of the dialog.
    */
   default boolean getOption7600()
   {
      return readFlag(this, 7600);
   }

   /**
    * Writes under the same id 7600 that getOption7600 reads.
    */
   default void setOption7600(final boolean value)
   {
      writeFlag(this, 7600, value);
   }

   /**
    * Registers by member id through MetadataHolder; the listener is tied to id 7600 rather than to
    * a property object.
    */
   default void addListener7600(final ValueListener3 listener)
   {
      ((MetadataHolder) this).addMemberListener(7600, listener);
   }

   /**
    * Takes the listener that was passed to addListener7600, under the same id.
    */
   default void removeListener7600(final ValueListener3 listener)
   {
      ((MetadataHolder) this).removeMemberListener(7600, listener);
   }

   /**
    * 7601 is read and observed here but has no setter in this interface.
    */
   default boolean getOption7601()
   {
      return readFlag(this, 7601);
   }

   default void addListener7601(final ValueListener3 listener)
   {
      ((MetadataHolder) this).addMemberListener(7601, listener);
   }

   default void removeListener7601(final ValueListener3 listener)
   {
      ((MetadataHolder) this).removeMemberListener(7601, listener);
   }

   /**
    * Ids 7602 onward each follow the 7600 pattern: getter and setter through the private helpers,
    * listeners through MetadataHolder.
    */
   default boolean getOption7602()
   {
      return readFlag(this, 7602);
   }

   default void setOption7602(final boolean value)
   {
      writeFlag(this, 7602, value);
   }

   default void addListener7602(final ValueListener3 listener)
   {
      ((MetadataHolder) this).addMemberListener(7602, listener);
   }

   default void removeListener7602(final ValueListener3 listener)
   {
      ((MetadataHolder) this).removeMemberListener(7602, listener);
   }

   /**
    * The ids are not consecutive (7602, then 7624), so each accessor must keep its own literal id
    * and cannot be derived from its neighbour.
    */
   default boolean getOption7624()
   {
      return readFlag(this, 7624);
   }

   /**
    * Setting 7624 goes through writeFlag, which always uses the base widget type, whatever
    * concrete type the dialog has.
    */
   default void setOption7624(final boolean value)
   {
      writeFlag(this, 7624, value);
   }

   default void addListener7624(final ValueListener3 listener)
   {
      ((MetadataHolder) this).addMemberListener(7624, listener);
   }

   default void removeListener7624(final ValueListener3 listener)
   {
      ((MetadataHolder) this).removeMemberListener(7624, listener);
   }

   default boolean getOption7692()
   {
      return readFlag(this, 7692);
   }

   default void setOption7692(final boolean value)
   {
      writeFlag(this, 7692, value);
   }

   /**
    * Each add has a matching remove with the same id and the same listener type, ValueListener3.
    */
   default void addListener7692(final ValueListener3 listener)
   {
      ((MetadataHolder) this).addMemberListener(7692, listener);
   }

   default void removeListener7692(final ValueListener3 listener)
   {
      ((MetadataHolder) this).removeMemberListener(7692, listener);
   }

   /**
    * Getter and setter for 7693 share one literal id; changing it in one but not the other would
    * make reads and writes address different flags.
    */
   default boolean getOption7693()
   {
      return readFlag(this, 7693);
   }

   default void setOption7693(final boolean value)
   {
      writeFlag(this, 7693, value);
   }

   default void addListener7693(final ValueListener3 listener)
   {
      ((MetadataHolder) this).addMemberListener(7693, listener);
   }

   default void removeListener7693(final ValueListener3 listener)
   {
      ((MetadataHolder) this).removeMemberListener(7693, listener);
   }

   default boolean getOption7697()
   {
      return readFlag(this, 7697);
   }

   default void setOption7697(final boolean value)
   {
      writeFlag(this, 7697, value);
   }

   default void addListener7697(final ValueListener3 listener)
   {
      ((MetadataHolder) this).addMemberListener(7697, listener);
   }

   default void removeListener7697(final ValueListener3 listener)
   {
      ((MetadataHolder) this).removeMemberListener(7697, listener);
   }

   default boolean getOption7698()
   {
      return readFlag(this, 7698);
   }

   default void setOption7698(final boolean value)
   {
      writeFlag(this, 7698, value);
   }

   default void addListener7698(final ValueListener3 listener)
   {
      ((MetadataHolder) this).addMemberListener(7698, listener);
   }

   default void removeListener7698(final ValueListener3 listener)
   {
      ((MetadataHolder) this).removeMemberListener(7698, listener);
   }

   default boolean getOption7721()
   {
      return readFlag(this, 7721);
   }

   default void setOption7721(final boolean value)
   {
      writeFlag(this, 7721, value);
   }

   default void addListener7721(final ValueListener3 listener)
   {
      ((MetadataHolder) this).addMemberListener(7721, listener);
   }

   default void removeListener7721(final ValueListener3 listener)
   {
      ((MetadataHolder) this).removeMemberListener(7721, listener);
   }

   /**
    * From 7728 to 7735 the ids run consecutively, one four-method group each.
    */
   default boolean getOption7728()
   {
      return readFlag(this, 7728);
   }

   default void setOption7728(final boolean value)
   {
      writeFlag(this, 7728, value);
   }

   default void addListener7728(final ValueListener3 listener)
   {
      ((MetadataHolder) this).addMemberListener(7728, listener);
   }

   default void removeListener7728(final ValueListener3 listener)
   {
      ((MetadataHolder) this).removeMemberListener(7728, listener);
   }

   default boolean getOption7729()
   {
      return readFlag(this, 7729);
   }

   /**
    * Setter for 7729, passing the value unchanged to writeFlag.
    */
   default void setOption7729(final boolean value)
   {
      writeFlag(this, 7729, value);
   }

   default void addListener7729(final ValueListener3 listener)
   {
      ((MetadataHolder) this).addMemberListener(7729, listener);
   }

   default void removeListener7729(final ValueListener3 listener)
   {
      ((MetadataHolder) this).removeMemberListener(7729, listener);
   }

   default boolean getOption7730()
   {
      return readFlag(this, 7730);
   }

   default void setOption7730(final boolean value)
   {
      writeFlag(this, 7730, value);
   }

   default void addListener7730(final ValueListener3 listener)
   {
      ((MetadataHolder) this).addMemberListener(7730, listener);
   }

   default void removeListener7730(final ValueListener3 listener)
   {
      ((MetadataHolder) this).removeMemberListener(7730, listener);
   }

   default boolean getOption7731()
   {
      return readFlag(this, 7731);
   }

   default void setOption7731(final boolean value)
   {
      writeFlag(this, 7731, value);
   }

   default void addListener7731(final ValueListener3 listener)
   {
      ((MetadataHolder) this).addMemberListener(7731, listener);
   }

   default void removeListener7731(final ValueListener3 listener)
   {
      ((MetadataHolder) this).removeMemberListener(7731, listener);
   }

   default boolean getOption7732()
   {
      return readFlag(this, 7732);
   }

   default void setOption7732(final boolean value)
   {
      writeFlag(this, 7732, value);
   }

   default void addListener7732(final ValueListener3 listener)
   {
      ((MetadataHolder) this).addMemberListener(7732, listener);
   }

   default void removeListener7732(final ValueListener3 listener)
   {
      ((MetadataHolder) this).removeMemberListener(7732, listener);
   }

   default boolean getOption7733()
   {
      return readFlag(this, 7733);
   }

   default void setOption7733(final boolean value)
   {
      writeFlag(this, 7733, value);
   }

   /**
    * Registers on 7733 with the same MetadataHolder cast as every other add and remove here.
    */
   default void addListener7733(final ValueListener3 listener)
   {
      ((MetadataHolder) this).addMemberListener(7733, listener);
   }

   default void removeListener7733(final ValueListener3 listener)
   {
      ((MetadataHolder) this).removeMemberListener(7733, listener);
   }

   default boolean getOption7734()
   {
      return readFlag(this, 7734);
   }

   default void setOption7734(final boolean value)
   {
      writeFlag(this, 7734, value);
   }

   default void addListener7734(final ValueListener3 listener)
   {
      ((MetadataHolder) this).addMemberListener(7734, listener);
   }

   default void removeListener7734(final ValueListener3 listener)
   {
      ((MetadataHolder) this).removeMemberListener(7734, listener);
   }

   default boolean getOption7735()
   {
      return readFlag(this, 7735);
   }

   default void setOption7735(final boolean value)
   {
      writeFlag(this, 7735, value);
   }

   /**
    * Listener methods, unlike getters and setters, do not go through the private helpers, so they
    * need the MetadataHolder cast rather than the ChildWindow one.
    */
   default void addListener7735(final ValueListener3 listener)
   {
      ((MetadataHolder) this).addMemberListener(7735, listener);
   }

   default void removeListener7735(final ValueListener3 listener)
   {
      ((MetadataHolder) this).removeMemberListener(7735, listener);
   }

   /**
    * Shared read path of every getter: casts to ChildWindow, so an implementor that is not a
    * ChildWindow throws ClassCastException, then asks BASE_TYPE for the boolean stored under the
    * id.
    */
   private static boolean readFlag(final CollectAndSaveDialogApi dialog, final int id)
   {
      return WidgetType.BASE_TYPE.getBooleanProperty((ChildWindow) dialog, id);
   }

   /**
    * Shared write path of every setter, with the same ChildWindow cast and the same BASE_TYPE as
    * readFlag.
    */
   private static void writeFlag(final CollectAndSaveDialogApi dialog, final int id, final boolean value)
   {
      WidgetType.BASE_TYPE.setBooleanProperty((ChildWindow) dialog, id, value);
   }
}
