package unnamed;

import com.drarovan.ramona.core.MetadataTarget;

/**
 * The model object that a popup browser was opened for (a device slot, a sampler, ...): the browser's reason finds on
 * it the reference member where the chosen item is kept.
 */
public interface BrowserSource extends MetadataTarget
{
}
