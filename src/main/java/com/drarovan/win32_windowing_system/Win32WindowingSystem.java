/*
 * Provides the singleton Win32 windowing system, whose class initializer runs the graphics setup
 * and then the native init before creating the instance. createDisplay builds a Win32Display from
 * only the listener and config, leaving the three string arguments unused.
 */
package com.drarovan.win32_windowing_system;

import com.drarovan.graphics.Graphics;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.WindowingSystem;

public class Win32WindowingSystem extends WindowingSystem
{
    private static final Win32WindowingSystem INSTANCE;
    
    private static native void init();
    
    public static Win32WindowingSystem getInstance() {
        return Win32WindowingSystem.INSTANCE;
    }
    
    private Win32WindowingSystem() {
    }
    
    @Override
    public Display createDisplay(final String s, final String s2, final String s3, final com.drarovan.windowing_system.WindowEventListener windowEventListener, final com.drarovan.windowing_system.DisplayConfig displayConfig) {
        return new Win32Display(windowEventListener, displayConfig);
    }
    
    static {
        // Graphics setup comes first, so the native init and every later getInstance call run
        // after it.
        Graphics.initialize();
        init();
        INSTANCE = new Win32WindowingSystem();
    }
}
