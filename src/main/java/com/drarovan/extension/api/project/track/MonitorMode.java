package com.drarovan.extension.api.project.track;

/** When a track plays its input: always, automatically (while armed), or never. */
public enum MonitorMode
{
   ON,
   AUTO,
   OFF
}
