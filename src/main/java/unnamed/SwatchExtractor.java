/*
 * Builds Palette swatches from a bitmap. It counts how often each pixel colour occurs and drops
 * near-black, near-white and muted orange colours. It then either keeps each remaining colour as
 * its own swatch or splits the colours into at most maxColors ColorBox objects through a priority
 * queue. ColorBox receives this extractor together with index ranges into colors, and modifyPixels
 * swaps colour channels within such a range.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.graphics.Palette.Swatch;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

/**
 * <p>
 * This class extracts swatches by quantizing an image's color frequencies.
 */
public final class SwatchExtractor {

    
    private static final String TAG = SwatchExtractor.class.getSimpleName();

    private static final int MODE_ROTATE_RIGHT = -2;
    private static final int MODE_ROTATE_LEFT = -1;
    private static final int MODE_INVALID = -3;
    /**
     * Lightness limits on a 0..1 scale: at or below 0.05 counts as black, and at or above 0.95 as
     * white.
     */
    private static final float BLACK_THRESHOLD = 0.05f;
    private static final float WHITE_THRESHOLD = 0.95f;
    
    /**
     * Valid colours are packed at the front; entries past the valid count stay 0.
     */
    final int[] colors;
    /**
     * Maps each distinct colour to how often it occurs.
     */
    final SparseIntArray colorCounts;
    private final List<Swatch> swatches;
    /**
     * Scratch buffer that every isInvalidColor call overwrites.
     */
    private final float[] hsl;
    
    private static final Comparator<ColorBox> VOLUME_COMPARATOR = new DescendingComparator();

    private SwatchExtractor(IntFrequency frequency, int maxColors) {
        hsl = new float[3];
        final int uniqueColorCount = frequency.getUniqueCount();
        final int[] pixels = frequency.getValues();
        final int[] counts = frequency.getCounts();
        colorCounts = new SparseIntArray(uniqueColorCount);
        for (int i = 0; i < pixels.length; i++) {
            // Every distinct colour is stored with its count before filtering, so lookups also
            // find colours rejected later.
            colorCounts.append(pixels[i], counts[i]);
        }
        colors = new int[uniqueColorCount];
        //deduct useless colors
        int validColorCount = 0;
        for (int i : pixels) {
            if (!isInvalidColor(i)) {
                colors[validColorCount++] = i;
            }
        }
        //if the color below the user needs, return directly
        if (validColorCount <= maxColors) {
            swatches = new ArrayList<Swatch>();
            for (int index = 0; index < validColorCount; index++) {
                int color = colors[index];
                swatches.add(new Swatch(color, colorCounts.get(color)));
            }
        } else {
            // The argument is the index of the last valid colour, so the first box spans colors[0]
            // through colors[validColorCount-1].
            swatches = quantize(validColorCount - 1, maxColors);
        }
    }
    
    public static SwatchExtractor create(Bitmap bitmap, int maxColors) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel; for example, a 100x100 bitmap needs 10,000 entries.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        return new SwatchExtractor(new IntFrequency(pixels), maxColors);
    }

    public List<Swatch> getSwatches() {
        return swatches;
    }

    private List<Swatch> quantize(int lastIndex, int maxColors) {
        // The queue starts with one box spanning all valid colours, and its initial capacity is
        // maxColors.
        final PriorityQueue<ColorBox> colorBoxQueue = new PriorityQueue<ColorBox>(maxColors, VOLUME_COMPARATOR);
        colorBoxQueue.offer(new ColorBox(this, 0, lastIndex));
        splitBoxes(colorBoxQueue, maxColors);
        return generateSwatches(colorBoxQueue);
    }

    private void splitBoxes(final PriorityQueue<ColorBox> queue, final int maxSize) {
        // Each split removes the head box and puts back two, growing the queue by one; the loop
        // stops at maxSize boxes or when the head box cannot be split.
        while (queue.size() < maxSize) {
            final ColorBox colorBox = queue.poll();
            if (null != colorBox && colorBox.canSplit()) {
                queue.offer(colorBox.split());
                queue.offer(colorBox);
            } else {
                break;
            }
        }
    }

    private List<Swatch> generateSwatches(Collection<ColorBox> colorBoxes) {
        final ArrayList<Swatch> swatches = new ArrayList<Swatch>(colorBoxes.size());
        for (ColorBox colorBox : colorBoxes) {
            // Averages that are themselves near black, near white or muted orange are dropped, so
            // fewer than maxColors swatches may come back.
            Swatch swatch = colorBox.getAverageSwatch();
            if (!isInvalidSwatch(swatch)) {
                swatches.add(swatch);
            }
        }
        return swatches;
    }

    /**
     * MODE_ROTATE_LEFT swaps red and blue, and MODE_ROTATE_RIGHT swaps red and green; both set
     * full alpha. For example, 0x112233 becomes 0x332211 or 0x221133. Other modes change nothing,
     * and from and to are inclusive.
     */
    final void modifyPixels(int mode, int from, int to) {
        switch (mode) {
            case MODE_ROTATE_LEFT:
            for (int i = from; i <= to; i++) {
                int j = colors[i];
                colors[i] = Color.rgb((j & 0xFF), ((j >> 8) & 0xFF), ((j >> 16) & 0xFF));
            }
            break;
            case MODE_ROTATE_RIGHT:
            for (int i = from; i <= to; i++) {
                int j = colors[i];
                colors[i] = Color.rgb(((j >> 8) & 0xFF), ((j >> 16) & 0xFF), (j & 0xFF));
            }
            break;
            default:
            break;
        }
    }

    private boolean isInvalidColor(int color) {
        // The conversion goes through the shared hsl buffer, so concurrent calls on one instance
        // would overwrite each other's result.
        ColorUtils.rgbToHsl(Color.red(color), Color.green(color), Color.blue(color), hsl);
        return isInvalidHsl(hsl);
    }
    
    private static boolean isInvalidSwatch(Swatch swatch) {
        return isInvalidHsl(swatch.getHsl());
    }

    private static boolean isInvalidHsl(float[] hsl) {
        return isNearWhite(hsl) || isNearBlack(hsl) || isNearOrangeHue(hsl);
    }

    private static boolean isNearBlack(float[] hsl) {
        return hsl[2] <= BLACK_THRESHOLD;// lightness
    }

    private static boolean isNearWhite(float[] hsl) {
        return hsl[2] >= WHITE_THRESHOLD;// lightness
    }

    private static boolean isNearOrangeHue(float[] hsl) {
        // A hue between 10 and 37 degrees with saturation at most 0.82 is rejected; more saturated
        // colours in that hue range pass.
        return (hsl[0] >= 10 && hsl[0] <= 37)// hue angle
                && hsl[1] <= 0.82f;// saturation
    }
    
}
