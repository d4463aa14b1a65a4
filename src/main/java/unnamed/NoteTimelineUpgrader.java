/*
 * A file upgrader built with 25 and two class references: the audio-note and instrument-note clip
 * content timelines. In each target element it finds the event_timeline field (id 560) and renames
 * it in place to note_timeline with id 1180. Nothing here catches the declared element exceptions,
 * so they pass to the caller.
 */
package unnamed;

import com.drarovan.base.serial.SerialClassRef;
import com.drarovan.base.serial.SerialFieldRef;
import com.drarovan.base.serial.file.FileUpgrader;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;

public class NoteTimelineUpgrader extends FileUpgrader
{
    @Override
    protected void upgrade(PropertyElement source, PropertyElement target) throws IncorrectPropertyElementTypeException, MissingPropertyElementException {
        ElementEditor element = findElement(target, new SerialFieldRef("event_timeline", 560));
        element.setName("note_timeline");
        element.setId(1180);
    }
    
    public NoteTimelineUpgrader() {
        super(25L, new SerialClassRef[]{new SerialClassRef(261, "float_core.audio_note_clip_content_timeline"), new SerialClassRef(191, "float_core.instrument_note_clip_content_timeline")});
    }
}
