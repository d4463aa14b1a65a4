/*
 * Describes the Scala scale resource type as a singleton built once during class initialization.
 * The constructor passes an id string, a four-character code and a number to ResourceFormat and
 * then calls initialize. The format reports SCALA_SCALE and the scale category, requires metadata,
 * and supports neither preview nor editing. Metadata is read with the default MetadataReaders and
 * accepted only as ScalaScaleMetadata with a supported note count. createInstance and
 * createResource both build a ScalaScaleInstance through createScaleInstance.
 */
package unnamed;

import com.drarovan.base.platform.NativeMemoryBlock;
import com.drarovan.flt.library.metadata.master.MetadataEntry;
import com.drarovan.flt.library.metadata.master.ScalaScaleMetadata;
import com.drarovan.flt.library.metadata.reader.MetadataReaders;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.io.IOException;
import java.util.Collection;

public class ScalaScaleFormat extends ResourceFormat
{
    /**
     * Assigned in the static block at the end of the class, so getInstance returns the object
     * created when the class is initialized.
     */
    private static final ScalaScaleFormat INSTANCE;
    
    public static ScalaScaleFormat getInstance() {
        return ScalaScaleFormat.INSTANCE;
    }
    
    private ScalaScaleFormat() {
        super("scala-scale", FourCharCode.of('s', 'c', 'a', 'l'), 16);
        this.initialize();
    }
    
    @Override
    public FormatType getFormatType() {
        return FormatType.SCALA_SCALE;
    }
    
    @Override
    protected void addCategories(final Collection collection) {
        collection.add(ScaleCategory.getInstance());
    }
    
    public ScalaScaleInstance createScaleInstance(final ResourceContext context, final NativeMemoryBlock nativeMemoryBlock) {
        // The context must be a LibraryResourceContext; any other ResourceContext throws
        // ClassCastException here.
        return new ScalaScaleInstance((LibraryResourceContext)context, nativeMemoryBlock);
    }
    
    @Override
    public boolean supportsPreview() {
        return false;
    }
    
    @Override
    public boolean supportsEditing() {
        return false;
    }
    
    @Override
    public boolean requiresMetadata() {
        return true;
    }
    
    protected ScalaScaleMetadata readScalaMetadata(final CursorData data) throws IOException, ResourceReadException {
        try {
            // Reads by the cursor's location. A CouldNotReadMetadataException is rethrown as
            // ResourceReadException, while a wrong type or an unsupported note count becomes
            // IOException.
            final MetadataEntry metadata = (MetadataEntry)MetadataReaders.getDefault().read(data.getLocation());
            if (!(metadata instanceof ScalaScaleMetadata)) {
                throw new IOException("Scala Scale metadata not of the correct type");
            }
            final ScalaScaleMetadata scaleMetadata = (ScalaScaleMetadata)metadata;
            // Runs after the type check, so getNoteCount is called only on ScalaScaleMetadata; the
            // message carries the rejected count.
            if (!scaleMetadata.hasSupportedNoteCount()) {
                throw new IOException("Scala Scale has unsupported note count: " + scaleMetadata.getNoteCount());
            }
            return scaleMetadata;
        }
        catch (CouldNotReadMetadataException detail) {
            throw new ResourceReadException(detail);
        }
    }
    
    @Override
    public boolean accepts(final Object o) {
        // Accepts only ScalaScaleMetadata objects; null and every other type give false.
        return o instanceof ScalaScaleMetadata;
    }
    
    @Override
    public ResourceInstance createInstance(final ResourceContext context, final NativeMemoryBlock nativeMemoryBlock) {
        return this.createScaleInstance(context, nativeMemoryBlock);
    }
    
    @Override
    protected ResourceMetadata readMetadata(final CursorData data) throws IOException, ResourceReadException {
        // The result must be usable as a ResourceMetadata, so the ScalaScaleMetadata from
        // readScalaMetadata is returned as that type.
        return this.readScalaMetadata(data);
    }
    
    @Override
    public Resource createResource(final ResourceContext context, final NativeMemoryBlock nativeMemoryBlock) {
        return this.createScaleInstance(context, nativeMemoryBlock);
    }
    
    static {
        INSTANCE = new ScalaScaleFormat();
    }
}
