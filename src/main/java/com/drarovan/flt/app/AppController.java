package com.drarovan.flt.app;

import com.drarovan.audio.prefs.AudioDeviceSettings;
import com.drarovan.audio.prefs.AudioPreferencesPanel;
import com.drarovan.audio.system.AudioSystem;
import com.drarovan.base.async.CompletionListener;
import com.drarovan.base.async.FailureListener;
import com.drarovan.base.async.ResultListener;
import com.drarovan.base.geom.IntRectangle;
import com.drarovan.base.io.DataStream;
import com.drarovan.base.io.FileNames;
import com.drarovan.extension.api.project.track.Track;
import com.drarovan.extension.exporter.ProjectFileExporter;
import com.drarovan.extension.importer.ClipFileImporter;
import com.drarovan.extension.settings.Setting;
import com.drarovan.flt.document.api.document.ApiProject;
import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.flt.document.core.master.EventSink;
import com.drarovan.flt.document.core.master.Project;
import com.drarovan.flt.document.core.master.device.DeviceCatalog;
import com.drarovan.flt.document.core.master.device.DrumMachine;
import com.drarovan.flt.document.file.DocumentFiles;
import com.drarovan.flt.document.file.ProjectExchange;
import com.drarovan.flt.document.file.ProjectWriter;
import com.drarovan.flt.packaging.core.DeviceDefinitions;
import com.drarovan.flt.packaging.manager.AvailablePackage;
import com.drarovan.flt.packaging.manager.AvailablePackages;
import com.drarovan.flt.widget.package_manager.AvailablePackageWidget;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.Msg;
import com.drarovan.ramona.protocol.Channel;
import com.drarovan.windowing_system.DialogFactory;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.DisplayConfig;
import com.drarovan.windowing_system.FileSelectionMode;
import com.drarovan.windowing_system.headless.HeadlessWindowingSystem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Predicate;

import unnamed.Action;
import unnamed.ActionRegistry;
import unnamed.ActivationDialog;
import unnamed.AutomationLanesWindow;
import unnamed.BaseTask;
import unnamed.ChangeEvent;
import unnamed.ChildWindow;
import unnamed.ClipFileImportTask;
import unnamed.ClipResult;
import unnamed.ClipboardContentKind;
import unnamed.CollectAndSaveDialog;
import unnamed.ContentRoot;
import unnamed.ControllerScriptWizard;
import unnamed.ControllerSession;
import unnamed.Cursor;
import unnamed.CursorData;
import unnamed.DialogResult;
import unnamed.DocumentWindow;
import unnamed.FileAccess;
import unnamed.FileBrowser;
import unnamed.FileMetadata;
import unnamed.GenericSettingsDialog;
import unnamed.ImportContext;
import unnamed.LibraryMetadataSource;
import unnamed.LibraryModel;
import unnamed.LibrarySearchSource;
import unnamed.Localizer;
import unnamed.MenuComposer;
import unnamed.MidiAutomationLaneDialog;
import unnamed.MixerWindow;
import unnamed.MultisampleFormat;
import unnamed.MultisampleInstrument;
import unnamed.Notifications;
import unnamed.Palette;
import unnamed.PaletteWindow;
import unnamed.PanelBase;
import unnamed.PanelContext;
import unnamed.PluginFileType;
import unnamed.ProcessorRegistry;
import unnamed.ProjectDocument;
import unnamed.ProjectFileFormat;
import unnamed.SampleInstrumentDevice;
import unnamed.SamplerResourceActions;
import unnamed.SamplerSlot;
import unnamed.SelectionKindsExporter;
import unnamed.SlicedSampleResource2;
import unnamed.TaskHost;
import unnamed.TemplateChooserDialog;
import unnamed.TemplateChooserListener;
import unnamed.TrackKind;
import unnamed.VisitTarget;

/**
 * The application singleton: the event thread (see {@link ActionRegistry}), the open projects and their
 * windows, the audio engine, the preferences, the package manager, the recorder, the file browser, and the progress
 * and error reports. Known to the code also as {@link AppHost} and {@link Application}.
 */
public final class AppController extends AppHost implements TaskHost, VisitTarget
{
   /** The list of open projects, as a value others read. */
   public final class OpenDocuments
   {
      /** The open projects, in the order they were opened. */
      public List<PanelContext> getValue()
      {
         return Collections.unmodifiableList(new ArrayList<>(documents));
      }

      public int size()
      {
         return documents.size();
      }
   }

