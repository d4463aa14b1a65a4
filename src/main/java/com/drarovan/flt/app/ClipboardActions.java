package com.drarovan.flt.app;

import com.drarovan.base.async.ResultListener;
import com.drarovan.flt.document.core.iface.clipboard.device.IntelligentDeviceInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.device.TrackDeviceClipboardTarget;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.document.core.master.device.DeviceNode;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.windowing_system.Display;

import java.util.List;

import unnamed.ChangeEvent;
import unnamed.ClipboardContent;
import unnamed.ContentRoot;
import unnamed.DragData;
import unnamed.DropTarget;
import unnamed.EventSink;
import unnamed.InsertAction;
import unnamed.ModifierSet;

/**
 * The "copy" and "paste" actions of the application for devices: a copy puts the selected devices, as clipboard
 * content, on the display's clipboard; a paste inserts that content into the device chain of the track that the
 * document's cursor is in, as the content and the chain's insertion point agree (a chain may refuse it).
 */
final class ClipboardActions
{
   ClipboardActions(final AppController app)
   {
      this.app = app;
   }

   boolean canCopy()
   {
      final List<Object> devices = app.getSelections().getDeviceSelection().getItems();
      return !devices.isEmpty() && devices.stream().allMatch(d -> d instanceof Device device && device.getChain() != null);
   }

   void copy()
   {
      final List<unnamed.Device> devices = app.getSelections().getDeviceSelection().getItems().stream()
         .map(unnamed.Device.class::cast).toList();
      final DragData data = new DragData(display());
      data.add(TrackDeviceClipboardTarget.ofTracks(devices));
      display().setClipboard(data);
   }

   /** Whether the clipboard holds content that the chain of the cursor's track takes. */
   boolean canPaste(final EventSink document)
   {
      return document != null && pasteAction(document) != null;
   }

   /** Pastes the clipboard content into the chain of the cursor's track, as one undoable step. */
   void paste(final EventSink document)
   {
      final InsertAction action = pasteAction(document);
      final DeviceChain chain = targetChain(document);
      final List<DeviceNode> before = List.copyOf(chain.devices());
      document.performUndoable("Paste", () -> {
         action.perform(new ResultListener()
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
         });
         final List<DeviceNode> after = List.copyOf(chain.devices());
         document.recordChange(() -> setDevices(chain, before), () -> setDevices(chain, after));
      });
   }

   private InsertAction pasteAction(final EventSink document)
   {
      final DragData clipboard = display().getClipboard();
      final ClipboardContent content = clipboard == null ? null : clipboard.get(ClipboardContent.class);
      final DeviceChain chain = targetChain(document);
      if (!(content instanceof final DropTarget target) || !content.isValid() || chain == null)
         return null;
      return new IntelligentDeviceInsertionPoint(chain).createAction(target, ModifierSet.NONE);
   }

   private static DeviceChain targetChain(final EventSink document)
   {
      final MetadataHolder position = document.getCursor().getPosition();
      final ChangeEvent track = position instanceof final ChangeEvent t ? t
         : position == null ? null : position.findAncestor(ChangeEvent.class);
      return track == null ? null : track.getDeviceChain();
   }

   private static void setDevices(final DeviceChain chain, final List<DeviceNode> devices)
   {
      for (final Device device : List.copyOf(chain.devices()))
         chain.removeDevice(device);
      for (final DeviceNode device : devices)
         if (device.getParent() instanceof final DeviceChain other)
            other.removeDevice(device);
      chain.insertDevices(devices, 0, false, null);
   }

   private Display display()
   {
      return app.<ContentRoot>getCurrentContentRoot().getScreen();
   }

   private final AppController app;
}
