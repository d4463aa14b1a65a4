package com.drarovan.flt.app;

import com.drarovan.base.async.ResultListener;
import com.drarovan.base.io.DataStream;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.flt.document.core.master.ProjectTrack;
import com.drarovan.flt.document.core.master.SampleReference2;
import com.drarovan.flt.document.core.master.device.DrumMachine;
import com.drarovan.flt.document.core.master.device.NestedChainSend;
import com.drarovan.flt.packaging.manager.PackageInstaller;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ArrangerClip;
import unnamed.AudioClip;
import unnamed.EventSink;
import unnamed.PanelContext;
import unnamed.SampleInstrumentDevice;

/**
 * The project actions of the application as dialogs call them (another vocabulary of the one application singleton,
 * {@link AppController}): "collect and save" copies the files a project refers to into the project's folder, then
 * saves the project so that it refers to the copies.
 * <p>
 * A project refers to a file by a property whose value (or a value in its lists and maps) is the file's absolute path,
 * and by the samples that its samplers and audio clips play. A file is <em>packaged</em> when
 * it lies inside an installed package (a folder holding {@value PackageInstaller#VERSION_FILE}), else
 * <em>external</em> when it lies outside the project folder.
 */
public final class AppActions
{
   /** The folder, inside the project folder, that collected files are copied into. */
   public static final String COLLECTED_FOLDER = "Collected Files";

   private static final AppActions instance = new AppActions();

   private AppActions()
   {
   }

   public static AppActions getInstance()
   {
      return instance;
   }

   /**
    * Copies the external and/or packaged files of the project into its folder and saves it there (to its own file,
    * else to its default file in the library). The copying runs off the event thread; the callback (may be null) is
    * told of the saved project or of the failure (without one, a failure is shown to the user, over the requester).
    */
   public void collectAndSave(final PanelContext context, final boolean collectExternal, final boolean collectPackaged,
      final Object requester, final ResultListener callback)
   {
      assert context != null;
      final AppController app = AppController.getInstance();
      final EventSink document = context.getDocument();
      final File file = document.getFile() != null ? document.getFile() : app.getDefaultProjectFile(document.getName());
      final ResultListener listener = callback != null ? callback : new ResultListener()
      {
         @Override
         public void onSuccess(final Object result)
         {
         }

         @Override
         public void onFailure(final Exception error)
         {
            Application.getInstance().showMessage(requester, "collect_and_save.failed", new Object[] {error.getMessage()});
         }
      };
      final Map<String, Object> properties = document.getProperties();
      final Set<String> paths = new LinkedHashSet<>();
      replacePaths(properties, Map.of(), paths);
      // the samples that the model's samplers and audio clips play
      final List<SampleInstrumentDevice> samplers = new ArrayList<>();
      final List<AudioClip> clips = new ArrayList<>();
      if(document instanceof final com.drarovan.flt.document.core.master.EventSink project
         && project.getRootTrackGroup() != null)
         for(final Object child : project.getRootTrackGroup().children())
            if(child instanceof final ProjectTrack track)
            {
               for(final Object device : track.getDeviceChain().devices())
                  addSamplers(device, samplers, paths);
               for(final ArrangerClip clip : track.getClipTimeline().getClips())
                  for(final ArrangerClip.Lane lane : clip.getContent().getLanes())
                     for(final Object event : lane.getEvents())
                        if(event instanceof final AudioClip audio && audio.getSample() != null && clips.add(audio))
                           paths.add(audio.getSample().getPath());
            }
      app.executeInBackground(() -> {
         try
         {
            final Map<String, String> copies = collect(paths, file.getAbsoluteFile().getParentFile(),
               collectExternal, collectPackaged);
            app.asyncExec(() -> {
               properties.forEach((key, value) -> document.setProperty(key, replacePaths(value, copies, null)));
               try
               {
                  for(final SampleInstrumentDevice sampler : samplers)
                     sampler.relocateFiles(copies);
                  for(final AudioClip audio : clips)
                     if(copies.containsKey(audio.getSample().getPath()))
                        audio.getSampleSlot().setSample(SampleReference2.create(
                           new DataStream(copies.get(audio.getSample().getPath()))));
               }
               catch(IOException | InvalidDocumentException e)
               {
                  listener.onFailure(e);
                  return;
               }
               app.saveProject(context, file, listener);
            });
         }
         catch(IOException | RuntimeException e)
         {
            app.asyncExec(() -> listener.onFailure(e));
         }
      });
   }

