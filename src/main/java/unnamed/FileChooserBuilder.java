package unnamed;

/**
 * The widget of a file chooser dialog: a title, a row per file that the chooser offers (a click on one chooses it),
 * and the OK and Cancel buttons that run the given actions.
 */
public class FileChooserBuilder extends AbstractWidget2
{
   private final FileChooser chooser;
   private final TextLabel titleLabel = new TextLabel("");
   private final TextButton okButton = TextButton.withTextKey("dialog.ok");
   private final TextButton cancelButton = TextButton.withTextKey("dialog.cancel");

   protected FileChooserBuilder(final FileChooser chooser, final Runnable onConfirm, final Runnable onCancel)
   {
      assert AssertUtil.check(chooser != null && onConfirm != null && onCancel != null);
      this.chooser = chooser;
      okButton.setAction(onConfirm);
      cancelButton.setAction(onCancel);
      final MenuComposer buttons = MenuComposer.createRow();
      buttons.add(okButton);
      buttons.add(cancelButton);
      final MenuComposer column = MenuComposer.createColumn(7);
      column.add(titleLabel);
      for (final java.io.File file : chooser.getFiles())
         column.add(new FileRow(file));
      column.add(buttons);
      set(column);
   }

   public static FileChooserBuilder create(final FileChooser chooser, final Runnable onConfirm,
                                           final Runnable onCancel)
   {
      return new FileChooserBuilder(chooser, onConfirm, onCancel);
   }

   /** Sets the title shown above the chooser. */
   public FileChooserBuilder title(final String title)
   {
      assert AssertUtil.check(title != null);
      titleLabel.setValue(title);
      return this;
   }

   public FileChooser getChooser()
   {
      return chooser;
   }

   /** A file that the chooser offers, by its name: a click chooses it; the chosen one is highlighted. */
   private final class FileRow extends SettingLabel
   {
      private final java.io.File file;

      FileRow(final java.io.File file)
      {
         super(com.drarovan.base.io.FileNames.getDisplayName(file), false);
         this.file = file;
      }

      @Override
      protected DragOperation createDragOperation(final MenuCategory category, final double x, final double y,
                                                  final MenuRole role, final int clickCount)
      {
         return category != MenuCategory.SELECTION ? null : DragOperation.click(() -> {
            chooser.select(file);
            FileChooserBuilder.this.invalidate();
         });
      }

      @Override
      protected void paint(final com.drarovan.graphics.GraphicsContext graphics)
      {
         if (chooser.hasSelection() && chooser.getSelection().getFile().equals(file))
         {
            graphics.setColor(PaintColor.SELECTION);
            graphics.fillRect(0.0, 0.0, getWidth(), getHeight());
         }
         super.paint(graphics);
      }
   }
}
