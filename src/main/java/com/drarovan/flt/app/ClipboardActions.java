package com.drarovan.flt.app;

import com.drarovan.base.async.ResultListener;
import com.drarovan.flt.device.MixedDevice;
import com.drarovan.flt.document.core.iface.clipboard.FileSystemInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.FileSystemInsertionVisitor;
import com.drarovan.flt.document.core.iface.clipboard.device.DrumPadInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.device.IntelligentDeviceInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.device.TrackDeviceClipboardTarget;
import com.drarovan.flt.document.core.iface.clipboard.modulator.ModulatorGridInsertionPoint;
import com.drarovan.flt.document.core.master.clipboard.modulator.ExistingModulatorsData;
import com.drarovan.flt.document.core.master.clipboard.modulator.ModulatorsDataSource;
import com.drarovan.flt.document.core.master.clipboard.modulator.SingleModulatorData;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.document.core.master.device.DeviceElement;
import com.drarovan.flt.document.core.master.device.DeviceModulator;
import com.drarovan.flt.document.core.master.device.DrumMachine;
import com.drarovan.flt.document.core.master.device.Modulator;
import com.drarovan.flt.document.core.master.device.ModulatorBank;
import com.drarovan.flt.document.core.master.device.ModulatorGrid;
import com.drarovan.flt.document.core.master.device.NestedChainSend;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.windowing_system.DialogFactory;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.FileSelectionMode;

import java.util.List;

import unnamed.ArrangerClip;
import unnamed.ChangeEvent;
import unnamed.ClipEntriesContent;
import unnamed.ClipEntry;
import unnamed.ClipFileWriter;
import unnamed.ClipItem;
import unnamed.ClipboardContent;
import unnamed.ContentRoot;
import unnamed.DragData;
import unnamed.DropTarget;
import unnamed.DrumPad;
import unnamed.EventSink;
import unnamed.InsertAction;
import unnamed.InsertionPoint;
import unnamed.Modifier;
import unnamed.ModifierSet;

/**
 * The clipboard and selection actions of the application: a copy puts the selected devices, modulators or clips, as
 * clipboard content, on the display's clipboard; a paste inserts that content at the insertion point of what the
 * document's cursor is at, as the content and the point agree (a point may refuse it), or writes clips into a folder
 * as files; the item at the cursor is selected; a modulator is added to the cursor's device.
 */
final class ClipboardActions
{
   ClipboardActions(final AppController app)
   {
      this.app = app;
   }

   boolean canCopy()
   {
      final List<Object> items = app.getSelections().getDeviceSelection().getItems();
      return !items.isEmpty() ? items.stream().allMatch(d -> d instanceof Device device && device.getChain() != null)
         || items.stream().allMatch(m -> m instanceof Modulator modulator && modulator.getGrid() != null)
         : !app.getSelections().getClipSelection().isEmpty();
   }

   /**
    * Copies the selected devices (or modulators; else the selected clips); devices of several chains (or modulators
    * of several devices) are refused with a message.
    */
   void copy(final EventSink document)
   {
      final List<Object> items = app.getSelections().getDeviceSelection().getItems();
      final DragData data = new DragData(display());
      if (items.isEmpty())
      {
         final Selections.Selection entries = Selections.newSelection("clip");
         entries.set(app.getSelections().getClipSelection().getItems().stream()
            .map(clip -> (ClipEntry) () -> (ClipItem) clip).toList());
         data.add(new ClipEntriesContent(entries, app::executeInBackground, () -> document));
      }
      else if (items.stream().map(i -> i instanceof Device device ? device.getParent() : ((Modulator) i).getGrid())
         .distinct().count() > 1)
      {
         app.showMessage(null, "copy_refused_items_of_several_chains", null);
         return;
      }
      else
         data.add(items.getFirst() instanceof Modulator anchor ? new ExistingModulatorsData(anchor, (List) items)
            : TrackDeviceClipboardTarget.ofTracks((List) items));
      display().setClipboard(data);
   }

   /** Whether the clipboard holds content that a folder takes (clips). */
   boolean canPasteIntoFolder()
   {
      return clipboardContent() instanceof FileSystemInsertionVisitor;
   }

