package unnamed;

/** A widget that shows a group of sends (a mixer strip's pre- or post-fader sends): it gives the group it shows. */
public interface SendGroupProvider
{
   /** The send group shown. */
   SendGroupModel getModel();
}
