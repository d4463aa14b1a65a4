package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * A child node of a branch ({@link AbstractBranch}): a model object that the branch takes into its list of children.
 */
public abstract class ChildNode extends ModelObject implements Node3 {

   protected ChildNode() {
   }

   /**
    * Called by a branch when it takes the node into its list member (or releases it: both {@code null}); the node
    * joins the branch's object tree.
    */
   public void setParent(final ListField field, final MetadataHolder branch) {
      assert Checks.check(field == null || field instanceof MemberDescriptor);
      setParent(branch, (MemberDescriptor) field);
   }
}
