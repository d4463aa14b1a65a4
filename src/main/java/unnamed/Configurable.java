package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * Settings that are attached to the object they configure (a curve's default settings to the parameter or lane whose
 * curve they shape): attaching binds them to the settings of that object.
 */
public interface Configurable
{
   /** Attaches these settings to the object they configure. */
   void attachTo(MetadataHolder holder);
}
