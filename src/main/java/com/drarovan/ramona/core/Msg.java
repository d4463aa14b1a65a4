package com.drarovan.ramona.core;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A message (a user request: a command, an edit from the UI) that a document handles. While it is handled it is
 * the current message of its document's tree, so that model objects can tell a change the user asked for (e.g. to
 * select what was inserted) from one made by loading or undoing.
 */
public class Msg {
   private static final ThreadLocal<Deque<Msg>> CURRENT = ThreadLocal.withInitial(ArrayDeque::new);

   private final String name;
   private final MetadataHolder root;

   /** A message with the given name for the document whose tree has the given root. */
   public Msg(final String name, final MetadataHolder root) {
      this.name = name;
      this.root = root;
   }

   public String getName() {
      return name;
   }

   /** Handles the message: runs the work with the message current on this thread. */
   public void handle(final Runnable work) {
      final Deque<Msg> stack = CURRENT.get();
      stack.push(this);
      try {
         work.run();
      } finally {
         stack.pop();
      }
   }

   /** Handles the work as this message, on the calling thread (the thread of the document's queue). */
   public void post(final Runnable work) {
      handle(work);
   }

   /** The message being handled on this thread for the node's document, or {@code null}. */
   public static Msg current(final DocNode node) {
      final MetadataHolder root = node.getDocumentRoot();
      for (final Msg msg : CURRENT.get()) {
         if (msg.root == null || msg.root == root) {
            return msg;
         }
      }
      return null;
   }

   @Override
   public String toString() {
      return "Msg[" + name + "]";
   }
}
