package com.drarovan.extensions.importer.als.elements;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.ImportContext;

/** The name of a track or chain: the user's name when given, else the name Live shows. */
public class Name extends XmlElement
{
   public Name(final ImportContext context)
   {
      super(context);
   }

   @Override
   public void handleElement(final String qualifiedName, final Attributes attributes) throws IOException
   {
      super.handleElement(qualifiedName, attributes);
      if (qualifiedName.equals("EffectiveName"))
         effectiveName = getStringAttribute(attributes, "Value");
      else if (qualifiedName.equals("UserName"))
         userName = getStringAttribute(attributes, "Value");
   }

   /** The name; null when none was read. */
   public String getName()
   {
      return userName != null && !userName.isEmpty() ? userName : effectiveName;
   }

   private String effectiveName;
   private String userName;
}
