/*
 * Edit key that lets a new edit absorb the previous one when both record the same edited type over
 * the same elements, compared as sets, and keeps the newer key. It takes its display name from its
 * descriptor and reports a fixed priority.
 */
package unnamed;

import com.drarovan.ramona.core.EditKey;
import com.drarovan.ramona.core.MetadataHolder;

import java.util.Collection;
import java.util.Objects;

public class MergeableKey implements EditKey {

    private final Class type;
    private final Collection elements;
    final EditDescriptor source;

    public MergeableKey(EditDescriptor source, Class type, Collection elements) {
        // Only the source is null-checked, so type and elements may be null.
        this.source = Objects.requireNonNull(source);
        this.type = type;
        this.elements = elements;
    }

    @Override
    public EditKey merge(EditKey previousKey, MetadataHolder self, MetadataHolder other) {
        // Any other key class, including null, fails this pattern match and is never merged. Class
        // objects are compared by identity, so a subclass of the type does not match.
        if (previousKey instanceof MergeableKey mergeableKey) {
            if (mergeableKey.getType() == getType() && CollectionUtils.sameSetContents(mergeableKey.getElements(), getElements())) {
                // Same edit type and target, merge them
                return this;
            }
        }
        // can't merge these two keys together
        return null;
    }

    @Override
    public int getPriority() {
        return 800;
    }

    @Override
    public String getName() {
        return source.getDisplayName();
    }

    public Collection getElements() {
        return elements;
    }

    public Class getType() {
        return type;
    }
}
