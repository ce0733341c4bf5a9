/*
 * Color math helpers. getReadableTextColor picks a text color for an opaque background by
 * searching for the lowest alpha whose contrast ratio reaches a minimum, first for white and then
 * for black. contrastRatio first composites a translucent color over the background with
 * blendColors, then compares the two relative luminances. rgbToHsl and hslToRgb convert between
 * 0-255 RGB channels and HSL, with hue in degrees and saturation and lightness in 0-1.
 */
package unnamed;

import android.graphics.Color;

public final class ColorUtils {

    /**
     * The alpha search stops once upper minus lower is this value or less, so the returned alpha
     * is only near the lowest passing one.
     */
    private static final int MIN_RANGE_SPAN = 10;

    /**
     * Cap on search steps. From the 0-255 range the span rule ends the loop first, after about
     * five halvings.
     */
    private static final int MAX_ITERATIONS = 10;

    private ColorUtils() {
    }

    /**
     * Combines the two colors by weighting each channel with the colors' alpha fractions, then
     * truncates the sums to int.
     */
    private static int blendColors(int foreground, int background) {
        float aFg = Color.alpha(foreground) / 255f;
        float aBg = Color.alpha(background) / 255f;

        float aR = (aFg + aBg) * (1 - aFg);
        float rR = Color.red(foreground) * aFg + Color.red(background) * aBg * (1 - aFg);
        float gR = Color.green(foreground) * aFg + Color.green(background) * aBg * (1 - aFg);
        float bR = Color.blue(foreground) * aFg + Color.blue(background) * aBg * (1 - aFg);

        return Color.argb((int) aR, (int) rR, (int) gR, (int) bR);
    }

    /**
     * Relative luminance in 0-1. Each channel is scaled to 0-1 and linearised: below 0.03928 it is
     * divided by 12.92, otherwise it goes through the 2.4 power curve. The channels are then
     * weighted 0.2126, 0.7152 and 0.0722, so white gives 1 and black gives 0.
     */
    private static double luminance(int color) {
        double red = Color.red(color) / 255D;
        red = red < 0.03928 ? red / 12.92 : Math.pow((red + 0.055) / 1.055, 2.4);
        double green = Color.green(color) / 255D;
        green = green < 0.03928 ? green / 12.92 : Math.pow((green + 0.055) / 1.055, 2.4);
        double blue = Color.blue(color) / 255D;
        blue = blue < 0.03928 ? blue / 12.92 : Math.pow((blue + 0.055) / 1.055, 2.4);
        return 0.2126 * red + 0.7152 * green + 0.0722 * blue;
    }

    /**
     * Divides the lighter luminance plus 0.05 by the darker one plus 0.05. The result runs from 1
     * for equal colors to 21 for black on white, since (1 + 0.05) / (0 + 0.05) = 21.
     */
    private static double contrastRatio(int foreground, int background) {
        if (Color.alpha(background) != 255) {
            throw new IllegalArgumentException("background can not be translucent");
        }
        if (Color.alpha(foreground) < 255) {
            // If the foreground is translucent, composite the foreground over the background
            foreground = blendColors(foreground, background);
        }

        final double luminance1 = luminance(foreground) + 0.05;
        final double luminance2 = luminance(background) + 0.05;

        // Now return the lighter luminance divided by the darker luminance
        return Math.max(luminance1, luminance2) / Math.min(luminance1, luminance2);
    }

    /**
     * Replaces the top byte with alpha and keeps the RGB bits; alpha is taken as 0-255.
     */
    static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    /**
     * Returns -1 when even full opacity misses the ratio. Otherwise it bisects alpha between 0 and
     * 255, raising lower on a failing midpoint and lowering upper on a passing one. Upper
     * therefore only ever holds a passing alpha, and that value is returned.
     */
    private static int searchAlphaForContrast(int foreground, int background, double contrastRatio) {
        if (Color.alpha(background) != 255) {
            throw new IllegalArgumentException("background can not be translucent");
        }

        // Start with fully opaque
        foreground = withAlpha(foreground, 255);

        if (contrastRatio(foreground, background) < contrastRatio) {
            // Fully opaque foreground does not have enough contrast, so return no valid alpha
            return -1;
        }

        int lower = 0;
        int upper = 255;

        // Take white on a background where it passes only at 200 and above. 127 fails, 191 fails,
        // 223 passes, 207 passes and 199 fails, which leaves 199-207 (span 8) and returns 207.
        for (int i = 0; i <= MAX_ITERATIONS && (upper - lower) > MIN_RANGE_SPAN; i++) {
            final int alpha = (lower + upper) / 2;

            if (contrastRatio(withAlpha(foreground, alpha), background) < contrastRatio) {
                lower = alpha;
            } else {
                upper = alpha;
            }
        }
        return upper;
    }

