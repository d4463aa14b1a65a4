/*
 * Holds the four option groups a render configuration carries; each starts at its type's DEFAULT
 * value and is replaced wholesale by its setter. Nothing native is held, so dispose has nothing to
 * release, and the setters store whatever they are given, null included.
 */
package com.drarovan.graphics.skia;

import com.drarovan.graphics.GraphicsOption;
import com.drarovan.graphics.GraphicsSetting;
import com.drarovan.graphics.ImageOption;
import com.drarovan.graphics.RenderSettings;
import com.drarovan.graphics.TextOption;

public class SkiaRenderSettings implements RenderSettings {


    /**
     * Every new instance starts from the same defaults, so the settings made by createScaledFont
     * match those from createRenderSettings until they are changed.
     */
    private GraphicsSetting settings = GraphicsSetting.DEFAULT;
    private GraphicsOption options = GraphicsOption.DEFAULT;
    private TextOption textOptions = TextOption.DEFAULT;
    private ImageOption imageOptions = ImageOption.DEFAULT;

    @Override
    public void dispose() {
    }

    @Override
    public GraphicsSetting getSettings() {
        return settings;
    }

    @Override
    public void setSettings(final GraphicsSetting settings) {
        this.settings = settings;
    }

    @Override
    public GraphicsOption getOptions() {
        return options;
    }


    @Override
    public void setOptions(final GraphicsOption options) {
        this.options = options;
    }

    @Override
    public TextOption getTextOptions() {
        return textOptions;
    }

    @Override
    public void setTextOptions(final TextOption textOptions) {
        this.textOptions = textOptions;
    }

    @Override
    public ImageOption getImageOptions() {
        return imageOptions;
    }

    @Override
    public void setImageOptions(final ImageOption imageOptions) {
        this.imageOptions = imageOptions;
    }
}
