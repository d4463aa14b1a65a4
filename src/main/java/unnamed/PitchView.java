package unnamed;

import com.drarovan.base.platform.PlatformContext;
import com.drarovan.graphics.View;

/**
 * The view of the tuner device ({@link PitchDetector}) in a graphics context.
 */
public class PitchView extends View implements CompilerWorker {

    public PitchView(final PlatformContext platformContext) {
        this.platformContext = platformContext;
    }

    private final PlatformContext platformContext;
}
