package com.drarovan.extensions.importer.als.elements;

import java.io.IOException;

import org.xml.sax.Attributes;

import com.drarovan.extension.api.project.Factory;

import unnamed.ImportContext;
import unnamed.ImportPhase;

/**
 * Reads one element of a Live Set and what it holds: it gets each XML element within it by its path relative to it
 * ("WarpMarkers/WarpMarker"), may hand a nested part to another element ({@link ImportContext#pushElement}), and is
 * finished when its XML element ends.
 */
public abstract class XmlElement
{
   protected XmlElement(final ImportContext context)
   {
      assert context != null;
      this.context = context;
   }

   public ImportContext getContext()
   {
      return context;
   }

   public Factory getFactory()
   {
      return context.getFactory();
   }

   /** An XML element within this one starts. Subclasses read the ones they know. */
   public void handleElement(final String qualifiedName, final Attributes attributes) throws IOException
   {
      assert qualifiedName != null && !qualifiedName.isEmpty();
   }

   /** An XML element within this one ends. */
   public void endElement(final String qualifiedName)
   {
      assert qualifiedName != null && !qualifiedName.isEmpty();
   }

   /** This element's XML element has ended: everything in it was read. */
   public void finish() throws IOException
   {
      finished = true;
   }

   public boolean isFinished()
   {
      return finished;
   }

   /** Defers the work to the phase, after the whole file is read. */
   protected void schedule(final Runnable work, final ImportPhase phase)
   {
      context.schedule(work, phase);
   }

   // Attributes

   protected static String getStringAttribute(final Attributes attributes, final String name) throws IOException
   {
      final String value = attributes.getValue(name);
      if (value == null)
         throw new IOException("The Live Set lacks the attribute " + name);
      return value;
   }

   protected static int getIntAttribute(final Attributes attributes, final String name) throws IOException
   {
      final String value = getStringAttribute(attributes, name);
      try
      {
         return Integer.parseInt(value.trim());
      }
      catch (final NumberFormatException e)
      {
         throw new IOException("The attribute " + name + " is no whole number: " + value, e);
      }
   }

   protected static double getDoubleAttribute(final Attributes attributes, final String name) throws IOException
   {
      final String value = getStringAttribute(attributes, name);
      try
      {
         return Double.parseDouble(value.trim());
      }
      catch (final NumberFormatException e)
      {
         throw new IOException("The attribute " + name + " is no number: " + value, e);
      }
   }

   /** A time in beats. */
   protected static double getTimeAttribute(final Attributes attributes, final String name) throws IOException
   {
      return getDoubleAttribute(attributes, name);
   }

   protected static boolean getBooleanAttribute(final Attributes attributes, final String name) throws IOException
   {
      final String value = getStringAttribute(attributes, name).trim();
      if (value.equalsIgnoreCase("true"))
         return true;
      if (value.equalsIgnoreCase("false"))
         return false;
      try
      {
         return Double.parseDouble(value) != 0;
      }
      catch (final NumberFormatException e)
      {
         throw new IOException("The attribute " + name + " is no flag: " + value, e);
      }
   }

   private final ImportContext context;
   private boolean finished;
}
