package unnamed;

/** The EULA dialog's own members: the licence text it shows (its "eula_text" member). */
public interface EulaDialogModel
{
   String getLabel();
}
