/*
 * Detects up to three faces in a copy of the crop bitmap that is no wider than 256 pixels, then
 * posts FaceDetectionCallback to the crop screen's handler to add highlights. run sets scale,
 * inverts it and stores faceCount, which the callback and addFaceHighlight read afterwards.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;

import com.seltavex.apollo.common.view.cropimage.CropImage;
import com.seltavex.apollo.common.view.cropimage.HighlightView;

public class FaceDetectionTask
  implements Runnable
{
  
  final CropImage cropImage;
  Matrix imageMatrix;
  /**
   * Its length of 3 caps how many faces the detector reports.
   */
  FaceDetector.Face[] faces;
  int faceCount;
  /**
   * Ratio between the full and the downscaled image; it starts at 1 and is inverted in place by
   * run, so each instance should run only once.
   */
  float scale;
  
  public FaceDetectionTask(CropImage cropImage) {
    super();
    this.cropImage = cropImage;
    this.scale = 1;
    this.faces = new FaceDetector.Face[3];
  }
  
  private void addFaceHighlight(FaceDetector.Face face) {
    PointF midPoint = new PointF();
    // The half-side of the face box is twice the eye distance in full-image pixels; for example,
    // an eye distance of 20 at scale 4 gives 160.
    int r = ((int) (face.eyesDistance() * scale)) * 2;
    face.getMidPoint(midPoint);
    midPoint.x *= scale;
    midPoint.y *= scale;
    int midX = (int) midPoint.x;
    int midY = (int) midPoint.y;
    HighlightView hv = new HighlightView(CropImage.getImageView(cropImage));
    int width = CropImage.getBitmap(cropImage).getWidth();
    int height = CropImage.getBitmap(cropImage).getHeight();
    Rect imageRect = new Rect(0, 0, width, height);
    RectF faceRect = new RectF(midX, midY, midX, midY);
    faceRect.inset(-r, -r);
    // Each overflow shrinks the square equally on all sides, keeping it centred. For example,
    // midpoint (50,60) with r 80 gives (-30,-20,130,140), and the left fix turns that into
    // (0,10,100,110).
    if (faceRect.left < 0) {
      faceRect.inset(-faceRect.left, -faceRect.left);
    }
    if (faceRect.top < 0) {
      faceRect.inset(-faceRect.top, -faceRect.top);
    }
    if (faceRect.right > imageRect.right) {
      faceRect.inset(faceRect.right - imageRect.right,
        faceRect.right - imageRect.right);
    }
    if (faceRect.bottom > imageRect.bottom) {
      faceRect.inset(faceRect.bottom - imageRect.bottom,
        faceRect.bottom - imageRect.bottom);
    }
    hv.setup(imageMatrix, imageRect, faceRect, false, true);
    CropImage.getImageView(cropImage).add(hv);
  }
  
  final void addDefaultHighlight() {
    HighlightView hv = new HighlightView(CropImage.getImageView(cropImage));
    int width = CropImage.getBitmap(cropImage).getWidth();
    int height = CropImage.getBitmap(cropImage).getHeight();
    Rect imageRect = new Rect(0, 0, width, height);
    // A centred square four fifths of the shorter side; for a 1000x600 image it is 480 wide and
    // spans (260,60) to (740,540).
    int croplength = Math.min(width, height) * 4 / 5;
    int x = (width - croplength) / 2;
    int y = (height - croplength) / 2;
    RectF cropRect = new RectF(x, y, x + croplength, y + croplength);
    hv.setup(imageMatrix, imageRect, cropRect, false, true);
    CropImage.getImageView(cropImage).add(hv);
  }
  
  private Bitmap createDownscaledBitmap() {
    Bitmap downsized;
    if (CropImage.getBitmap(cropImage) == null) {
      downsized = null;
    } else {
      int MAX_SIZE = 256;
      // For example, a width of 1024 gives scale 0.25, while narrower images keep scale 1.
      if (CropImage.getBitmap(cropImage).getWidth() > MAX_SIZE) {
        scale = ((float) MAX_SIZE)
                / CropImage.getBitmap(cropImage).getWidth();
      }
      Matrix matrix = new Matrix();
      matrix.setScale(scale, scale);
      downsized = Bitmap.createBitmap(CropImage.getBitmap(cropImage), 0, 0,
        CropImage.getBitmap(cropImage).getWidth(),
        CropImage.getBitmap(cropImage).getHeight(), matrix, true);
    }
    return downsized;
  }
  
  @Override
  public void run() {
    
    imageMatrix = CropImage.getImageView(cropImage).getImageMatrix();
    Bitmap faceBitmap = createDownscaledBitmap();
    // From here, scale maps downscaled coordinates back to full size, for example 4.
    scale = 1 / scale;
    if (faceBitmap != null) {
      FaceDetector detector = new FaceDetector(faceBitmap.getWidth(),
        faceBitmap.getHeight(), faces.length);
      faceCount = detector.findFaces(faceBitmap, faces);
    }
    // createBitmap can return the source bitmap itself, and that one must not be recycled while it
    // is displayed.
    if ((faceBitmap != null)
        && (faceBitmap != CropImage.getBitmap(cropImage))) {
      faceBitmap.recycle();
    }
    CropImage.getHandler(cropImage).post(new FaceDetectionCallback(this));
  }
  
}
