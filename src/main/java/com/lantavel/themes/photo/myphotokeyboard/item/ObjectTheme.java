package com.lantavel.themes.photo.myphotokeyboard.item;

/**
 * The keyboard theme the user has applied, stored as JSON by ShareTheme. Only its background part
 * is set by the app: the key style and what is drawn behind the keys.
 */
public class ObjectTheme {
    private BackgroundKeyboard backgroundKeyboard = new BackgroundKeyboard();

    public BackgroundKeyboard getBackgroundKeyboard() {
        return backgroundKeyboard;
    }

    /**
     * Key style ("theme_1" ...) and the background behind the keys. The flags say where mPath_bg
     * points: isBackground for an image file on the device, isAssets for a file under assets,
     * isDrawable for a theme's own background picture (also under assets); with none of them set,
     * mColor_bg is the background colour.
     */
    public static class BackgroundKeyboard {
        private String mStyleKeyboard;
        private boolean isBackground;
        private boolean isAssets;
        private boolean isDrawable;
        private String mPath_bg;
        private String mColor_bg;

        public void setmStyleKeyboard(String mStyleKeyboard) {
            this.mStyleKeyboard = mStyleKeyboard;
        }

        public void setBackground(boolean background) {
            isBackground = background;
        }

        public void setIsAssets(boolean isAssets) {
            this.isAssets = isAssets;
        }

        public void setIsDrawable(boolean isDrawable) {
            this.isDrawable = isDrawable;
        }

        public void setmPath_bg(String mPath_bg) {
            this.mPath_bg = mPath_bg;
        }

        public void setmColor_bg(String mColor_bg) {
            this.mColor_bg = mColor_bg;
        }
    }
}
