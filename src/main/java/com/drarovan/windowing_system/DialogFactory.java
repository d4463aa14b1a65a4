package com.drarovan.windowing_system;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import unnamed.Checks;
import unnamed.FileMetadata;

/**
 * A file dialog of a display: set up (title, parent window, start folder or file, file types, whether several files,
 * a folder, or a file to save are chosen), then {@link #show shown}; the platform's dialog runs on its own and the
 * files chosen are handed to the listener on the event thread (an empty list: cancelled).
 */
public abstract class DialogFactory
{
   private final Display display;
   private boolean multipleSelectionAllowed;
   private boolean savingProject;
   private FileSelectionMode selectionMode = FileSelectionMode.FILE_ONLY;
   /** The file types offered (FileMetadata). */
   protected final List filters = new ArrayList();
   private final List<File> selectedFiles = new ArrayList<>();
   private Consumer<List<File>> listener;
   private boolean showing;

   protected DialogFactory(final Display display)
   {
      assert Checks.check(display != null);
      this.display = display;
   }

   public Display getDisplay()
   {
      return display;
   }

   public TitledWindowHandle getParentWindow()
   {
      return null;
   }

   public String getTitle()
   {
      return "";
   }

   public File getInitialDirectory()
   {
      return null;
   }

   public File getInitialFile()
   {
      return null;
   }

   public boolean isMultipleSelectionAllowed()
   {
      return multipleSelectionAllowed;
   }

   public void setMultipleSelectionAllowed(final boolean allowed)
   {
      this.multipleSelectionAllowed = allowed;
   }

   /** Whether the dialog chooses a file to save (a project) rather than files to open. */
   public boolean isSavingProject()
   {
      return savingProject;
   }

   public void setSavingProject(final boolean savingProject)
   {
      this.savingProject = savingProject;
   }

   public boolean shouldAskIfFileWillBeOverwritten()
   {
      return true;
   }

   public FileSelectionMode getSelectionMode()
   {
      return selectionMode;
   }

   public void setSelectionMode(final FileSelectionMode selectionMode)
   {
      assert Checks.check(selectionMode != null);
      this.selectionMode = selectionMode;
   }

   /** Offers files of the type. */
   public void addFilter(final FileMetadata type)
   {
      assert Checks.check(type != null);
      filters.add(type);
   }

   /** A file that is chosen when the dialog opens (and, once it closed, one the user chose). */
   public void addSelectedFile(final File file)
   {
      assert Checks.check(file != null);
      selectedFiles.add(file);
   }

   /** Shows the dialog; the listener gets the files chosen (an empty list when cancelled), on the event thread. */
   public void show(final Consumer<List<File>> listener)
   {
      assert Checks.check(display.isEventDispatchThread());
      assert Checks.check(!showing);
      this.listener = listener;
      showing = true;
      showDialog();
   }

   /** Shows the platform's dialog; it ends with {@link #finish(List)} or {@link #cancel()}. */
   protected abstract void showDialog();

   /** The user chose the files (on the event thread). */
   public void finish(final List<File> files)
   {
      assert Checks.check(display.isEventDispatchThread());
      if (!showing)
         return;
      selectedFiles.clear();
      selectedFiles.addAll(files);
      close(List.copyOf(files));
   }

   /** The user closed the dialog without choosing (on the event thread). */
   public void cancel()
   {
      assert Checks.check(display.isEventDispatchThread());
      if (!showing)
         return;
      close(List.of());
   }

   private void close(final List<File> chosen)
   {
      showing = false;
      final Consumer<List<File>> l = listener;
      listener = null;
      if (l != null)
         l.accept(chosen);
   }
}
