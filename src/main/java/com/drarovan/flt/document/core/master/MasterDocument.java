package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.BaseEvent;

import unnamed.TimeSignature;
import unnamed.Timeline;

/**
 * The master document of a project: the model object at the root of a project's content that devices, clip handlers,
 * importers and mixer selectors find among their ancestors. It holds the project's timeline, its transport (the
 * tempo), its arrangement (the time signature), finds the targets of parameters by name, and keeps the link through
 * which each provider selector follows its source. The project's document model implements it.
 */
public abstract class MasterDocument extends BaseEvent
{
   protected MasterDocument()
   {
   }

   /** The project's timeline (its time base), or null while it has none. */
   public abstract Timeline getTimeline();

   /** The project's transport. */
   public abstract Transport getTransport();

   /** The project's arrangement. */
   public abstract Arrangement getArrangement();

   /** The entry of the parameter with the name (its target), or null when the document has none. */
   public abstract Entry lookup(String name);

   /**
    * The link through which the selector follows its source in this document (made on first use); its type (the
    * selector link) is the caller's.
    */
   public abstract <T> T getLink(Object selector);

   /** The transport of a project: its tempo. */
   public interface Transport
   {
      Tempo getTempo();
   }

   /** The tempo of a project, in beats per minute. */
   public interface Tempo
   {
      double getValue();
   }

   /** The arrangement of a project: its time signature parameter. */
   public interface Arrangement
   {
      SignatureParameter getSignatureParameter();
   }

   /** The parameter that holds a project's time signature. */
   public interface SignatureParameter
   {
      TimeSignature getSignature();
   }

   /**
    * A named parameter of the document: the target that automation and clip handlers write to (its type, the
    * parameter target, is the caller's).
    */
   public interface Entry
   {
      <T> T getTarget();
   }
}
