package unnamed;

import com.drarovan.ramona.core.DocumentStruct;

/**
 * A source: both the model that is shown and the data that is stored.
 */
public interface SourceObject extends SourceModel, DocumentStruct
{
}