   /** Adds the sampler, or the samplers on the pads of the drum machine, with the files they play. */
   private static void addSamplers(final Object device, final List<SampleInstrumentDevice> samplers,
      final Set<String> paths)
   {
      if(device instanceof final SampleInstrumentDevice sampler && samplers.add(sampler))
         ((List<?>) SampleInstrumentDevice.FILES.getValue(sampler)).forEach(path -> paths.add((String) path));
      else if(device instanceof final DrumMachine drums)
         for(final Object pad : DrumMachine.PADS.getItems(drums))
            for(final Object onPad : NestedChainSend.DEVICES.getItems((NestedChainSend) pad))
               addSamplers(onPad, samplers, paths);
   }

   /**
    * Copies the files of the paths that are to be collected into the collected-files folder of the project folder;
    * the result maps each such path to the path of its copy.
    */
   static Map<String, String> collect(final Set<String> paths, final File projectFolder,
      final boolean collectExternal, final boolean collectPackaged) throws IOException
   {
      final Map<String, String> copies = new LinkedHashMap<>();
      if(!collectExternal && !collectPackaged)
         return copies;
      final File target = new File(projectFolder, COLLECTED_FOLDER);
      final Map<File, File> copied = new LinkedHashMap<>();
      for(final String path : paths)
      {
         final DataStream data = DataStream.parse(path); // an entry's path names its container file
         final File source = data.getFile();
         if(!source.isAbsolute() || !source.isFile() || isInside(source, projectFolder))
            continue;
         final boolean packaged = isPackaged(source);
         if(packaged ? !collectPackaged : !collectExternal)
            continue;
         File copy = copied.get(source);
         if(copy == null)
         {
            Files.createDirectories(target.toPath());
            copy = uniqueFile(target, source.getName());
            Files.copy(source.toPath(), copy.toPath(), StandardCopyOption.COPY_ATTRIBUTES);
            copied.put(source, copy);
         }
         copies.put(path, new DataStream(copy.getAbsoluteFile(), data.getEntryName()).toString());
      }
      return copies;
   }

   /**
    * The value (a property's: a path, or lists and maps of values) with each string that the copies map replaced by
    * its copy; each string met is added to {@code found} when that is given.
    */
   private static Object replacePaths(final Object value, final Map<String, String> copies, final Set<String> found)
   {
      if(value instanceof final String path && found != null)
         found.add(path);
      if(value instanceof final List<?> list)
         return list.stream().map(item -> replacePaths(item, copies, found)).toList();
      if(value instanceof final Map<?, ?> map)
      {
         final Map<Object, Object> result = new LinkedHashMap<>();
         map.forEach((key, item) -> result.put(key, replacePaths(item, copies, found)));
         return result;
      }
      return value instanceof String && copies.containsKey(value) ? copies.get(value) : value;
   }

   /** Whether the file lies inside an installed package. */
   static boolean isPackaged(final File file)
   {
      for(File dir = file.getAbsoluteFile().getParentFile(); dir != null; dir = dir.getParentFile())
         if(new File(dir, PackageInstaller.VERSION_FILE).isFile())
            return true;
      return false;
   }

   private static boolean isInside(final File file, final File folder)
   {
      return folder != null && file.getAbsoluteFile().toPath().normalize().startsWith(folder.getAbsoluteFile().toPath().normalize());
   }

   /** A file of the name in the folder that does not exist yet ("name 2.ext", "name 3.ext", ... if taken). */
   private static File uniqueFile(final File folder, final String name)
   {
      File file = new File(folder, name);
      final int dot = name.lastIndexOf('.');
      final String base = dot > 0 ? name.substring(0, dot) : name;
      final String extension = dot > 0 ? name.substring(dot) : "";
      for(int i = 2; file.exists(); i++)
         file = new File(folder, base + " " + i + extension);
      return file;
   }
}