   public AppController(final File userDataDirectory)
   {
      super(userDataDirectory);
      this.engine = new AudioEngine(getPreferences().getInt("sample_rate", 48000),
         getPreferences().getInt("block_size", 512));
      this.packageManager = new PackageManager(new File(userDataDirectory, "installed-packages"));
      this.fileBrowser = new FileBrowser(getLibraryDirectory());
      this.library = new LibraryModel(getLibraryDirectory());
      registerApplicationActions();
   }

   /** The actions of the application itself, on the active project where they need one. */
   private void registerApplicationActions()
   {
      registerAction("new_project", Action.Category.GENERAL, () -> true, () -> newProject(untitledName()));
      registerAction("save_project", Action.Category.GENERAL,
         () -> activeDocument() != null && !activeDocument().isSaving(), () -> {
         final PanelContext context = activeWindow.getPanelContext();
         final File file = context.getDocument().getFile() != null ? context.getDocument().getFile()
            : getDefaultProjectFile(context.getDocument().getName());
         saveProject(context, file, new ResultListener()
         {
            @Override
            public void onSuccess(final Object result)
            {
            }

            @Override
            public void onFailure(final Exception error)
            {
               showMessage(null, "error_saving_project", new Object[] {context.getDocument().getName(), error});
            }
         });
      });
      registerAction("export_project", Action.Category.GENERAL, () -> activeDocument() != null, () -> {
         final PanelContext context = activeWindow.getPanelContext();
         final DialogFactory dialog = this.<ContentRoot>getCurrentContentRoot().getScreen().getSurface();
         dialog.setSavingProject(true);
         ProjectExchange.getExportFileTypes().forEach(dialog::addFilter);
         dialog.show(files -> {
            if(!files.isEmpty())
               exportProject(context, files.get(0), null);
         });
      });
      registerAction("import_clip_file", Action.Category.GENERAL, () -> activeDocument() != null, () -> {
         final PanelContext context = activeWindow.getPanelContext();
         this.<ContentRoot>getCurrentContentRoot().getScreen().getSurface()
            .show(files -> importClipFiles(context, new ArrayDeque<>(files)));
      });
      registerAction("import_impulse_files", Action.Category.GENERAL, () -> true, () -> {
         final DialogFactory dialog = this.<ContentRoot>getCurrentContentRoot().getScreen().getSurface();
         dialog.setSelectionMode(FileSelectionMode.FILE_OR_DIRECTORY);
         dialog.setMultipleSelectionAllowed(true);
         dialog.show(this::importImpulseFiles);
      });
      registerAction("close_project", Action.Category.GENERAL, () -> activeDocument() != null,
         () -> closeDocument(activeWindow.getPanelContext()));
      registerAction("undo", Action.Category.EDIT, () -> activeDocument() != null && activeDocument().canUndo(),
         () -> activeDocument().undo());
      registerAction("redo", Action.Category.EDIT, () -> activeDocument() != null && activeDocument().canRedo(),
         () -> activeDocument().redo());
      final ClipboardActions clipboard = new ClipboardActions(this);
      registerAction("copy", Action.Category.EDIT, clipboard::canCopy, () -> clipboard.copy(activeDocument()));
      registerAction("paste", Action.Category.EDIT, () -> clipboard.canPaste(activeDocument()),
         () -> clipboard.paste(activeDocument()));
      registerAction("paste_into_folder", Action.Category.EDIT, clipboard::canPasteIntoFolder,
         clipboard::pasteIntoFolder);
      registerAction("select_cursor", Action.Category.EDIT, () -> clipboard.cursorItem(activeDocument()) != null,
         () -> clipboard.selectCursor(activeDocument(), false));
      registerAction("add_cursor_to_selection", Action.Category.EDIT,
         () -> clipboard.cursorItem(activeDocument()) != null, () -> clipboard.selectCursor(activeDocument(), true));
      registerAction("add_modulator", Action.Category.EDIT, () -> clipboard.canAddModulator(activeDocument()),
         () -> clipboard.addModulator(activeDocument()));
      registerAction("restart_audio_engine", Action.Category.GENERAL, () -> true, this::restartEngine);
      registerAction("quit", Action.Category.GENERAL, () -> !quitting, this::quit);
      registerAction("collect_and_save", Action.Category.GENERAL, () -> activeDocument() != null,
         () -> CollectAndSaveDialog.create(activeWindow.getPanelContext()).show());
      registerAction("new_project_from_template", Action.Category.GENERAL, () -> true,
         () -> TemplateChooserDialog.create(new TemplateChooserListener()
         {
            @Override
            public void onFileChosen(final File file)
            {
               newProjectFromTemplate(file, new ResultListener()
               {
                  @Override
                  public void onSuccess(final Object result)
                  {
                  }

                  @Override
                  public void onFailure(final Exception error)
                  {
                     showMessage(null, "error_opening_project", new Object[] {file.getName(), error});
                  }
               });
            }

            @Override
            public void onCancelled()
            {
            }

            @Override
            public String getTemplateName()
            {
               return "new_project_from_template";
            }
         }).show());
      registerAction("activation", Action.Category.GENERAL, () -> true,
         ActivationDialog::open);
      registerAction("settings", Action.Category.GENERAL, () -> true, this::showSettings);
      registerAction("package_manager", Action.Category.GENERAL, () -> true, this::showPackageManager);
      registerAction("audio_preferences", Action.Category.GENERAL, () -> true,
         () -> AudioPreferencesPanel.create(getPreferences().getAudioPreferences(),
            audioDeviceSettings).show());
      registerAction("rename_project_file", Action.Category.GENERAL,
         () -> activeDocument() != null && activeDocument().getFile() != null,
         () -> RenameFileDialog.show(this, activeDocument().getFile()));
      registerAction("controller_script_wizard", Action.Category.GENERAL, () -> true,
         () -> ControllerScriptWizard.create().show());
      registerAction("mixer", Action.Category.GENERAL,
         () -> activeDocument() instanceof EventSink, () -> {
         final MixerWindow mixer = MixerWindow.create(
            (EventSink) activeDocument());
         mixer.setTitle(Localizer.getString("mixer.title"));
         mixer.show();
      });
      registerAction("automation_lanes", Action.Category.GENERAL,
         () -> activeDocument() instanceof EventSink, () ->
         AutomationLanesWindow.create((EventSink) activeDocument())
            .showRelativeTo(activeWindow));
      registerAction("add_midi_automation_lane", Action.Category.EDIT, () -> cursorTrack() != null,
         () -> MidiAutomationLaneDialog.create(cursorTrack(), null).show());
      for(final TrackKind kind : TrackKind.values())
         if(kind != TrackKind.MAIN_TRACK)
            registerAction("add_" + kind.name().replace("_TRACK", "").toLowerCase() + "_track", Action.Category.EDIT,
               () -> activeDocument() instanceof Project,
               () -> ((Project) activeDocument()).createTrack(kind));
      registerAction("add_files_to_track", Action.Category.EDIT,
         () -> cursorTrack() instanceof TrackContext, () -> {
         final TrackContext track =
            (TrackContext) cursorTrack();
         final DialogFactory dialog = this.<ContentRoot>getCurrentContentRoot().getScreen().getSurface();
         dialog.setMultipleSelectionAllowed(true);
         dialog.show(files -> {
            if(!files.isEmpty())
               track.addFiles(files.stream().map(File::getPath).toArray(String[]::new));
         });
      });
      registerAction("save_sample", Action.Category.EDIT, () -> cursorResource() instanceof SamplerSlot, () -> {
         final SamplerSlot slot = (SamplerSlot) cursorResource();
         chooseFileToSave(file -> SamplerResourceActions.saveSample(slot, file));
      });
      registerAction("export_multisample", Action.Category.EDIT,
         () -> cursorResource() instanceof MultisampleInstrument, () -> {
         final MultisampleInstrument multisample = (MultisampleInstrument) cursorResource();
         chooseFileToSave(file -> SamplerResourceActions.exportMultisample(multisample, file));
      });
      for(final String id : SamplerResourceActions.ZONE_ACTIONS.keySet())
         registerAction(id, Action.Category.EDIT,
            () -> cursorResource() instanceof final MultisampleInstrument multisample
               && multisample.getZoneCount() > 0,
            () -> SamplerResourceActions.editZones(id, (MultisampleInstrument) cursorResource(),
               activeDocument()));
      registerAction("slice_editor", Action.Category.EDIT, () -> cursorResource() instanceof SlicedSampleResource2,
         () -> SamplerResourceActions.sliceEditor((SlicedSampleResource2) cursorResource())
            .showRelativeTo(activeWindow));
      registerAction("slice_to_sampler", Action.Category.EDIT,
         () -> cursorResource() instanceof SlicedSampleResource2
            && activeDocument() instanceof Project,
         () -> SamplerResourceActions.sliceToSampler((Project)
            activeDocument(), (SlicedSampleResource2) cursorResource()));
      registerAction("library_palette", Action.Category.GENERAL, () -> true,
         () -> PaletteWindow.create(palette).showRelativeTo(activeWindow));
   }

