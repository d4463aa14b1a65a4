/*
 * Binds the generic I/O adapter operations to AudioIoSetup and AudioIoEntry. Adding, listing and
 * removing entries delegate to the setup, and creating a transfer hands the entry's source,
 * destination and flags to the given TransferBuilder.
 */
package com.drarovan.audio.prefs;

import java.util.List;

import com.drarovan.ramona.core.ItemCollection;

import unnamed.TransferBuilder;
import unnamed.Transfer;
import unnamed.TransferBase;

class AudioIoAdapter extends IoAdapter {

   AudioIoAdapter(String name) {
      super(name);
   }

   @Override
   public void add(AudioIoSetup setup, AudioIoEntry entry) {
      setup.addEntry(entry);
   }

   @Override
   public List getEntries(AudioIoSetup setup) {
      return setup.getEntries();
   }

   @Override
   public ItemCollection getEntryCollection(AudioIoSetup setup) {
      return setup.getEntryCollection();
   }

   public Transfer buildTransfer(TransferBuilder builder, AudioIoEntry entry) {
      return builder.build(entry.getSource(), entry.getDestination(), entry.getFlags());
   }

   @Override
   public void remove(AudioIoSetup setup, AudioIoEntry entry) {
      // Every removal passes true as the second argument, while adding takes no such argument.
      setup.removeEntry(entry, true);
   }

   @Override
   public TransferBase createTransfer(TransferBuilder builder, AudioIoEntry entry) {
      // This only wraps buildTransfer, so both return the same builder result.
      return this.buildTransfer(builder, entry);
   }
}