   /** Pastes the clipboard content into the folder chosen in a dialog: it is written there as files. */
   void pasteIntoFolder()
   {
      final ClipboardContent content = clipboardContent();
      final DialogFactory dialog = display().getSurface();
      dialog.setSelectionMode(FileSelectionMode.DIRECTORY_ONLY);
      dialog.show(folders -> {
         if (!folders.isEmpty())
            new FileSystemInsertionPoint(folders.getFirst(), new ClipFileWriter()).insertContent((DropTarget) content,
               ModifierSet.NONE, new ResultListener()
               {
                  @Override
                  public void onSuccess(final Object result)
                  {
                  }

                  @Override
                  public void onFailure(final Exception error)
                  {
                     app.reportFailure(null, error);
                  }
               });
      });
   }

   /** Whether the clipboard holds content that the insertion point of what is selected takes. */
   boolean canPaste(final EventSink document)
   {
      return document != null && pasteAction(document) != null;
   }

   /** Pastes the clipboard content at the insertion point of what is selected, as one undoable step. */
   void paste(final EventSink document)
   {
      final InsertionPoint point = insertionPoint(document, clipboardContent());
      final InsertAction action = pasteAction(document);
      undoable(document, "Paste", changedBy(point), () -> action.perform(new ResultListener()
      {
         @Override
         public void onSuccess(final Object result)
         {
         }

         @Override
         public void onFailure(final Exception error)
         {
            app.showMessage(null, "error_pasting", new Object[] {error.getMessage()});
         }
      }));
   }

   /** The device, drum pad, modulator or clip that the cursor is at, which the selection actions select; else null. */
   Object cursorItem(final EventSink document)
   {
      final MetadataHolder position = document == null ? null : document.getCursor().getPosition();
      return position instanceof Device || position instanceof DrumPad || position instanceof Modulator
         || position instanceof ArrangerClip ? position : null;
   }

   /**
    * Selects the item at the cursor (or adds it to what is selected): a clip in the clip selection, else in the
    * device selection; the other selection is emptied. A drum pad becomes its drum machine's selected pad too.
    */
   void selectCursor(final EventSink document, final boolean add)
   {
      final Object item = cursorItem(document);
      if (item instanceof final NestedChainSend pad && pad.baseDevice() != null)
         pad.baseDevice().getEditorSelection().select(pad);
      final Selections.Selection clips = app.getSelections().getClipSelection();
      final Selections.Selection devices = app.getSelections().getDeviceSelection();
      (item instanceof ArrangerClip ? devices : clips).clear();
      final Selections.Selection selection = item instanceof ArrangerClip ? clips : devices;
      if (add)
         selection.add(item);
      else
         selection.select(item);
   }

   /** Whether the cursor is at a device (or inside one), which a modulator can be added to. */
   boolean canAddModulator(final EventSink document)
   {
      return document != null && cursorDevice(document) != null;
   }

   /**
    * Adds a new LFO to the modulators of the cursor's device, in the first free row, the cursor moving to it, as one
    * undoable step.
    */
   void addModulator(final EventSink document)
   {
      final ModulatorGrid grid = cursorDevice(document).modulators().getGrid();
      final DeviceModulator lfo = DeviceModulator.create(MixedDevice.builtin("LFO"));
      lfo.moveTo(0, grid.getRowCount());
      final MetadataHolder position = document.getCursor().getPosition();
      undoable(document, "Add Modulator", grid.getBank(), () -> {
         new SingleModulatorData(lfo).insertIntoGrid(grid);
         final MetadataHolder added = (MetadataHolder) grid.getModulator(0, lfo.getRow());
         document.getCursor().moveTo(added);
         document.recordChange(() -> document.getCursor().moveTo(position), () -> document.getCursor().moveTo(added));
      });
   }

   private static Device cursorDevice(final EventSink document)
   {
      final MetadataHolder position = document.getCursor().getPosition();
      return position == null ? null : (Device) position.findParent(Device.class);
   }