   /** Asks for the file to save to; the action runs with it unless the dialog is cancelled. */
   private void chooseFileToSave(final Consumer<File> action)
   {
      final DialogFactory dialog = this.<ContentRoot>getCurrentContentRoot().getScreen().getSurface();
      dialog.setSavingProject(true);
      dialog.show(files -> {
         if(!files.isEmpty())
            action.accept(files.get(0));
      });
   }

   /** Opens the package manager: a row for each package that the package source of the preferences offers. */
   private void showPackageManager()
   {
      final AvailablePackages packages;
      try
      {
         packages = packageList.get();
      }
      catch(IOException e)
      {
         Notifications.showError(this, "package_manager.source_failed", new Object[] {e.getMessage()});
         return;
      }
      final MenuComposer rows = MenuComposer.createColumn(4);
      for(final AvailablePackage availablePackage : packages.getPackages())
         rows.add(AvailablePackageWidget.create(availablePackage));
      final PanelBase dialog = new PanelBase();
      dialog.setTitle(Localizer.getString("package_manager.title"));
      dialog.setContent((ChildWindow) rows);
      dialog.setCancelButtonVisible(true);
      dialog.show();
   }

   /** Opens the settings dialog: what it is confirmed with (OK) is kept in the preferences. */
   private void showSettings()
   {
      final List<Setting<?>> settings = getPreferences().getSettings();
      final GenericSettingsDialog dialog = GenericSettingsDialog.create("settings", settings);
      dialog.addResultListener(event -> {
         if(((DialogResult) event).isOk())
            settings.forEach(setting -> getPreferences().set(setting.getName(), setting.getValue()));
      });
      dialog.show();
   }

