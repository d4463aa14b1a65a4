package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * A preferences node (a device configuration) at each level of its class hierarchy: its class descriptor and its
 * canonical copy, under the names each level gives them (as {@code AbstractPrefsNode} overrides them).
 */
public interface PrefsNodeModel
{
   ContextAccess objectType();

   MetadataTarget canonicalObject();

   com.drarovan.audio.prefs.PrefsNodeType nodeType();

   com.drarovan.audio.prefs.PrefsNodeObject canonicalNode();

   com.drarovan.audio.prefs.PrefsElementType elementType();

   com.drarovan.audio.prefs.PrefsElementObject canonicalElement();

   MetadataHolder canonicalHolder();

   ContextAccessor holderType();
}
