package com.drarovan.windowing_system;

/** A native window: the existing {@link WindowPeer} under the name the window classes use. */
public interface WindowHandle extends WindowPeer
{
}
