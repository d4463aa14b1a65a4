package com.drarovan.base.platform;

/**
 * The platform services a view is created with (the window system and display it is shown on).
 */
public interface PlatformContext
{
}
