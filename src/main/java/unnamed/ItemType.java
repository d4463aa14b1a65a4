/*
 * Describes list-widget items to the model layer through three members: name, expanded flag and
 * owned value. Each member is created on first request and listed by collectOptions. The typed
 * getters and setters send reads and writes of those ids straight to a BaseItem's own accessors,
 * and fall back to the superclass for other ids or targets.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * The class descriptor of the items of a list widget ({@link BaseItem}): their name, whether they are expanded, and
 * the value they show (an owning reference). {@link #ITEM} describes the plain items ({@link ExpandableItem}).
 */
public class ItemType extends WidgetDescriptor implements ControlInfo {

   /**
    * The shared descriptor that getInstanceClass recognises by identity.
    */
   public static final ItemType ITEM = new ItemType("expandable_item", 0x63A0);

   /**
    * These are the member ids that the accessors below compare against to route a call to the
    * BaseItem.
    */
   private static final int NAME_ID = 0x63A1;
   private static final int EXPANDED_ID = 0x63A2;
   private static final int VALUE_ID = 0x63A3;

   protected ItemType(final String name, final int id) {
      super(name, id);
   }

   @Override
   public Class getInstanceClass() {
      // This is an identity check, so only the ITEM instance maps to ExpandableItem; every other
      // descriptor keeps what the superclass gives.
      return this == ITEM ? ExpandableItem.class : super.getInstanceClass();
   }

   @Override
   protected void collectOptions(final List list) {
      // The superclass options come first, then name, expanded and value in that order; calling
      // the getters here creates any member not yet made.
      super.collectOptions(list);
      addOption(getNameKey(), list);
      addOption(getExpandedKey(), list);
      addOption(getReferenceInfo(), list);
   }

   /** The name of an item. */
   public StringDescriptor getNameKey() {
      // Created once on first use, then the same descriptor is returned on every later call.
      if (nameKey == null) {
         nameKey = new StringDescriptor("name", NAME_ID, this, "", 0);
      }
      return nameKey;
   }

   /** Whether an item is expanded. */
   public BooleanOption getExpandedKey() {
      if (expandedKey == null) {
         expandedKey = new BooleanOption("expanded", EXPANDED_ID, this, false, 0);
      }
      return expandedKey;
   }

   /** The value an item shows (the item owns it). */
   public ReferenceInfo getReferenceInfo() {
      if (referenceInfo == null) {
         referenceInfo = new ReferenceInfo("value", VALUE_ID, this, null, ReferenceStrength.STRONG, "value", true, 0);
      }
      return referenceInfo;
   }

   @Override
   public String getString(final MetadataTarget target, final int id) {
      // Name reads on a BaseItem come from the item itself; other ids or targets use the
      // superclass's lookup.
      return id == NAME_ID && target instanceof BaseItem item ? item.getName() : super.getString(target, id);
   }

   @Override
   public void setString(final MetadataTarget target, final int id, final String value) {
      if (id == NAME_ID && target instanceof BaseItem item) {
         item.setName(value);
      } else {
         super.setString(target, id, value);
      }
   }

   @Override
   public boolean getBoolean(final MetadataTarget target, final int id) {
      return id == EXPANDED_ID && target instanceof BaseItem item ? item.isExpanded() : super.getBoolean(target, id);
   }

   @Override
   public void setBoolean(final MetadataTarget target, final int id, final boolean value) {
      if (id == EXPANDED_ID && target instanceof BaseItem item) {
         item.setExpanded(value);
      } else {
         super.setBoolean(target, id, value);
      }
   }

   @Override
   public MetadataHolder getReference(final MetadataTarget target, final int id) {
      if (id == VALUE_ID && target instanceof BaseItem item) {
         // A value that is not a MetadataHolder, including null, reads as null instead of failing
         // a cast.
         return item.getValue() instanceof MetadataHolder holder ? holder : null;
      }
      return super.getReference(target, id);
   }

   private StringDescriptor nameKey;
   private BooleanOption expandedKey;
   private ReferenceInfo referenceInfo;
}
