package com.drarovan.base.test.client;

import java.util.ArrayList;
import java.util.List;

/** A node of the test tree that holds others (a test class or category). */
public abstract class GroupNode extends TestNode
{
   protected GroupNode(final String name, final String path, final String reference, final String description)
   {
      super(name, path, reference, description);
   }

   public synchronized void addChild(final TestNode child)
   {
      children.add(child);
   }

   public synchronized List<TestNode> children()
   {
      return List.copyOf(children);
   }

   public synchronized TestNode findChild(final String name)
   {
      for(final TestNode child : children)
         if(child.name().equals(name))
            return child;
      return null;
   }

   /** The tests below this group, in tree order. */
   public List<TestRun> leaves()
   {
      final List<TestRun> list = new ArrayList<>();
      for(final TestNode child : children())
      {
         if(child instanceof GroupNode group)
            list.addAll(group.leaves());
         else
            list.add((TestRun)child);
      }
      return list;
   }

   private final List<TestNode> children = new ArrayList<>();
}
