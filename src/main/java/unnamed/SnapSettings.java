package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/** The snap settings of a time grid: the model object that holds them (whether to snap, and to what). */
public interface SnapSettings
{
   MetadataHolder getModel();
}
