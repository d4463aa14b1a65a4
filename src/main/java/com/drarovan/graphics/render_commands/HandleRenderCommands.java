/*
 * A render target built over a native handle value: it stores the handle and reports the root flag
 * it was given, the same flag passed to the base class.
 */
package com.drarovan.graphics.render_commands;

import com.drarovan.graphics.SizeProvider;

public class HandleRenderCommands extends AbstractRenderCommandTarget {

    private final long handle;
    private final boolean root2;

    protected HandleRenderCommands(RenderContext2 context, SizeProvider source, long nativeHandle, boolean isRoot) {
        super(context, source, isRoot);
        this.handle = nativeHandle;
        this.root2 = isRoot;
    }

    @Override
    public boolean isRoot() {
        return root2;
    }

}