   /** Makes the change as one undoable step that puts the target (see {@link #restorer}) back as it was. */
   private static void undoable(final EventSink document, final String label, final Object target,
      final Runnable change)
   {
      final Runnable before = restorer(target);
      document.performUndoable(label, () -> {
         change.run();
         document.recordChange(before, restorer(target));
      });
   }

   private ClipboardContent clipboardContent()
   {
      final DragData clipboard = display().getClipboard();
      return clipboard == null ? null : clipboard.get(ClipboardContent.class);
   }

   private InsertAction pasteAction(final EventSink document)
   {
      final ClipboardContent content = clipboardContent();
      if (!(content instanceof final DropTarget target) || !content.isValid())
         return null;
      final InsertionPoint point = insertionPoint(document, content);
      return point == null ? null
         : point.createAction(target, content instanceof ModulatorsDataSource ? ModifierSet.NONE.with(Modifier.COPY)
            : ModifierSet.NONE);
   }

   /**
    * Where the content goes: modulators into the modulator grid of the cursor's device; devices onto the cursor's
    * drum pad (the pad itself, or the selected pad of the cursor drum machine), else into the chain of the cursor's
    * track.
    */
   private static InsertionPoint insertionPoint(final EventSink document, final ClipboardContent content)
   {
      final MetadataHolder position = document.getCursor().getPosition();
      if (position == null)
         return null;
      if (content instanceof ModulatorsDataSource)
      {
         final Device device = cursorDevice(document);
         final ModulatorGrid grid = device == null ? null : device.modulators().getGrid();
         return grid == null ? null
            : new ModulatorGridInsertionPoint(grid, grid.getPosition().getX(), grid.getPosition().getY(), null);
      }
      final Object pad = position instanceof final DrumMachine drums ? selectedPad(drums) : position;
      if (pad instanceof final DrumPad drumPad)
         return new DrumPadInsertionPoint(drumPad, null);
      final ChangeEvent track = (ChangeEvent) position.findParent(ChangeEvent.class);
      return track == null || track.getDeviceChain() == null ? null
         : new IntelligentDeviceInsertionPoint(track.getDeviceChain());
   }

   /** The pad that the drum machine's editor has selected; the first pad when it has selected none. */
   private static Object selectedPad(final DrumMachine drums)
   {
      final Object selected = drums.getEditorSelection().getSelectedObject();
      return selected instanceof DrumPad || drums.getPads().getItemCount() == 0 ? selected : drums.getPads().getItem(0);
   }

   /** What a paste at the point changes: the chain, the pad or the modulator bank that the point lies in. */
   private static Object changedBy(final InsertionPoint point)
   {
      return switch (point)
      {
         case final IntelligentDeviceInsertionPoint chain -> chain.getDeviceChain();
         case final DrumPadInsertionPoint pad -> pad.getDrumPad();
         default -> ((ModulatorGridInsertionPoint) point).getGrid().getBank();
      };
   }

   /** Puts the devices of the chain or pad, or the modulators of the bank (pastes add them), back as they are now. */
   private static Runnable restorer(final Object target)
   {
      if (target instanceof final ModulatorBank bank)
      {
         final List<Modulator> modulators = bank.entries();
         return () -> {
            bank.entries().forEach(bank::remove);
            modulators.forEach(bank::add);
         };
      }
      if (target instanceof final NestedChainSend pad)
      {
         final List<DeviceElement> devices = List.copyOf(pad.getDeviceList());
         return () -> {
            pad.getChain().clear();
            devices.forEach(d -> pad.getChain().insert(d, pad.getDeviceCount(), false, null));
         };
      }
      final DeviceChain chain = (DeviceChain) target;
      final List<Device> devices = List.copyOf(chain.devices());
      return () -> {
         for (final Device device : List.copyOf(chain.devices()))
            chain.removeDevice(device);
         for (final Device device : devices)
            if (device.getParent() instanceof final DeviceChain other)
               other.removeDevice(device);
         chain.insertDevices(devices, 0, false, null);
      };
   }

   private Display display()
   {
      return app.<ContentRoot>getCurrentContentRoot().getScreen();
   }

   private final AppController app;
}
