/*
 * Writes different clipboard payloads to a target File. The payloads are a whole clip, a ranged
 * audio clip or drop region, clip, note or automation content, or a set of items with a
 * PresetMode. Every method returns void and reports its result through the CompletionListener.
 */
package com.drarovan.flt.document.core.iface.clipboard;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.flt.document.core.iface.DropRegion;

import java.io.File;
import java.util.Set;

import unnamed.AudioClipItem;
import unnamed.ClipItem;
import unnamed.ClipContent;
import unnamed.NoteContent;
import unnamed.PresetMode;
import unnamed.AutomationContent;

public interface ClipboardFileWriter {
    void writeClip(ClipItem clip, File file, CompletionListener listener);

    /**
     * start and end bound the exported range; this interface enforces no ordering or range between
     * them.
     */
    void writeClipAt(AudioClipItem clip, double start, double end, File file, CompletionListener listener);

    void writeAudio(ClipContent content, File file, CompletionListener listener);

    void writeAudioAt(DropRegion region, double start, double end, File file, CompletionListener listener);

    void writeNotes(NoteContent content, File file, CompletionListener listener);

    void writeAutomation(AutomationContent content, File file, CompletionListener listener);

    void writeMultiple(Set items, File file, PresetMode mode, CompletionListener listener);
}
