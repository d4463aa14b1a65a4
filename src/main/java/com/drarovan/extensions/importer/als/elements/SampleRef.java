package com.drarovan.extensions.importer.als.elements;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

import com.drarovan.extension.api.project.file.SampleReference;

import unnamed.ImportContext;

/**
 * The sample a clip plays: its file (absolute path, or a path relative to the set's folder, in newer sets; folders
 * and name in older ones) and its length (frames and sample rate).
 */
public class SampleRef extends XmlElement
{
   public SampleRef(final ImportContext context)
   {
      super(context);
   }

   @Override
   public void handleElement(final String qualifiedName, final Attributes attributes) throws IOException
   {
      super.handleElement(qualifiedName, attributes);
      switch (qualifiedName)
      {
         case "FileRef/Path" -> path = getStringAttribute(attributes, "Value");
         case "FileRef/RelativePath" ->
         {
            if (attributes.getValue("Value") != null)
               relativePath = getStringAttribute(attributes, "Value");
         }
         case "FileRef/RelativePath/RelativePathElement" -> folders.add(getStringAttribute(attributes, "Dir"));
         case "FileRef/Name" -> name = getStringAttribute(attributes, "Value");
         case "DefaultDuration" -> frames = getDoubleAttribute(attributes, "Value");
         case "DefaultSampleRate" -> sampleRate = getDoubleAttribute(attributes, "Value");
         case "Onsets/Onset" -> onsets.add(getDoubleAttribute(attributes, "Time"));
         default ->
         {
         }
      }
   }

   /** The sample file, found where the set says; null when the set names none. */
   public SampleReference getSampleReference()
   {
      final File file = findFile();
      return file == null ? null : getFactory().createSampleReference(file);
   }

   private File findFile()
   {
      final File setFolder = getContext().getFile() == null ? null : getContext().getFile().getAbsoluteFile().getParentFile();
      final List<File> candidates = new ArrayList<>();
      if (path != null && !path.isEmpty())
         candidates.add(new File(path));
      if (relativePath != null && !relativePath.isEmpty() && setFolder != null)
         candidates.add(new File(setFolder, relativePath));
      if (name != null && !name.isEmpty())
      {
         File folder = setFolder;
         for (final String dir : folders)
            folder = folder == null ? new File(dir) : new File(folder, dir);
         candidates.add(folder == null ? new File(name) : new File(folder, name));
      }
      for (final File candidate : candidates)
         if (candidate.isFile())
            return candidate;
      return candidates.isEmpty() ? null : candidates.get(0);
   }

   public boolean hasDuration()
   {
      return frames > 0 && sampleRate > 0;
   }

   /** The sample's length in seconds. */
   public double getDuration()
   {
      return hasDuration() ? frames / sampleRate : 0;
   }

   /** The onsets (seconds) the set gives for the sample; null when it gives none. */
   public List<Double> getOnsets()
   {
      return onsets.isEmpty() ? null : List.copyOf(onsets);
   }

   private String path;
   private String relativePath;
   private final List<String> folders = new ArrayList<>();
   private String name;
   private double frames;
   private double sampleRate;
   private final List<Double> onsets = new ArrayList<>();
}