   /** The project document of the active window, or null. */
   private unnamed.EventSink activeDocument()
   {
      final DocumentWindow window = activeWindow;
      return window == null ? null : window.getPanelContext().getDocument();
   }

   /** The track that the cursor of the active project is in, or null. */
   private ChangeEvent cursorTrack()
   {
      return atCursor(ChangeEvent.class);
   }

   /** What the sampler at the cursor of the active project plays (see {@link SampleInstrumentDevice#getResource}). */
   private Object cursorResource()
   {
      final SampleInstrumentDevice sampler = atCursor(SampleInstrumentDevice.class);
      return sampler == null ? null : sampler.getResource();
   }

   /**
    * The object of the type that the cursor of the active project is at or in, or null (also when the cursor is at an
    * object removed from the project, as a track whose adding was undone).
    */
   private <T> T atCursor(final Class<T> type)
   {
      final unnamed.EventSink document = activeDocument();
      final MetadataHolder position = document == null ? null
         : document.getCursor().getPosition();
      return position == null || !position.isInside(document.getDocumentState()) ? null
         : type.isInstance(position) ? type.cast(position) : position.findAncestor(type);
   }

   /** The index of the files in the library folder. */
   public LibraryMetadataSource getLibrarySource()
   {
      return librarySource;
   }

   public static AppController getInstance()
   {
      return (AppController) AppHost.getInstance();
   }

   /**
    * Starts the event thread, opens the display the windows go on, and starts the engine; the application counts as
    * loaded once all run.
    */
   public void start()
   {
      startEventThread();
      openDisplay();
      getPreferences().getAudioPreferences().setAvailableHostApis(audioDeviceSettings.getAudioSystem().getHostApiNames());
      engine.start();
      ProcessorRegistry.registerAll();
      FileMetadata.register(MultisampleFormat.getInstance());
      DeviceCatalog.register(DeviceDefinitions.SAMPLER, SampleInstrumentDevice::create);
      DeviceCatalog.register(DeviceDefinitions.DRUM_MACHINE, DrumMachine::create);
      PluginFileType.registerAll();
      for(final ClipboardContentKind kind : ClipboardContentKind.values())
         SelectionKindsExporter.register(kind);
      palette.insertSource(new LibrarySearchSource(getLibraryDirectory(), librarySource), 0);
      library.registerPresetKinds(librarySource.getRoots());
      try
      {
         librarySource.start();
         addQuitListener(librarySource::stop);
      }
      catch(IOException e)
      {
         System.err.println("Could not watch the library folder: " + e.getMessage());
      }
      asyncExec(() -> {
         audioDeviceSettings.setActive(true);
         audioDeviceSettings.scheduleDeferredFlush();
      });
      addQuitListener(() -> audioDeviceSettings.setActive(false));
      final ControllerSession controller = ControllerSession.launch(
         getPreferences().getString("controller", ""), getPreferences().getInt("controller.hardware_port", -1));
      if(controller != null)
         addQuitListener(controller::stop);
      asyncExec(() -> setLoaded(true));
   }

