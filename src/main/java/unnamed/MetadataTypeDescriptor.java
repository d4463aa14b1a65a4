/*
 * Describes a metadata type whose values are built from a file's base name and up to two parent
 * folder names. The names are lowercased, joined into the value's text and scanned against keyword
 * patterns to produce space-separated tags. Reading goes through MetadataReader over a native
 * memory block, and the capability flags are fixed constants here.
 */
package unnamed;

import com.drarovan.base.platform.NativeMemoryBlock;
import com.drarovan.flt.library.metadata.reader.MetadataReaders;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public abstract class MetadataTypeDescriptor extends MetadataTypeBase
{
    protected MetadataTypeDescriptor(final String name, final int id, final int flags)
    {
        super(name, id, flags);
    }

    @Override
    protected void collectDependencies(final Collection types)
    {
        // The dependency types come from MetadataReaders and are added to the given collection.
        types.addAll(MetadataReaders.collectDependencies);
    }

    @Override
    public MetadataReaderBase createReader(final MetadataContext ctx, final NativeMemoryBlock view)
    {
        // The context is cast to MetadataNode, so any other context type fails with
        // ClassCastException.
        return new MetadataReader((MetadataNode) ctx, view);
    }

    @Override
    public boolean isAnalyzedRootF0Available()
    {
        return false;
    }

    @Override
    public boolean  isAnalyzedAmplitudeEnvelopeAvailable()
    {
        return true;
    }

    @Override
    protected void writeValue(final Object value, final MetadataWriter writer) throws IOException
    {
        super.writeValue(value, writer);
        // In this class isAnalyzedRootF0Available returns false, so the extra string key is
        // written only if a subclass overrides it to return true.
        if (isAnalyzedRootF0Available()) {
            String key = getKey(value);
            writer.writeValue(MetadataKind.STRING.createValue(key));            
        }
    }

    @Override
    protected String stringOf(final Object value)
    {
        final String s = ((MetadataValue) value).getText();
        // A missing text becomes the empty string rather than null.
        return s != null ? s : "";
    }

    @Override
    protected Collection tagsOf(final Object value)
    {
        return MetadataTags.of(((MetadataValue) value).getItems());
    }

    @Override
    public boolean ensureAnalyzedBpmAvailable()
    {
        return true;
    }

    // Patterns containing a space are matched against the whole text, every pattern against each single word.
    public static String tagsFromWords(final List<String> textList)
    {
        final List<MetadataKeyword> keywords = MetadataKeywords.KEYWORDS;
        // A set, so a label found by several patterns or texts appears only once; the HashSet does
        // not fix the order of the joined labels.
        Set<String> result = new HashSet<>();

        for (String words : textList) {
            final String[] wrds =  StringUtils.splitWords(words, " ", true);
            for (final MetadataKeyword keyword : keywords) {
                // Example: for a text holding "a b c" and a pattern "b c", the label is added by
                // this whole-text check.
                if (keyword.getPattern().contains(" ") && words.contains(keyword.getPattern())) {
                    result.add(keyword.getLabel());
                }
            }
            for (String word : wrds) {
                for (MetadataKeyword keyword : keywords) {
                    if (word.contains(keyword.getPattern())) {
                        result.add(keyword.getLabel());
                    }
                }
            }
        }
        // Returns null when nothing matched, including for an empty list, so callers can skip
        // setting tags.
        return result.isEmpty() ? null : result.stream().collect(Collectors.joining(" "));
    }

    @Override
    protected MetadataEntry createMetadata(final CursorData ref)
    {
        final List<String> texts = new ArrayList<>();
        // The texts, in order, are the base name, then the parent name, then the grandparent name,
        // each lowercased.
        texts.add(ref.getBaseName().toLowerCase());
        final CursorData parent = ref.getParent();
        if (parent != null) {
            texts.add(parent.getName().toLowerCase());
            final CursorData parent2 = parent.getParent();
            if (parent2 != null) {
                texts.add(parent2.getName().toLowerCase());
            }
        }
        final MetadataValue item = new MetadataValue();

        final String joinedNames = MetadataTextBuilder.joinNames(texts);
        // Text and tags are set only when non-null, so a value may carry neither.
        if (joinedNames != null) {
            item.setText(joinedNames);
        }

        final String tags = tagsFromWords(texts);
        if (tags != null) {
            item.setTags(tags);
        }
        return item;
    }

    @Override
    public boolean isCacheable()
    {
        return true;
    }

    @Override
    public boolean isValid(final Object value)
    {
        if (!(value instanceof MetadataValue)) {
            return false;
        }
        final MetadataValue item = (MetadataValue) value;
        return item != null;
    }

    @Override
    public MetadataResult readValue(final MetadataContext ctx, final NativeMemoryBlock view)
    {
        // The reader created by createReader serves as the result.
        return createReader(ctx, view);
    }
}
