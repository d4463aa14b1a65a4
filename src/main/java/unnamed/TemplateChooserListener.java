/*
 * Callback contract for TemplateChooserDialog: it supplies the template name used in the title and
 * receives either the chosen file or a cancel notice.
 */
package unnamed;

import java.io.File;

public interface TemplateChooserListener
{
    void onFileChosen ( File file );

    void onCancelled ( );

    String getTemplateName ( );
}
