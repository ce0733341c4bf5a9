/*
 * Generates a color palette from a bitmap off the UI thread and hands it to the given listener on
 * the UI thread, using AsyncTask's doInBackground and onPostExecute.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v7.graphics.Palette;

public final class PaletteGenerateTask extends AsyncTask<Bitmap, Void, Palette> {
    final int colorCount;
    final Palette.PaletteAsyncListener listener;

    public PaletteGenerateTask(final int colorCount, final Palette.PaletteAsyncListener listener){
        this.colorCount = colorCount;
        this.listener = listener;
    }

    @Override
    protected Palette doInBackground(Bitmap... params) {
        return generatePalette(params);
    }

    @Override
    protected void onPostExecute(Palette palette) {
        notifyGenerated(palette);
    }

    protected Palette generatePalette(final Bitmap... params){
        // Only the first bitmap passed to execute is used, and running with no bitmap throws
        // ArrayIndexOutOfBoundsException. colorCount sets the largest number of colors the palette
        // may hold.
        return Palette.generate(params[0], this.colorCount);
    }

    protected void notifyGenerated(final Palette palette){
            this.listener.onGenerated(palette);
    }
}
