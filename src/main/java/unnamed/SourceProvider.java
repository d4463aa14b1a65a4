package unnamed;

import com.drarovan.ramona.core.DocumentStruct;

/**
 * Provides a source in two views: the model that is shown and the data that is stored.
 */
public interface SourceProvider
{
    SourceModel getModel();

    DocumentStruct getData();
}
