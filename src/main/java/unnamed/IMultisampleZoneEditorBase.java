package unnamed;

/** The inspector of multisample zones as its generated class level sees it: the properties it shows, and copies. */
public interface IMultisampleZoneEditorBase
{
   /**
    * The zone properties that the inspector shows.
    */
   MultisampleZoneProperties getProperties();

   /**
    * The inspector as its concrete editor class.
    */
   MultisampleZoneEditor getEditor();

   MultisampleZoneWidgetType getWidgetType();
}