   /**
    * The display the windows go on. The product's only native windowing is Win32's; this build runs on the
    * headless windowing system (stubs/), with the screen the property screenSize gives (default 1920x1080).
    */
   private void openDisplay()
   {
      final String screenSize = System.getProperty("screenSize", "1920x1080");
      final String[] size = screenSize.toLowerCase(Locale.ROOT).split("x");
      final DisplayConfig config;
      try
      {
         config = new DisplayConfig(this, List.of(new IntRectangle(0, 0, Long.parseLong(size[0].trim()),
            Long.parseLong(size[1].trim()))), 1.0);
      }
      catch(NumberFormatException | ArrayIndexOutOfBoundsException e)
      {
         throw new IllegalArgumentException("screenSize is not WIDTHxHEIGHT (e.g. 1920x1080): " + screenSize);
      }
      final Display display = HeadlessWindowingSystem.getInstance().createDisplay(Application.PRODUCT_NAME,
         "com.drarovan.studio", null, null, config);
      syncExec(() -> setCurrentContentRoot(new ContentRoot(display)));
      addQuitListener(display::shutdown);
   }

   // --- documents ---

   public OpenDocuments getOpenDocuments()
   {
      return openDocuments;
   }

   /** The window of the project worked on last, or null. */
   public DocumentWindow getActiveWindow()
   {
      return activeWindow;
   }

   public void setActiveWindow(final DocumentWindow window)
   {
      assert window == null || windows.contains(window);
      activeWindow = window;
   }

   public List<DocumentWindow> getDocumentWindows()
   {
      return List.copyOf(windows);
   }

   /** Creates a new, empty project and opens it in a window of its own. */
   public PanelContext newProject(final String name)
   {
      assert isEventDispatchThread();
      final ProjectDocument document = ProjectDocument.create(FileAccess.READ_WRITE, name, null);
      return addDocument(document);
   }

   private PanelContext addDocument(final ProjectDocument document)
   {
      final PanelContext context = new PanelContext(document);
      engine.connect(document);
      new PerEngineSendFilter(new Msg("engine", document.getDocumentState())
      {
         @Override
         public void post(final Runnable work)
         {
            engine.post(() -> handle(work));
         }
      }, engineChannel).attach(document);
      documents.add(context);
      if(emptyWindow != null)
         emptyWindow.disposeWindow();
      emptyWindow = null;
      final DocumentWindow window = new DocumentWindow(context, document.getName());
      window.setShown(true);
      document.addStateListener(() -> asyncExec(() -> {
         if(!window.isDisposed() && document.isOpen())
            window.setTitle(document.getName());
      }));
      windows.add(window);
      activeWindow = window;
      context.addCloseListener(() -> removeDocument(context, window));
      return context;
   }

   private void removeDocument(final PanelContext context, final DocumentWindow window)
   {
      documents.remove(context);
      windows.remove(window);
      for(final Selections.Selection selection : getSelections().all())
         selection.getItems().stream().filter(item -> item instanceof MetadataHolder object
            && object.isInside(context.getDocument().getDocumentState())).forEach(selection::remove);
      // the last project's window stays, without it, for the actions that need no project (new_project, quit, ...)
      if(windows.isEmpty())
      {
         window.setTitle(Application.PRODUCT_NAME);
         emptyWindow = window;
      }
      else
         window.disposeWindow();
      engine.disconnect(context.getDocument());
      if(activeWindow == window)
         activeWindow = windows.isEmpty() ? null : windows.get(windows.size() - 1);
      // the controllers' cursor device follows the cursor of the project active now, or none
      final Cursor cursor = activeWindow == null ? new Cursor() : activeDocument().getCursor();
      cursor.moveTo(cursor.getPosition());
   }

   /**
    * Opens the project file: read off the event thread, then added to the open projects on it, and the callback
    * told of the new project's {@link PanelContext}. A project already open is not opened twice: the callback
    * gets the open one. Of the options, SELECT makes the project's window
    * the active one, ACTIVATE_ENGINE connects it to the engine, started if needed.
    */
   public void openProject(final String path, final Object requester, final Set<OpenProjectOption> options,
      final ResultListener callback)
   {
      final File file = new File(path).getAbsoluteFile();
      final PanelContext open = openedFrom(file);
      if(open != null)
      {
         asyncExec(() -> callback.onSuccess(open));
         return;
      }
      readProject(file, null, options, callback);
   }

