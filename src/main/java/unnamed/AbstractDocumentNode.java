package unnamed;

import com.drarovan.ramona.core.CopyService;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import java.util.List;

public abstract class AbstractDocumentNode extends BaseNode implements NodeInterface {
   protected AbstractDocumentNode() {
   }

   protected final void clearState() {
   }

   /**
    * Works only when the runtime object is a DocumentNodeImpl, since otherwise the cast throws
    * ClassCastException before CopyService is called. The result is also cast, so the copy must be
    * a DocumentNodeImpl too.
    */
   public DocumentNodeImpl toDocumentNode() {
      return (DocumentNodeImpl)CopyService.getInstance().copy((DocumentNodeImpl)this);
   }

   /**
    * NodeKind.DEFAULT has to satisfy ValueTypeInfo, NodeType, ResetType and TypeDescriptor,
    * because four getters return it unchanged.
    */
   public NodeKind defaultKind() {
      return NodeKind.DEFAULT;
   }

   @Override
   public ValueTypeInfo getValueType() {
      return this.defaultKind();
   }

   @Override
   public MetadataTarget copyAsTarget() {
      return this.toDocumentNode();
   }

   @Override
   public NodeType getNodeType() {
      return this.defaultKind();
   }

   @Override
   public BaseNode copyAsBaseNode() {
      return this.toDocumentNode();
   }

   @Override
   public ResetType getResetType() {
      return this.defaultKind();
   }

   @Override
   public Object clone() {
      return this.toDocumentNode();
   }

   @Override
   public List getChildren() {
      return super.getChildren();
   }

   /**
    * Narrows the base entry to NodeEntry. Because entryAt and itemAt both delegate here, an entry
    * of any other type fails with ClassCastException.
    */
   public NodeEntry getEntry(int entryNo) {
      return (NodeEntry)super.entryAt(entryNo);
   }

   @Override
   public NodeEntryBase entryAt(int entryNo) {
      return this.getEntry(entryNo);
   }

   @Override
   public EntryItem itemAt(int entryNo) {
      return this.getEntry(entryNo);
   }

   @Override
   public NodeView copyAsNode() {
      return this.toDocumentNode();
   }

   @Override
   public MetadataHolder copyAsHolder() {
      return this.toDocumentNode();
   }

   @Override
   public TypeDescriptor getTypeDescriptor() {
      return this.defaultKind();
   }
}
