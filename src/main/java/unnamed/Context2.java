/*
 * Exposes container nodes to the generic metadata layer, where each member has a numeric id. The
 * get and set overrides send those ids to the matching ContainerNode accessors and pass any other
 * id or target on to ContextAccess. Member descriptors are built lazily by their accessor methods,
 * and collectFields gathers them after the inherited ones. The private constructor leaves INSTANCE
 * as the only instance.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.MetadataTarget;

/**
 * The class descriptor of container nodes ({@link ContainerNode}, whose concrete class is {@link Host}): whether they
 * are enabled and visible, which plug-ins they offer (their mode), their children (an owning list) and their data
 * store.
 */
public class Context2 extends ContextAccess {

   public static final Context2 INSTANCE = new Context2();

   /**
    * Member ids follow the class id 0x63D0 given to the constructor, one id per member. The get
    * and set overrides compare against these constants, so a changed id must stay matched there.
    */
   private static final int ENABLED_ID = 0x63D1;
   private static final int MODE_ID = 0x63D2;
   private static final int CHILDREN_ID = 0x63D3;
   private static final int VISIBLE_ID = 0x63D4;
   private static final int DATA_STORE_ID = 0x63D5;

   private Context2() {
      super("container_node", 0x63D0);
   }

   @Override
   public Class getInstanceClass() {
      return Host.class;
   }

   @Override
   protected void collectFields(final List fields) {
      // The inherited members are added first, so this class's five members follow them in the
      // order shown.
      super.collectFields(fields);
      addField(enabledField(), fields);
      addField(modeField(), fields);
      addField(childrenField(), fields);
      addField(visibleField(), fields);
      addField(dataStoreField(), fields);
   }

   public BooleanOption enabledField() {
      if (enabledField == null) {
         // Built on the first call; later calls return the same descriptor.
         enabledField = new BooleanOption("enabled", ENABLED_ID, this, true, 0);
      }
      return enabledField;
   }

   public ObjectProperty modeField() {
      if (modeField == null) {
         modeField = new ObjectProperty("mode", MODE_ID, this, 0);
      }
      return modeField;
   }

   public Context3.ChildListField childrenField() {
      if (childrenField == null) {
         childrenField = new Context3.ChildListField("children", CHILDREN_ID, this);
      }
      return childrenField;
   }

   public BooleanOption visibleField() {
      if (visibleField == null) {
         visibleField = new BooleanOption("visible", VISIBLE_ID, this, true, 0);
      }
      return visibleField;
   }

   /** The member that a node's data store is attached under (not saved with the node). */
   public ObjectProperty dataStoreField() {
      if (dataStoreField == null) {
         dataStoreField = new ObjectProperty("data_store", DATA_STORE_ID, this, 0);
         // The mark is the attribute value Boolean.TRUE, which ContextAccessor.hasAttribute
         // reports as set.
         dataStoreField.setAttribute("not_engine", Boolean.TRUE);
      }
      return dataStoreField;
   }

   @Override
   public boolean getBoolean(final MetadataTarget target, final int id) {
      // Only a ContainerNode target with the enabled or visible id is answered here. Any other
      // target or id falls through to the superclass.
      if (target instanceof ContainerNode node) {
         if (id == ENABLED_ID) {
            return node.isEnabled();
         }
         if (id == VISIBLE_ID) {
            return node.isVisible();
         }
      }
      return super.getBoolean(target, id);
   }

   @Override
   public void setBoolean(final MetadataTarget target, final int id, final boolean value) {
      // Both conditions are tested together, so that a ContainerNode with some other id still
      // reaches the superclass.
      if (target instanceof ContainerNode node && (id == ENABLED_ID || id == VISIBLE_ID)) {
         if (id == ENABLED_ID) {
            node.setEnabled(value);
         } else {
            node.setVisible(value);
         }
      } else {
         super.setBoolean(target, id, value);
      }
   }

   @Override
   public List getList(final MetadataTarget target, final int id) {
      // Only the children id on a ContainerNode is answered here; every other case goes to the
      // superclass.
      return id == CHILDREN_ID && target instanceof ContainerNode node ? node.getChildren() : super.getList(target, id);
   }

   @Override
   public Object getMemberValue(final MetadataTarget target, final int memberId, final Class<?> type) {
      if (target instanceof ContainerNode node) {
         if (memberId == MODE_ID) {
            return node.getMode();
         }
         if (memberId == DATA_STORE_ID) {
            return node.getDataStore();
         }
      }
      return super.getMemberValue(target, memberId, type);
   }

   @Override
   public void setMemberValue(final MetadataTarget target, final int memberId, final Class<?> type,
                              final Object value) {
      // Only the mode is written here, so a data store value goes to the superclass like any other
      // id. The cast throws ClassCastException when the value is not a PluginScope; null passes
      // through.
      if (memberId == MODE_ID && target instanceof ContainerNode node) {
         node.setMode((PluginScope) value);
      } else {
         super.setMemberValue(target, memberId, type, value);
      }
   }

   /**
    * Descriptor caches that stay null until their accessor is first called.
    */
   private BooleanOption enabledField;
   private ObjectProperty modeField;
   private Context3.ChildListField childrenField;
   private BooleanOption visibleField;
   private ObjectProperty dataStoreField;
}
