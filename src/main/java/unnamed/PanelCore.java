package unnamed;

import com.drarovan.graphics.TextOption;

import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The core of a panel of a view (the device panel under a mixer strip): its title, whether it is shown, and the note
 * the user keeps on it. Buttons show the title and show or hide the panel; text widgets edit the note.
 */
public class PanelCore
{
   private final String title;
   private final ToggleState shown = new ToggleState(false);
   private String note = "";
   private final List<TextModel> textModels = new CopyOnWriteArrayList<>();

   public PanelCore(final String title)
   {
      assert Assertions4.check(title != null);
      this.title = title;
   }

   public String getTitle()
   {
      return title;
   }

   /** Whether the panel is shown, as a flag widgets follow. */
   public ToggleSource getShownState()
   {
      return shown;
   }

   public boolean isShown()
   {
      return shown.getBoolValue();
   }

   /** Shows the panel when it is hidden, hides it when it is shown. */
   public void toggleShown()
   {
      shown.setBoolValue(!shown.getBoolValue());
   }

   public String getNote()
   {
      return note;
   }

   public void setNote(final String note)
   {
      assert Assertions4.check(note != null);
      if (this.note.equals(note))
         return;
      this.note = note;
      for (final TextModel model : textModels)
         model.fireChanged();
   }

   /** The panel's note as an editable text, kept to the options. */
   public TextModel createTextModel(final EnumSet<TextOption> options)
   {
      final TextModel model = new TextModel(this::getNote, this::setNote, options);
      textModels.add(model);
      return model;
   }
}
