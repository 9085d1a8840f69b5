/*
 * Four Mth helpers; atan2 here is Java's exact one, while Minecraft's uses a lookup-table
 * approximation.
 */
package net.minecraft.util;

// Stand-in of Minecraft 1.20.1 (Mth): only the members this mod calls.
public class Mth {
    /** lerp */
    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    /** clamp */
    public static double m_14008_(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    /** atan2 */
    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }

    /** hsvToRgb: hue, saturation and value in 0..1, to 0xRRGGBB */
    public static int m_14169_(float hue, float saturation, float value) {
        int sector = (int) (hue * 6.0F) % 6;
        float f = hue * 6.0F - (float) Math.floor(hue * 6.0F);
        float p = value * (1.0F - saturation);
        float q = value * (1.0F - f * saturation);
        float t = value * (1.0F - (1.0F - f) * saturation);
        float r, g, b;
        switch (sector) {
            case 0 -> { r = value; g = t; b = p; }
            case 1 -> { r = q; g = value; b = p; }
            case 2 -> { r = p; g = value; b = t; }
            case 3 -> { r = p; g = q; b = value; }
            case 4 -> { r = t; g = p; b = value; }
            case 5 -> { r = value; g = p; b = q; }
            default -> throw new RuntimeException("Something went wrong when converting from HSV to RGB. Input was " + hue + ", " + saturation + ", " + value);
        }
        return clampByte(r) << 16 | clampByte(g) << 8 | clampByte(b);
    }

    private static int clampByte(float channel) {
        return Math.min(Math.max((int) (channel * 255.0F), 0), 255);
    }
}
