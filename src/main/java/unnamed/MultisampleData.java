/*
 * Groups a multisample's fixed metadata with two growing lists, files and slices. The getters
 * return the live raw lists, so callers fill them by adding to the returned objects.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class MultisampleData
{
    public MultisampleData(SampleMetadata metadata)
    {
        this.metadata = metadata;
    }

    public List getSlices()
    {
        return this.slices;
    }

    public List getFiles()
    {
        return this.files;
    }

    public SampleMetadata getMetadata()
    {
        return this.metadata;
    }

    private final List files = new ArrayList();
    private final List slices = new ArrayList();
    private final SampleMetadata metadata;
}
