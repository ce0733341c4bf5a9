/*
 * Holds a view, a rotated bitmap and a reset flag, and when run passes them to
 * setImageRotateBitmapResetBase, so that the call can be posted and performed later.
 */
package unnamed;

import com.seltavex.apollo.common.view.cropimage.CropViewBase;
import com.seltavex.apollo.common.view.cropimage.RotateBitmap;

public class RotateBitmapUpdate
  implements Runnable
{
  
  final CropViewBase view;
  final RotateBitmap bitmap;
  final boolean resetBase;
  
  public RotateBitmapUpdate(CropViewBase view, RotateBitmap bitmap, boolean resetBase) {
    super();
    this.view = view;
    this.bitmap = bitmap;
    this.resetBase = resetBase;
  }


  @Override
  public void run() {
    this.view.setImageRotateBitmapResetBase(bitmap, resetBase);
  }
}