   /** Opens a new untitled project with the content of the template file; the template is not its file. */
   public void newProjectFromTemplate(final File template, final ResultListener callback)
   {
      readProject(template, untitledName(), EnumSet.allOf(OpenProjectOption.class), callback);
   }

   /** The name of the next new project ("Untitled 3"). */
   private String untitledName()
   {
      return Localizer.getString("new_project.untitled") + " " + (++projectCount);
   }

   /** The open project that lives in the file, or null. */
   private PanelContext openedFrom(final File file)
   {
      return (PanelContext) find(candidate -> candidate instanceof PanelContext p
         && file.getAbsoluteFile().equals(p.getOpenedFile() == null ? null : p.getOpenedFile().getAbsoluteFile()));
   }

   /** Reads the project file off the event thread (as a new project of the name, if given) and opens it on it. */
   private void readProject(final File file, final String newName, final Set<OpenProjectOption> options,
      final ResultListener callback)
   {
      setLoading(true);
      executeInBackground(() -> {
         try
         {
            final ProjectDocument document = DocumentFiles.readProject(file, newName);
            asyncExec(() -> {
               final PanelContext context = addDocument(document);
               if(options.contains(OpenProjectOption.ACTIVATE_ENGINE))
                  engine.start();
               if(options.contains(OpenProjectOption.SELECT))
                  activeWindow = windowOf(context);
               setLoading(false);
               callback.onSuccess(context);
            });
         }
         catch(IOException | RuntimeException e)
         {
            asyncExec(() -> {
               setLoading(false);
               callback.onFailure(e);
            });
         }
      });
   }

   /** Opens the project file with the default options (selected, on the engine). */
   public void openProject(final File file, final ResultListener callback)
   {
      openProject(file.getPath(), this, EnumSet.allOf(OpenProjectOption.class), new DocumentLoadCallback(this)
      {
         @Override
         public void handleDocument(final PanelContext documentContext)
         {
            callback.onSuccess(documentContext);
         }

         @Override
         public void onFailure(final Exception error)
         {
            super.onFailure(error);
            callback.onFailure(error);
         }
      });
   }

   private DocumentWindow windowOf(final PanelContext context)
   {
      for(final DocumentWindow window : windows)
         if(window.getPanelContext() == context)
            return window;
      return null;
   }

   /**
    * Saves the project to the file, off the event thread; the project is renamed after the file and the callback
    * told of the project document.
    */
   public void saveProject(final PanelContext context, final File file, final ResultListener callback)
   {
      assert isEventDispatchThread();
      final String name = FileNames.getDisplayName(file);
      final ResultListener done = new DocumentSaveCallback(this, callback, name);
      context.getDocument().setSaving(true);
      // the file is the project's from now on, so that no other project is saved to it meanwhile
      context.getDocument().setFile(file);
      executeInBackground(() -> {
         try
         {
            ProjectWriter.getInstance().save(context.getDocument(), file);
            asyncExec(() -> done.onSuccess(context));
         }
         catch(IOException | RuntimeException e)
         {
            context.getDocument().setSaving(false);
            asyncExec(() -> done.onFailure(e));
         }
      });
   }

   /** Exports the project to the file, as a task, by the exporter that writes files of its kind. */
   public void exportProject(final PanelContext context, final File file, final Runnable onComplete)
   {
      final ProjectFileExporter exporter = ProjectExchange.exporterFor(file);
      if(exporter == null)
      {
         reportFailure(null, new IOException("No exporter writes " + file.getName()));
         return;
      }
      new ExportProjectFileTask(context, file, onComplete, exporter).start();
   }

   /** The library folder that impulse responses are imported into. */
   public File getImpulseDirectory()
   {
      return new File(getLibraryDirectory(), "Impulse Responses");
   }

   /**
    * Copies the impulse responses of each file or folder into the library's impulse folder, each file as a task (a file
    * chosen twice once); a file that is not there is reported to the user.
    */
   public List<BaseTask> importImpulseFiles(final List<File> files)
   {
      final List<BaseTask> tasks = new ArrayList<>();
      for(final File file : new LinkedHashSet<>(files))
      {
         if(!file.exists())
         {
            reportFailure(null, new FileNotFoundException("No such file: " + file));
            continue;
         }
         tasks.add(new ImportImpulseFilesTask(this, CursorData.of(file), CursorData.forDirectory(getImpulseDirectory())));
         tasks.getLast().start();
      }
      return tasks;
   }

