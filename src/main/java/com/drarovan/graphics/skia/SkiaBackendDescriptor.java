/*
 * Describes one Skia rendering context as a selectable backend and hands out the single shared
 * SkiaGraphicsSystem for it. createExecutor and getGraphicsSystem both create that shared instance
 * on first use. Each expects any existing instance to have been built for the same RenderContext,
 * so only one context can be active per process. isAvailable asks the native side once and caches
 * the answer.
 */
package com.drarovan.graphics.skia;

import com.drarovan.graphics.render_commands.BackendDescriptor;
import com.drarovan.graphics.render_commands.NativeRenderCommandExecutor;
import com.drarovan.graphics.render_commands.RenderCommandExecutor;
import com.drarovan.graphics.render_commands.RenderContext;

import java.util.Objects;

import unnamed.Assertions;

class SkiaBackendDescriptor extends BackendDescriptor {

    /**
     * The context this descriptor stands for; it is compared by identity against the shared
     * system's context.
     */
    final RenderContext api;
    /**
     * Set once the native probe has run, so later isAvailable calls return the cached result.
     */
    private boolean checked;
    private boolean available;

    SkiaBackendDescriptor(String name, String label, RenderContext api) {
        super(name, label);
        this.api = api;
    }

    @Override
    public RenderCommandExecutor createExecutor() {
        assert Assertions
                .check(SkiaGraphicsSystem.currentInstance == null ||
                        Objects.equals(SkiaGraphicsSystem.currentInstance.getApi(), api) && SkiaGraphicsSystem.currentInstance
                                .getApi() == api);
        if (SkiaGraphicsSystem.currentInstance == null) {
            SkiaGraphicsSystem.currentInstance = new SkiaGraphicsSystem(api);
        }
        return new NativeRenderCommandExecutor(SkiaGraphicsSystem.currentInstance);
    }

    @Override
    public com.drarovan.graphics.GraphicsSystem getGraphicsSystem() {
        synchronized (SkiaGraphicsSystem.class) {
            if (SkiaGraphicsSystem.currentInstance == null) {
                SkiaGraphicsSystem.currentInstance = new SkiaGraphicsSystem(api);
            }
            assert Assertions.check(SkiaGraphicsSystem.currentInstance.getApi() == api);
            return SkiaGraphicsSystem.currentInstance;
        }
    }

    @Override
    public boolean isAvailable() {
        synchronized (this) {
            if (!checked) {

                // The ordinal is what crosses to native code, so reordering the RenderContext
                // constants changes the value that is probed.
                available = SkiaGraphicsSystem.isRenderingApiAvailable(api.ordinal());
                checked = true;
            }
            return available;
        }
    }

}
