package com.drarovan.graphics;

/** The settings a renderer draws with; released when disposed of. */
public interface RenderSettings
{
   GraphicsSetting getSettings();

   void setSettings(GraphicsSetting settings);

   GraphicsOption getOptions();

   void setOptions(GraphicsOption options);

   TextOption getTextOptions();

   void setTextOptions(TextOption textOptions);

   ImageOption getImageOptions();

   void setImageOptions(ImageOption imageOptions);

   /**
    * Releases the settings; they are not used afterwards.
    */
   void dispose();
}
