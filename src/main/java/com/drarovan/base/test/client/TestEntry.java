package com.drarovan.base.test.client;

import java.util.ArrayList;
import java.util.List;

import unnamed.TestMessage;

/**
 * A node of the test tree as a client sees it: its name, its path in the tree (names joined by '/'), the reference
 * the server gives it (its class or method) and its description, and the messages the server sent about it.
 */
public abstract class TestEntry
{
   protected TestEntry(final String name, final String path, final String reference, final String description)
   {
      this.name = name;
      this.path = path;
      this.reference = reference;
      this.description = description;
   }

   public String name()
   {
      return name;
   }

   public String path()
   {
      return path;
   }

   public String reference()
   {
      return reference;
   }

   public String description()
   {
      return description;
   }

   public synchronized void addMessage(final TestMessage message)
   {
      messages.add(message);
   }

   public synchronized List<TestMessage> messages()
   {
      return List.copyOf(messages);
   }

   @Override
   public String toString()
   {
      return path;
   }

   private final String name;
   private final String path;
   private final String reference;
   private final String description;
   private final List<TestMessage> messages = new ArrayList<>();
}
