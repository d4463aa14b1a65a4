/*
 * Path visitor that rewrites each path before passing it to a delegate: the path is resolved
 * against target, and target is itself resolved against source. The walker given to the
 * constructor is only null-checked and not kept.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

class ResolvingFileVisitor implements PathVisitor {
    final FilePath source;
    final FilePath target;
    final PathVisitor delegate;

    ResolvingFileVisitor(final FileWalker walker, final FilePath source, final FilePath target, final PathVisitor delegate) {
        this.source = source;
        this.target = target;
        this.delegate = delegate;
        Objects.requireNonNull(walker);
    }

    @Override
    public VisitResult preVisitDirectory(final FilePath path, final boolean b) throws IOException {
        // The combined base is recomputed on each callback rather than stored. The boolean, the
        // visit result and the attributes pass through unchanged, and the delegate's result is
        // returned as is.
        return this.delegate.preVisitDirectory(this.source.resolve(this.target).resolve(path), b);
    }

    @Override
    public VisitResult postVisitDirectory(final FilePath path, final VisitResult result) throws IOException {
        return this.delegate.postVisitDirectory(this.source.resolve(this.target).resolve(path), result);
    }

    @Override
    public VisitResult visitFile(final FilePath path, final FileAttributes attributes) throws IOException {
        return this.delegate.visitFile(this.source.resolve(this.target).resolve(path), attributes);
    }
}
