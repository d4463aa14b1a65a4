/*
 * Exposes branches to the metadata layer, with one instance per kind of branch made through the
 * protected constructor. Member ids are derived from the class id, so each kind gets its own
 * member ids. The overrides map those ids to AbstractBranch accessors and hand every other id or
 * target to ContextAccess. Descriptors are built lazily, and collectFields lists them after the
 * inherited members.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * The class descriptor of branches ({@link AbstractBranch}): their name, their children (an owning list of
 * {@link ChildNode child nodes}), whether they are enabled, and their target (one of the child nodes). Each kind of
 * branch has its own descriptor of this class.
 */
public class Context3 extends ContextAccess {

   /** The list member that holds the children of a branch. */
   public static final class ChildListField extends ObjectListParameter implements ListField {

      /**
       * The children list uses a strong reference, while the branch target uses a weak one.
       */
      ChildListField(final String name, final int id, final ContextAccess ownerClass) {
         super(name, id, ownerClass, null, ReferenceStrength.STRONG, "child", 0, null, 0);
      }
   }

   protected Context3(final String name, final int id) {
      super(name, id);
      // Members take the four ids after the class id: for a class id of 500, name is 501, children
      // 502, enabled 503 and target 504.
      nameId = id + 1;
      childrenId = id + 2;
      enabledId = id + 3;
      targetId = id + 4;
   }

   @Override
   protected void collectFields(final List fields) {
      super.collectFields(fields);
      addField(getNameField(), fields);
      addField(getChildrenField(), fields);
      addField(getEnabledField(), fields);
      addField(getTargetField(), fields);
   }

   public StringDescriptor getNameField() {
      if (nameField == null) {
         nameField = new StringDescriptor("name", nameId, this, "", 0);
      }
      return nameField;
   }

   public ChildListField getChildrenField() {
      if (childrenField == null) {
         childrenField = new ChildListField("children", childrenId, this);
      }
      return childrenField;
   }

   public BooleanOption getEnabledField() {
      if (enabledField == null) {
         enabledField = new BooleanOption("enabled", enabledId, this, false, 0);
      }
      return enabledField;
   }

   public FileItemParameter getTargetField() {
      if (targetField == null) {
         // The setReference override below accepts only a ChildNode or null for this weak
         // reference.
         targetField = new FileItemParameter("target", targetId, this, null, ReferenceStrength.WEAK, "target", true, 0);
      }
      return targetField;
   }

   @Override
   public String getString(final MetadataTarget target, final int id) {
      // Answered only for the name id on an AbstractBranch target; all other cases go to the
      // superclass.
      return id == nameId && target instanceof AbstractBranch branch ? branch.getName() : super.getString(target, id);
   }

   @Override
   public void setString(final MetadataTarget target, final int id, final String value) {
      if (id == nameId && target instanceof AbstractBranch branch) {
         branch.setName(value);
      } else {
         super.setString(target, id, value);
      }
   }

   @Override
   public boolean getBoolean(final MetadataTarget target, final int id) {
      return id == enabledId && target instanceof AbstractBranch branch ? branch.isEnabled()
            : super.getBoolean(target, id);
   }

   @Override
   public void setBoolean(final MetadataTarget target, final int id, final boolean value) {
      // Other ids and targets that are not branches fall through, so the superclass handles the
      // inherited members.
      if (id == enabledId && target instanceof AbstractBranch branch) {
         branch.setEnabled(value);
      } else {
         super.setBoolean(target, id, value);
      }
   }

   @Override
   public List getList(final MetadataTarget target, final int id) {
      return id == childrenId && target instanceof AbstractBranch branch ? branch.getChildren()
            : super.getList(target, id);
   }

   @Override
   public MetadataHolder getReference(final MetadataTarget target, final int id) {
      return id == targetId && target instanceof AbstractBranch branch ? branch.getTarget()
            : super.getReference(target, id);
   }

   @Override
   public void setReference(final MetadataTarget target, final int id, final MetadataHolder value) {
      if (id == targetId && target instanceof AbstractBranch branch) {
         // Checks.check runs only when assertions are enabled. Without them, a holder that is not
         // a ChildNode fails at the cast with ClassCastException, while null reaches setTarget.
         assert Checks.check(value == null || value instanceof ChildNode);
         branch.setTarget((ChildNode) value);
      } else {
         super.setReference(target, id, value);
      }
   }

   /**
    * Computed once in the constructor from the class id; the overrides compare against these
    * fields instead of constants.
    */
   private final int nameId;
   private final int childrenId;
   private final int enabledId;
   private final int targetId;
   private StringDescriptor nameField;
   private ChildListField childrenField;
   private BooleanOption enabledField;
   private FileItemParameter targetField;
}
