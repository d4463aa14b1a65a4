/*
 * Extends the contents source with queries for enabled state, presence of contents, first item,
 * workspace, name and description.
 */
package unnamed;

import com.drarovan.ramona.core.SettingWrapper;

public interface ClipContentsProvider extends ClipContentsSource {
   boolean isEnabled();

   boolean hasContents();

   ClipItem getFirstItem();

   SettingWrapper getWorkspace();

   String getDisplayName();

   String getDescription();
}
