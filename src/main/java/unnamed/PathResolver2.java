package unnamed;

import com.drarovan.flt.document.core.iface.DocumentElement;
import com.drarovan.flt.document.core.iface.InvalidPresetIdentifierException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import java.util.Map;

/**
 * Metadata target that can look up its children by name and resolve paths to nested elements.
 * <p>
 * Path segments are separated by '/' or ':'.
 */
public interface PathResolver2 extends MetadataTarget {


    void applyState(final boolean addOrRemove, final Map context);

    /**
     * Retrieve a named child of this metadata target.
     *
     * @see #resolvePath(String)
     *
     * @param name child name
     * @return child element, may be null
     */
    DocumentElement getChild(final String name) throws InvalidPresetIdentifierException;

    /**
     * Resolves the given path like {@link #resolvePath(String)} and returns the result only if it is an
     * instance of the given type.
     *
     * @param name child name
     * @param selector required type of the result object
     * @return null if element cannot be found, exists but doesn't match selector
     */
    default DocumentElement getChildOfType(final String name, final Class selector) throws InvalidPresetIdentifierException {
        final DocumentElement child = resolvePath(name);
        if (child == null) {
            return null;
        }

        if (!selector.isAssignableFrom(child.getClass())) {
            return null;
        }

        return child;
    }


    /**
     * Attempt to resolve a path as a tree structure to locate a target object on this
     * node in the metadata tree. Every segment but the last must resolve to another {@link PathResolver2}.
     *
     * @see #toPath(DocumentElement)
     * @param path path
     * @return resolved child object, or null if an intermediate segment is not a resolver
     */
    default DocumentElement resolvePath(final String path) throws InvalidPresetIdentifierException {
        String remaining = path;

        PathResolver2 resolver = this;

        while (true) {
            // Split at whichever separator ('/' or ':') comes first
            int sep = remaining.indexOf('/');
            if (sep == -1) {
                sep = remaining.indexOf(':');
            } else {
                final int sep2 = remaining.indexOf(':');
                if (sep2 != -1) {
                    sep = Math.min(sep, sep2);
                }
            }

            if (sep == -1) {
                return resolver.getChild(remaining);
            }

            final String nextName = remaining.substring(0, sep);
            assert nextName.indexOf('/') == -1 && nextName.indexOf(':') == -1;

            remaining = remaining.substring(sep +1);

            final DocumentElement resolved = resolver.getChild(nextName);
            if (!(resolved instanceof PathResolver2)) {
                return null;
            }

            final PathResolver2 newResolver = (PathResolver2) resolved;

            assert nextName.startsWith("NESTED_DEVICE_CHAIN") || nextName.startsWith("PARENT_TRACK")
                || resolved.getName().equals(nextName);

            resolver = newResolver;
        }

    }

    /**
     * Creates path to the given metadata object, relative to this object.
     * <p>
     * The path is built by walking from the element up through its parents until this object is reached.
     * Names of {@link NamedChildMarker} elements are joined with ':', all others with '/'.
     *
     * @see #resolvePath(String)
     *
     * @param element element to create path to
     * @return path
     */
    default String toPath(final DocumentElement element) {
        assert element != null;
        assert element instanceof MetadataHolder;
        assert element == this || element.isDescendantOf(this);

        final StringBuilder pathBuilder = new StringBuilder(512);

        DocumentElement next = element;
        while (next != this && next != null) {
            final String currentName = next.getName();
            assert currentName != null;
            assert !currentName.isEmpty();

            if (!pathBuilder.isEmpty()) {
                if (next instanceof NamedChildMarker) {
                    pathBuilder.insert(0, ':');
                } else {
                    pathBuilder.insert(0, '/');
                }
            }
            pathBuilder.insert(0, currentName);

            DocumentElement parentElement = null;
            if (next instanceof MetadataHolder) {
                final MetadataTarget parent = ((MetadataHolder) next).getParent();
                if (parent instanceof DocumentElement) {
                    parentElement = (DocumentElement) parent;
                }
            }

            assert parentElement != null;
            next = parentElement;
        }

        final String ret = pathBuilder.toString();

        try {
            assert resolvePath(ret) == element;
        } catch (InvalidPresetIdentifierException e) {
            AssertionSwitch.log.error("Error looking up preset identifiable from path", e);
            assert false;
        }
        return ret;
    }
}
