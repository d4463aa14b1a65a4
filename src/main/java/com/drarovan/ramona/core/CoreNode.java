package com.drarovan.ramona.core;

/** A node of a container tree at the core level of the node classes: its default, its children and copies. */
public interface CoreNode {

   unnamed.CoreNodeDefault getCoreNodeDefault();

   unnamed.CoreNodeChild getCoreNodeChild(int index);

   /**
    * Returns a copy of this node, typed at the core node level.
    */
   CoreNode copyCoreNode();
}
