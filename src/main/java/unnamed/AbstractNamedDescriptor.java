package unnamed;

import com.drarovan.ramona.core.CopyService;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

public abstract class AbstractNamedDescriptor extends MetadataHolder implements NamedDescriptor {
   protected String name = "";
   protected int id = 0;
   protected String displayName = "";
   protected String path = "";
   protected String group = "";
   protected int order = 0;
   static final boolean $assertionsDisabled = !AbstractNamedDescriptor.class.desiredAssertionStatus();

   protected AbstractNamedDescriptor() {
   }

   /**
    * Assigns all six fields in one call and stores the given references as they are. A null
    * argument makes the matching getter return null instead of the empty default.
    */
   protected final void initialize(String name, int id, String displayName, String path, String group, int order) {
      this.name = name;
      this.id = id;
      this.displayName = displayName;
      this.path = path;
      this.group = group;
      this.order = order;
   }

   /**
    * The cast requires the runtime object to be a DocumentObject, or it throws ClassCastException.
    * The copy returned by CopyService must be one as well.
    */
   public DocumentObject toDocumentObject() {
      return (DocumentObject)CopyService.getInstance().copy((DocumentObject)this);
   }

   /**
    * Both getValueType and getResetType return this value, so DescriptorKind.DEFAULT must
    * implement both types.
    */
   public DescriptorKind kind() {
      return DescriptorKind.DEFAULT;
   }

   @Override
   public ValueTypeInfo getValueType() {
      return this.kind();
   }

   @Override
   public MetadataTarget copyAsTarget() {
      return this.toDocumentObject();
   }

   @Override
   public ResetType getResetType() {
      return this.kind();
   }

   @Override
   public Object clone() {
      return this.toDocumentObject();
   }

   public String getName() {
      return this.name;
   }

   public int getId() {
      return this.id;
   }

   public String getDisplayName() {
      return this.displayName;
   }

   public String getPath() {
      return this.path;
   }

   public String getGroup() {
      return this.group;
   }

   public int getOrder() {
      return this.order;
   }

   @Override
   public MetadataHolder copyAsHolder() {
      return this.toDocumentObject();
   }
}
