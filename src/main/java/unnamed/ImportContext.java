package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

import com.drarovan.extension.api.project.Factory;
import com.drarovan.extension.api.project.Project;
import com.drarovan.extension.api.project.track.Track;
import com.drarovan.extensions.importer.als.elements.AutomationTarget;
import com.drarovan.extensions.importer.als.elements.XmlElement;

/**
 * The state of the import of one file into a project: the project and its factory, the file, the stack of the
 * elements that read the file (each gets the XML elements within it, by their path relative to it), the tracks and
 * automation targets by their ids in the file, and the work deferred to the phases after reading
 * ({@link ImportPhase}).
 */
public class ImportContext
{
   public ImportContext(final Factory factory, final Project project, final File file)
   {
      this.factory = factory;
      this.project = project;
      this.file = file;
   }

   public Factory getFactory()
   {
      return factory;
   }

   /** The file being imported. */
   public File getFile()
   {
      return file;
   }

   // The element stack

   private record Entry(XmlElement element, int depth)
   {
   }

   /**
    * Makes the element read the XML element that starts now (and what it holds): it gets the elements within it
    * until that one ends.
    */
   public void pushElement(final XmlElement element)
   {
      assert Checks.check(element != null);
      stack.push(new Entry(element, path.size()));
   }

   /** Called by the parser when an XML element starts: hands it to the innermost reading element. */
   public void startElement(final String name, final Attributes attributes) throws IOException
   {
      path.add(name);
      final Entry top = stack.peek();
      if (top != null)
         top.element().handleElement(relativePath(top), attributes);
   }

   /** Called by the parser when an XML element ends: finishes the reading element that began there. */
   public void endElement(final String name) throws IOException
   {
      assert Checks.check(!path.isEmpty() && path.get(path.size() - 1).equals(name));
      final Entry top = stack.peek();
      if (top != null)
      {
         if (top.depth() == path.size())
         {
            stack.pop();
            top.element().finish();
         }
         else
            top.element().endElement(relativePath(top));
      }
      path.remove(path.size() - 1);
   }

   private String relativePath(final Entry entry)
   {
      return String.join("/", path.subList(entry.depth(), path.size()));
   }

   // Registries

   public void registerTrack(final Track track, final int id)
   {
      tracks.put(id, track);
   }

   /** The track of the id in the file; null when there is none (yet). */
   public Track getTrack(final int id)
   {
      return tracks.get(id);
   }

   public void registerAutomationTarget(final int pointeeId, final AutomationTarget target)
   {
      automationTargets.put(pointeeId, target);
   }

   /** The target of the pointee id; null when nothing read has that id. */
   public AutomationTarget getAutomationTarget(final int pointeeId)
   {
      return automationTargets.get(pointeeId);
   }

   // Deferred work

   public void schedule(final Runnable work, final ImportPhase phase)
   {
      deferred.computeIfAbsent(phase, p -> new ArrayList<>()).add(work);
   }

   /** Runs the deferred work, phase by phase, each in the order scheduled (work may schedule more). */
   public void runPhases()
   {
      for (final ImportPhase phase : ImportPhase.values())
      {
         List<Runnable> work;
         while ((work = deferred.remove(phase)) != null)
            work.forEach(Runnable::run);
      }
   }

   private final Factory factory;
   private final Project project;
   private final File file;
   private final List<String> path = new ArrayList<>();
   private final Deque<Entry> stack = new ArrayDeque<>();
   private final Map<Integer, Track> tracks = new HashMap<>();
   private final Map<Integer, AutomationTarget> automationTargets = new HashMap<>();
   private final Map<ImportPhase, List<Runnable>> deferred = new EnumMap<>(ImportPhase.class);
}