   /** Imports the files one after another, so their tracks follow in the order the files were chosen. */
   private void importClipFiles(final PanelContext context, final Queue<File> files)
   {
      if(!files.isEmpty())
         importClipFile(context, files.poll(), new ResultListener()
         {
            @Override
            public void onSuccess(final Object result)
            {
               importClipFiles(context, files);
            }

            @Override
            public void onFailure(final Exception error)
            {
               showMessage(null, "error", new Object[] {error});
               importClipFiles(context, files);
            }
         });
   }

   /**
    * Imports the clips of the file into the project, on a new track named after the file, by the clip importer
    * registered for its kind: a {@link ClipFileImportTask} reads the file off the event thread, then the track is added
    * as one undoable step and the callback told of the project (without a callback, a failure is shown to the user).
    */
   public void importClipFile(final PanelContext context, final File file, final ResultListener callback)
   {
      assert isEventDispatchThread();
      final ClipFileImporter importer = ProjectExchange.clipImporterFor(file);
      if(importer == null)
      {
         reportFailure(callback, new IOException("No importer reads the clips of " + file.getName()));
         return;
      }
      if(!file.exists())
      {
         reportFailure(callback, new FileNotFoundException("No such file: " + file));
         return;
      }
      final ApiProject project = new ApiProject(context.getDocument());
      final ClipFileImportTask task = new ClipFileImportTask(new ImportContext(project.getFactory(), project, file), 1);
      executeInBackground(() -> {
         // no DocumentFile: the project document is no MasterDocument, whose tempo and signature the task would read
         task.loadFile(new DataStream(file).withSource(new ClipFileSource(file, importer)), null);
         final List<Track> tracks = new ArrayList<>();
         Exception error = task.getFailures().isEmpty() ? null : task.getFailures().getFirst();
         try
         {
            for(final Object result : error == null ? task.getResults() : List.of())
            {
               final Track track = project.getFactory().createAudioTrack();
               track.setName(FileNames.getDisplayName(file));
               ((ClipResult) result).importInto(project.getFactory(), track, project.getTempo());
               tracks.add(track);
            }
         }
         catch(IOException | RuntimeException e)
         {
            error = e;
         }
         final Exception failure = error;
         asyncExec(() -> {
            // the tracks are added to the project as it is now: another import may have added tracks meanwhile
            final ApiProject current = new ApiProject(context.getDocument());
            if(failure == null)
            {
               tracks.forEach(current.getRootTrackGroup()::addTrack);
               current.commit("Import Clip File");
               // the cursor, at the track made last, moves to its clip
               final Cursor cursor = context.getDocument().getCursor();
               if(!tracks.isEmpty() && cursor.getPosition() instanceof final ChangeEvent track
                  && track.getClipTimeline().size() > 0)
                  cursor.moveTo(track.getClipTimeline().itemAt(0));
            }
            current.dispose();
            project.dispose();
            if(failure == null)
               reportResult(callback, context);
            else
               reportFailure(callback, failure);
         });
      });
   }

   /**
    * The file a project is saved to when the user gives only its name: in the library's Projects folder, a file that
    * neither exists nor is another open project's ("Jam 2" when "Jam" is taken).
    */
   public File getDefaultProjectFile(final String name)
   {
      final File folder = new File(getLibraryDirectory(), "Projects");
      final String extension = "." + ProjectFileFormat.getCurrent().getExtension();
      File file = new File(folder, FileNames.toSafeName(name) + extension);
      for(int i = 2; file.exists() || openedFrom(file) != null; i++)
         file = new File(folder, FileNames.toSafeName(name) + " " + i + extension);
      return file;
   }

   public void closeDocument(final PanelContext context)
   {
      assert isEventDispatchThread();
      context.close();
   }

   public void closeAllDocuments()
   {
      for(final PanelContext context : openDocuments.getValue())
         context.close();
   }

   /** Closes the open project that lives in the file, if any. */
   public void closeFile(final File file)
   {
      new CloseFileVisitor(file).visit(this);
   }

   @Override
   public Object find(final Predicate<Object> matcher)
   {
      for(final PanelContext context : documents)
         if(matcher.test(context))
            return context;
      return null;
   }

   // --- callbacks and progress ---

   /** Tells the callback of the result on the event thread. */
   public void reportResult(final ResultListener callback, final Object result)
   {
      if(callback == null)
         return;
      if(isEventDispatchThread())
         callback.onSuccess(result);
      else
         asyncExec(() -> callback.onSuccess(result));
   }