    /**
     * White is tried first, then black, each at the lowest alpha that passes. If neither reaches
     * minContrast, Color.TRANSPARENT is returned, which no search gives, as its alpha is never 0.
     */
    public static int getReadableTextColor(int background, float minContrast) {
        int contrastColor;
        int alpha = searchAlphaForContrast(Color.WHITE, background, minContrast);
        if (alpha >= 0) {
            // Concluded White is a good color
            contrastColor = withAlpha(Color.WHITE, alpha);
        } else {
            // Try black instead
            alpha = searchAlphaForContrast(Color.BLACK, background, minContrast);
            if (alpha >= 0) {
                // Concluded Black is a good color
                contrastColor = withAlpha(Color.BLACK, alpha);
            } else {
                // No legible text color at that minimum constrast found.
                contrastColor = Color.TRANSPARENT;
            }
        }
        return contrastColor;
    }

    /**
     * Writes hue in degrees 0-360 and saturation and lightness in 0-1 into hsl[0], hsl[1] and
     * hsl[2]. Grays, where max equals min, get hue and saturation 0, which also avoids dividing by
     * a zero chroma.
     */
    public static void rgbToHsl(int r, int g, int b, float[] hsl) {
        final float rPrime = r / 255f;
        final float gPrime = g / 255f;
        final float bPrime = b / 255f;

        final float max = Math.max(rPrime, Math.max(gPrime, bPrime));
        final float min = Math.min(rPrime, Math.min(gPrime, bPrime));
        final float chroma = max - min;

        float hue, saturation;
        final float lightness = (max + min) / 2f;

        if (max == min) {
            hue = saturation = 0f;
        } else {
            if (max == rPrime) {
                // The double modulo keeps a negative (g - b) / chroma inside 0-6. For magenta
                // (255, 0, 255), -1 becomes 5, giving hue 300.
                hue = (((gPrime - bPrime) / chroma) % 6f + 6f) % 6f;
            } else if (max == gPrime) {
                hue = ((bPrime - rPrime) / chroma) + 2f;
            } else {
                hue = ((rPrime - gPrime) / chroma) + 4f;
            }

            // The divisor 1 - |2L - 1| is zero only at lightness 0 or 1, and both of those cases
            // already took the gray branch.
            saturation = chroma / (1f - Math.abs((2f * lightness) - 1f));
        }

        hsl[0] = (hue * 60f) % 360f;
        hsl[1] = saturation;
        hsl[2] = lightness;
    }

    /**
     * Reverses rgbToHsl using the chroma c, the offset m added to every channel and the middle
     * component x. The 60-degree segment of the hue decides which channel gets c, which gets x and
     * which gets neither.
     */
    public static int hslToRgb(float[] hsl) {
        float h = hsl[0];
        float s = hsl[1];
        float l = hsl[2];

        // For (0, 1, 0.5): c = 1, m = 0, x = 0 and the segment is 0, giving pure red (255, 0, 0).
        float c = (1f - Math.abs(2 * l - 1f)) * s;
        float m = l - 0.5f * c;
        float x = c * (1f - Math.abs((h / 60f % 2f) - 1f));

        // Hue 360 lands in segment 6, which is treated like segment 5. A segment outside 0-6
        // matches no case, so all channels stay 0 and the result is black.
        int hueSegment = (int) h / 60;

        int r = 0, g = 0, b = 0;

        switch (hueSegment) {
            case 0:
                r = Math.round(255 * (c + m));
                g = Math.round(255 * (x + m));
                b = Math.round(255 * m);
                break;
            case 1:
                r = Math.round(255 * (x + m));
                g = Math.round(255 * (c + m));
                b = Math.round(255 * m);
                break;
            case 2:
                r = Math.round(255 * m);
                g = Math.round(255 * (c + m));
                b = Math.round(255 * (x + m));
                break;
            case 3:
                r = Math.round(255 * m);
                g = Math.round(255 * (x + m));
                b = Math.round(255 * (c + m));
                break;
            case 4:
                r = Math.round(255 * (x + m));
                g = Math.round(255 * m);
                b = Math.round(255 * (c + m));
                break;
            case 5:
            case 6:
                r = Math.round(255 * (c + m));
                g = Math.round(255 * m);
                b = Math.round(255 * (x + m));
                break;
        }

        // Clamps each channel to 0-255 in case rounding or out-of-range saturation or lightness
        // push it past the limits.
        r = r < 0 ? 0 : (r > 255 ? 255 : r);
        g = g < 0 ? 0 : (g > 255 ? 255 : g);
        b = b < 0 ? 0 : (b > 255 ? 255 : b);

        return Color.rgb(r, g, b);
    }

}
