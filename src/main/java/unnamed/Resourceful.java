package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * A view of a sample resource seen at each level of its class hierarchy: its widget type and the view under the
 * name of each level (as {@link SlicedSamplerBase} gives them), and the resource it shows.
 */
public interface Resourceful
{
   void validateState() throws InvariantFailedException;

   Sample getResource();

   ValueTypeInfo getValueTypeInfo();

   MetadataTarget getMetadataTarget();

   WidgetType getType();

   AudioWaveformView getWaveformView();

   WidgetFactory init();

   ViewFactory create();

   ModuleDescriptor getModuleDescriptor();

   ChildWindow getChildWindow();

   ControlDescriptor getControlDescriptor();

   ControlHandle getControlHandle();

   MetadataHolder getMetadataHolder();

   ContextAccessor getContextAccessor();
}
