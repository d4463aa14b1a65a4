package unnamed;

import com.drarovan.ramona.core.DocumentStruct;

// Both views of the provider are answered by the primary source.
public interface DualSourceView extends SourceProvider {

   SourceObject getPrimarySource();

   @Override
   public default SourceModel getModel() {
      return this.getPrimarySource();
   }

   @Override
   public default DocumentStruct getData() {
      return this.getPrimarySource();
   }

}
