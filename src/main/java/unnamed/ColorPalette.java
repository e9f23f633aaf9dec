/*
 * Holds a fixed set of opaque ARGB color constants built with Color.rgb, and a helper that
 * replaces the alpha byte of a color. Callers use the constants directly as int pixel values, and
 * withAlpha turns one of them into a translucent variant.
 */
package unnamed;

import android.graphics.Color;

public final class ColorPalette
{
    // Prevent object creation
    private ColorPalette() { }

    /**
     * Each constant is a packed 32 bit int from Color.rgb, so its alpha byte is always 0xFF; for
     * example RED is 0xFFFF0000 and BLACK is 0xFF000000.
     */
    public static final int BLACK =         Color.rgb(0, 0, 0);
    public static final int WHITE =         Color.rgb(255, 255, 255);
    public static final int GRAY_LIGHT =    Color.rgb(190, 190, 190);
    public static final int GRAY_MEDIUM =   Color.rgb(140, 140, 140);
    public static final int GRAY_DARK =     Color.rgb(90, 90, 90);
    public static final int RED_LIGHT =     Color.rgb(255, 140, 140);
    public static final int RED =           Color.rgb(255, 0, 0);
    public static final int RED_DARK =      Color.rgb(150, 0, 0);
    public static final int GREEN_LIGHT =   Color.rgb(140, 255, 140);
    public static final int GREEN =         Color.rgb(0, 255, 0);
    public static final int GREEN_DARK =    Color.rgb(0, 140, 0);
    public static final int BLUE_LIGHT =    Color.rgb(140, 140, 255);
    public static final int BLUE =          Color.rgb(0, 0, 255);
    public static final int BLUE_DARK =     Color.rgb(0, 0, 140);
    public static final int YELLOW_LIGHT =  Color.rgb(255, 255, 140);
    public static final int YELLOW =        Color.rgb(255, 255, 0);
    public static final int YELLOW_DARK =   Color.rgb(140, 140, 0);
    public static final int CYAN_LIGHT =    Color.rgb(140, 255, 255);
    public static final int CYAN =          Color.rgb(0, 255, 255);
    public static final int CYAN_DARK =     Color.rgb(0, 140, 140);
    public static final int MAGENTA_LIGHT = Color.rgb(255, 140, 255);
    public static final int MAGENTA =       Color.rgb(255, 0, 255);
    public static final int PURPLE =        Color.rgb(150, 0, 140);
    public static final int PINK_SALMON =   Color.rgb(255, 127, 140);
    public static final int ORANGE =        Color.rgb(255, 127, 0);
    public static final int BROWN =         Color.rgb(150,  80,  0);
    public static final int PINK_LIGHT =    Color.rgb(255, 210, 210);
    public static final int PINK =          Color.rgb(255, 175, 175);
    public static final int BROWN_LIGHT =   Color.rgb(150, 100,100);

    /** Converts a 24 bit color value to a 32 bit pixel value with the given alpha (clamped to 0..255) */
    public static int withAlpha(int color24, int opacityPercent) {
        // Values outside 0..255 are clamped before shifting, so -5 becomes 0 (fully transparent)
        // and 300 becomes 255 (fully opaque). The value is used directly as the alpha byte.
        if (opacityPercent < 0) { opacityPercent = 0; }
        if (opacityPercent > 255) { opacityPercent = 255; }
        // Shifting by 24 moves the clamped value into the top byte, e.g. 128 becomes 0x80000000.
        int opacity = opacityPercent << 24;
        // Masking keeps only the low 24 RGB bits and drops any alpha already in the input, so
        // withAlpha(RED, 128) gives 0x80FF0000.
        color24 &= 0xFFFFFF;
        color24 |= opacity;
        return color24;
    }
}
