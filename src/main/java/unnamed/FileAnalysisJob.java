/*
 * An analysis job for one file that, after the base job finishes, reports that file to the
 * inherited registry as analyzed.
 */
package unnamed;

import java.io.File;

class FileAnalysisJob extends AnalysisJob
{
    public FileAnalysisJob(AnalysisContext context, File file, int classification, int dragType, File leaseCopy)
    {
        super(context, file, classification, dragType, true, leaseCopy, null);
        this.file = file;
    }

    @Override
    protected void finish()
    {
        super.finish();
        registry.onFileAnalyzed(file);
    }

    private final File file;
}
