package com.drarovan.ramona.core;

/** A handler of the events raised while a project action runs: {@link ProjectAction} under the name its users give. */
public abstract class Handler extends ProjectAction {
   protected Handler() {
   }
}
