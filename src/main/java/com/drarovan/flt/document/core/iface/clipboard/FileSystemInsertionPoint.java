/*
 * A file-system drop destination made of an optional directory, a required ClipboardFileWriter and
 * an optional tag. dispatchTo casts the drop target to FileSystemInsertionVisitor, the class
 * visitorClass reports, and calls its visit method with this point and the modifiers. Equivalence
 * between points depends only on directory and tag.
 */
package com.drarovan.flt.document.core.iface.clipboard;

import java.io.File;
import java.util.Objects;

import unnamed.Checks;
import unnamed.DropOutcome;
import unnamed.DropTarget;
import unnamed.InsertionPoint;
import unnamed.ModifierSet;

public class FileSystemInsertionPoint extends InsertionPoint {
    private final File directory;
    private final ClipboardFileWriter handler;
    private final Object tag;

    public FileSystemInsertionPoint(File directory, ClipboardFileWriter handler, Object tag) {
        assert Checks.check(handler != null);

        this.directory = directory;
        this.handler = handler;
        this.tag = tag;
    }

    public FileSystemInsertionPoint(File directory, ClipboardFileWriter handler) {
        this(directory, handler, null);
    }

    /**
     * Omitted directory and tag both default to null.
     */
    public FileSystemInsertionPoint(ClipboardFileWriter handler) {
        this(null, handler);
    }

    public final ClipboardFileWriter getHandler() {
        return this.handler;
    }

    public final Object getTag() {
        return this.tag;
    }

    @Override
    public Class visitorClass() {
        return FileSystemInsertionVisitor.class;
    }

    public File getDirectory() {
        return this.directory;
    }

    protected final DropOutcome accept(FileSystemInsertionVisitor visitor, ModifierSet modifiers) {
        return visitor.visit(this, modifiers);
    }

    @Override
    protected boolean isEquivalentTo(InsertionPoint other) {
        FileSystemInsertionPoint fileSystemInsertionPoint = (FileSystemInsertionPoint)other;
        // Uses null-safe comparison and ignores the handler, so two points with different writers
        // but the same directory and tag count as equivalent.
        return Objects.equals(this.directory, fileSystemInsertionPoint.directory) && Objects.equals(this.tag, fileSystemInsertionPoint.tag);
    }

    @Override
    protected String describe() {
        return "directory=" + String.valueOf(this.directory);
    }

    @Override
    protected DropOutcome dispatchTo(DropTarget dropTarget, ModifierSet modifiers) {
        // A drop target that does not implement FileSystemInsertionVisitor makes this cast throw
        // ClassCastException.
        return accept((FileSystemInsertionVisitor) dropTarget, modifiers);
    }
}
