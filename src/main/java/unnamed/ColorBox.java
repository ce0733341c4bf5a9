/*
 * Models one box of a color-space subdivision: an inclusive index range lowerIndex..upperIndex
 * into the quantizer's shared colors array, plus the minimum and maximum of each RGB channel
 * within that range. updateBounds recomputes those bounds and must run whenever the range changes,
 * which the constructor and split both do. split picks the channel with the widest spread,
 * reorders the range in place inside quantizer.colors, and hands the upper part to a new box that
 * shares the same array. getAverageSwatch weights each color by quantizer.colorCounts to produce
 * one swatch for the box.
 */
package unnamed;

import android.graphics.Color;
import android.support.v7.graphics.Palette;

import java.util.Arrays;

class ColorBox {
    final SwatchExtractor quantizer;
    private int lowerIndex;
    private int upperIndex;
    private int minRed;
    private int maxRed;
    private int minGreen;
    private int maxGreen;
    private int minBlue;
    private int maxBlue;

    ColorBox(SwatchExtractor quantizer, int lowerIndex, int upperIndex) {
        this.quantizer = quantizer;
        this.lowerIndex = lowerIndex;
        this.upperIndex = upperIndex;
        this.updateBounds();
    }

    /**
     * Counts the integer RGB cells the bounds enclose, inclusive on both ends; e.g. red 10..12,
     * green 0..0, blue 5..6 gives 3 * 1 * 2 = 6.
     */
    int getVolume() {
        return (this.maxRed - this.minRed + 1) * (this.maxGreen - this.minGreen + 1) * (this.maxBlue - this.minBlue + 1);
    }

    /**
     * True only when the range holds at least two entries, which is the precondition split checks
     * before dividing.
     */
    boolean canSplit() {
        return this.getColorCount() > 1;
    }

    int getColorCount() {
        return this.upperIndex - this.lowerIndex + 1;
    }

    /**
     * Starting each minimum at 255 and each maximum at 0 lets the first color processed set both
     * extremes for any channel value in 0..255.
     */
    void updateBounds() {
        this.minRed = this.minGreen = this.minBlue = 255;
        this.maxRed = this.maxGreen = this.maxBlue = 0;

        for(int i = this.lowerIndex; i <= this.upperIndex; ++i) {
            int color = this.quantizer.colors[i];
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            if(r > this.maxRed) {
                this.maxRed = r;
            }

            if(r < this.minRed) {
                this.minRed = r;
            }

            if(g > this.maxGreen) {
                this.maxGreen = g;
            }

            if(g < this.minGreen) {
                this.minGreen = g;
            }

            if(b > this.maxBlue) {
                this.maxBlue = b;
            }

            if(b < this.minBlue) {
                this.minBlue = b;
            }
        }

    }

    ColorBox split() {
        if(!this.canSplit()) {
            throw new IllegalStateException("Can not split a box with only 1 color");
        } else {
            // Clamping to upperIndex - 1 leaves at least one entry for the new box; e.g. range
            // 4..9 with a found point of 9 keeps 4..8 here and gives 9..9 to the new box.
            int splitPoint = Math.min(this.findSplitPoint(), this.upperIndex - 1);
            ColorBox newBox = new ColorBox(quantizer, splitPoint + 1, this.upperIndex);
            // The new box computed its own bounds in its constructor; this box must shrink its
            // range and recompute so its bounds stop covering the moved entries.
            this.upperIndex = splitPoint;
            this.updateBounds();
            return newBox;
        }
    }

    // -3 = red, -2 = green, -1 = blue
    int getLongestDimension() {
        int redLength = this.maxRed - this.minRed;
        int greenLength = this.maxGreen - this.minGreen;
        int blueLength = this.maxBlue - this.minBlue;
        // Ties go to red first, then green, so blue wins only when strictly wider than both; e.g.
        // spreads red 240, green 100, blue 240 return -3.
        return redLength >= greenLength && redLength >= blueLength?-3:(greenLength >= redLength && greenLength >= blueLength?-2:-1);
    }

    int findSplitPoint() {
        int longestDimension = this.getLongestDimension();
        // The range is sorted in place inside the shared colors array, between two modifyPixels
        // calls with the same dimension and range, so every box reading quantizer.colors
        // afterwards sees the new order.
        quantizer.modifyPixels(longestDimension,lowerIndex,upperIndex);
        Arrays.sort(quantizer.colors, this.lowerIndex, this.upperIndex + 1);
        quantizer.modifyPixels(longestDimension,lowerIndex,upperIndex);
        // getMedian returns the midpoint of the channel's bounds rather than a population median;
        // e.g. bounds 10..51 give 30 by integer division.
        int dimensionAverage = this.getMedian(longestDimension);

        for(int i = this.lowerIndex; i <= this.upperIndex; ++i) {
            int color = this.quantizer.colors[i];
            switch(longestDimension) {
            case -2: // green
                if(Color.green(color) >= dimensionAverage) {
                    return i;
                }
                break;
            case -1: // blue
                // Blue uses a strict comparison while red and green accept equality, so a blue
                // value equal to the midpoint stays in the lower part.
                if(Color.blue(color) > dimensionAverage) {
                    return i;
                }
                break;
            case -3: // red
                if(Color.red(color) >= dimensionAverage) {
                    return i;
                }
                break;
            }
        }

        // Reached only when no entry meets the threshold; split then divides right after
        // lowerIndex.
        return this.lowerIndex;
    }

    Palette.Swatch getAverageSwatch() {
        int totalPopulation = 0;
        int redSum = 0;
        int greenSum = 0;
        int blueSum = 0;

        for(int i = this.lowerIndex; i <= this.upperIndex; ++i) {
            int color = quantizer.colors[i];
            // The count stored for each color weights it, so colors with larger counts pull the
            // mean toward themselves.
            int colorCount = this.quantizer.colorCounts.get(color);
            totalPopulation += colorCount;
            redSum += colorCount * Color.red(color);
            greenSum += colorCount * Color.green(color);
            blueSum += colorCount * Color.blue(color);
        }

        // E.g. red 100 with count 3 and red 200 with count 1 give redSum 500 over population 4, so
        // redMean = round(125.0) = 125.
        int redMean = Math.round((float)redSum / (float)totalPopulation);
        int greenMean = Math.round((float)greenSum / (float)totalPopulation);
        int blueMean = Math.round((float)blueSum / (float)totalPopulation);
        return new Palette.Swatch(Color.rgb(redMean, greenMean, blueMean), totalPopulation);
    }

    int getMedian(int component) {
        int median;
        switch(component) {
        case -1: // blue
            median = (this.minBlue + this.maxBlue) / 2;
            break;
        case -3: // red
            median = (this.minRed + this.maxRed) / 2;
            break;
        case -2: // green
            median = (this.minGreen + this.maxGreen) / 2;
            break;
        default:
            median = (this.minRed + this.maxRed) / 2;
        }

        return median;
    }
}
