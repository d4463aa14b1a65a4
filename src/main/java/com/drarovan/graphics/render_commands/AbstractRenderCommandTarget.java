/*
 * Keeps a render surface's size in step with a SizeProvider and lets only one graphics output be
 * open on it at a time. Width and height are cached from the provider at construction; updateSize
 * re-reads them and sends a resize to the executor only when they change. openChild and closeChild
 * form a pair around the inUse flag, while region and bounds updates go straight to the executor
 * with this target's handle.
 */
package com.drarovan.graphics.render_commands;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.graphics.SizeProvider;
import com.drarovan.graphics.RenderSurface;

import java.util.List;

import unnamed.Check;

abstract class AbstractRenderCommandTarget extends RenderCommandBase implements RenderSurface {

    private final SizeProvider source;
    /**
     * True from openChild until closeChild; the checks on it are asserts, so they only run when
     * assertions are enabled.
     */
    private boolean inUse = false;
    private int width;
    private int height;
    private final boolean root;

    protected AbstractRenderCommandTarget(RenderContext2 context, SizeProvider source, boolean isRoot) {
        super(context);
        this.source = source;
        this.width = source.width();
        this.height = source.height();
        this.root = isRoot;
    }

    @Override
    public final int width() {
        return width;
    }

    @Override
    public final int height() {
        return height;
    }

    /**
     * Call closeChild before opening another child. This target is passed to createOutput, and an
     * output owned by this target calls closeChild on its owner when it is disposed.
     */
    public RenderCommandGraphicsOutput openChild() {
        assert Check.state(!inUse);
        inUse = true;
        return sampleReferenceHandle.createOutput(handle(), this,
        		width(), height());
    }

    @Override
    public void closeChild() {
        assert Check.state(inUse);
        inUse = false;
    }

    @Override
    public final void updateSize() {
        final int newWidth = source.width();
        final int newHeight = source.height();
        if (newWidth != this.width || newHeight != this.height) {
            this.width = newWidth;
            this.height = newHeight;
            executor().resize(handle(), width, height);
        }
    }

    @Override
    public final void setRegions(List regions) {
        executor().setRegions(handle(), regions);
    }

    @Override
    public final void setBounds(IntRectangle bounds) {
        executor().setBounds(handle(), bounds);
    }

    public boolean isRoot() {
        return root;
    }

    @Override
    public GraphicsContext toGraphicsContext() {
        return openChild();
    }
}
