package unnamed;

import com.drarovan.audio.prefs.ConfigurableElementObject;
import com.drarovan.audio.prefs.ConfigurableElementType;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * A configurable node of the preferences at each level of its class hierarchy: its class descriptor and its root
 * copy, under the names each level gives them (as {@code AbstractConfigurableNode} overrides them).
 */
public interface ConfigurableNodeModel
{
   ContextAccess objectType();

   MetadataTarget canonicalObject();

   ConfigurableElementType elementType();

   ConfigurableElementObject canonicalElement();

   MetadataHolder canonicalHolder();

   ContextAccessor holderType();
}
