package unnamed;

import java.util.List;

/**
 * A device as the controls that it lists for its editor see it (see {@link TunerControl}): its title and the
 * definitions of its parameters ({@link DeviceBase} has both).
 */
public interface DeviceObject
{
   String getTitle();

   List<ParameterFactory> getParameters();
}
