/*
 * Named properties exposing loop, reverse and warp flags plus warp and play modes.
 */
package unnamed;

public interface PlaybackProperties extends NamedProperties {

    boolean isLooped();

    boolean isReversed();

    boolean isWarped();

    WarpSetting getWarpMode();

    PlayModeSetting getPlayMode();
   
}
