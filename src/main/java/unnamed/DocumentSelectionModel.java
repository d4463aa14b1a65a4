package unnamed;

import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * The document side of a selection: which kind of objects it holds now, which it holds when nothing is selected,
 * the kind under the cursor, and which kind a set of objects would make. The capabilities of a model are the
 * {@link SelectionFeature}, {@link SelectionExtension} and {@link SelectionCapability} interfaces it implements.
 */
public interface DocumentSelectionModel
{
   /** The kind of what is selected, or null when nothing is. */
   DocumentSelectionKind getSelectedKind();

   /** The kind the selection holds when nothing is selected, or null. */
   DocumentSelectionKind getDefaultKind();

   /** The kind of what the cursor is on, or null. */
   DocumentSelectionKind getCursorKind();

   /**
    * The kind that selecting these objects makes, or null when this selection cannot hold them.
    *
    * @param adding whether the objects are added to what is selected, rather than replacing it
    */
   DocumentSelectionKind getKindForObjects(List<MetadataHolder> objects, boolean adding);
}
