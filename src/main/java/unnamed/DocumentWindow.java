package unnamed;

/** A window that shows one open project. */
public class DocumentWindow
{
   public DocumentWindow(final PanelContext panelContext, final String title)
   {
      this.panelContext = panelContext;
      this.title = title;
   }

   public PanelContext getPanelContext()
   {
      return panelContext;
   }

   public String getTitle()
   {
      return title;
   }

   public void setTitle(final String title)
   {
      this.title = title;
   }

   private final PanelContext panelContext;
   private String title;
}