   /** Tells the callback of the failure on the event thread; without a callback the user is shown it. */
   public void reportFailure(final FailureListener callback, final Exception error)
   {
      final Runnable report = () -> {
         if(callback != null)
            callback.onFailure(error);
         else
            showMessage(null, "error", new Object[] {error});
      };
      if(isEventDispatchThread())
         report.run();
      else
         asyncExec(report);
   }

   /** Runs the document's pending work and tells the listener when it is done, with progress shown meanwhile. */
   public void runWithProgress(final PanelContext document, final Object progressWindow,
      final CompletionListener listener)
   {
      document.getDocument().execute(() -> asyncExec(listener::taskCompleted));
   }

   // --- tasks ---

   @Override
   public void executeInBackground(final Runnable work)
   {
      background.execute(() -> {
         try
         {
            work.run();
         }
         catch(Throwable t)
         {
            asyncExec(() -> handleEventFailure(t));
         }
      });
   }

   // --- the parts of the application ---

   public AudioEngine getEngine()
   {
      return engine;
   }

   public void restartEngine()
   {
      engine.restart();
      for(final PanelContext context : documents)
         engine.connect(context.getDocument());
   }

   /** The audio device of the audio system (a stand-in here) with its port tree, refreshed while the application runs. */
   public AudioDeviceSettings getAudioDeviceSettings()
   {
      return audioDeviceSettings;
   }

   public PackageManager getPackageManager()
   {
      return packageManager;
   }

   public FileBrowser getFileBrowser()
   {
      return fileBrowser;
   }

   /** The user's library, or null when the library folder cannot be used. */
   public LibraryModel getLibrary()
   {
      return isLibraryAvailable(this) ? library : null;
   }

   public String getThemeName()
   {
      return getPreferences().getString("theme", "dark");
   }

   // --- the end ---

   /** Adds a listener told when the application quits. */
   public void addQuitListener(final Runnable listener)
   {
      quitListeners.add(listener);
   }

   /**
    * Quits, once the events already queued are handled: the projects are closed, the preferences saved, the
    * engine stopped, the quit listeners told, and the event thread ends.
    */
   public void quit()
   {
      if(quitting)
         return;
      quitting = true;
      final Runnable shutdown = () -> {
         closeAllDocuments();
         if(emptyWindow != null)
            emptyWindow.disposeWindow();
         savePreferences();
         engine.stop();
         background.shutdown();
         for(final Runnable listener : quitListeners)
            listener.run();
         stopEventThread();
      };
      // after the event being handled, so that whoever asked to quit (an agent command, say) gets its answer first
      asyncExec(shutdown);
   }

   /** Writes the preferences to their file (a failure is told on the console). */
   public void savePreferences()
   {
      try
      {
         getPreferences().save();
      }
      catch(IOException e)
      {
         System.err.println("Could not save the preferences: " + e.getMessage());
      }
   }

   public boolean isQuitting()
   {
      return quitting;
   }

   /** Forgets this application once it has quit, so that a new one may be made in the same process (tests). */
   public void dispose()
   {
      clearInstance(this);
   }

   private final AudioEngine engine;
   /** Enables sending the projects' parameter changes to the engine. */
   private final Channel engineChannel = new Channel("engine", true);
   private final AudioDeviceSettings audioDeviceSettings = new AudioDeviceSettings(new AudioSystem());
   private final PackageManager packageManager;
   private final PackageListCache packageList = new PackageListCache(this);
   private final FileBrowser fileBrowser;
   private final LibraryModel library;
   /** The library browser's palette: the library's folder first. */
   private final Palette palette = new Palette();
   private final List<PanelContext> documents = new CopyOnWriteArrayList<>();
   private final List<DocumentWindow> windows = new CopyOnWriteArrayList<>();
   private final OpenDocuments openDocuments = new OpenDocuments();
   private volatile DocumentWindow activeWindow;
   /** The window that stays once the last project has closed, until a project opens; or null. */
   private DocumentWindow emptyWindow;
   private final LibraryMetadataSource librarySource = LibraryMetadataSource.forFolder(getLibraryDirectory());
   private final ExecutorService background = Executors.newCachedThreadPool(r -> {
      final Thread t = new Thread(r, "Background task");
      t.setDaemon(true);
      return t;
   });
   private final List<Runnable> quitListeners = new CopyOnWriteArrayList<>();
   private volatile boolean quitting;
   private int projectCount;
}
