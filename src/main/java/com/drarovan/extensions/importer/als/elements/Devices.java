package com.drarovan.extensions.importer.als.elements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.xml.sax.Attributes;

import com.drarovan.extension.api.project.component.Device;

import unnamed.ImportContext;

/** The devices of a chain: each XML element directly within is a device, known by its kind (the element's name). */
public class Devices extends XmlElement
{
   public Devices(final ImportContext context)
   {
      super(context);
   }

   @Override
   public void handleElement(final String qualifiedName, final Attributes attributes) throws IOException
   {
      super.handleElement(qualifiedName, attributes);
      if (qualifiedName.indexOf('/') < 0)
         devices.add(getFactory().createDevice(qualifiedName));
   }

   public Stream<Device> stream()
   {
      return devices.stream();
   }

   private final List<Device> devices = new ArrayList<>();
}
