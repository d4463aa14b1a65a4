package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * The properties of a selection, as the inspector shows them: the object that holds them and what is selected.
 */
public interface SelectionTarget
{
    MetadataHolder getHolder();

    String getDescription();

    /** The number of items selected explicitly. */
    int getItemCount();

    /** The number of items that the selection includes without their being selected themselves. */
    int getImplicitItemCount();
}
