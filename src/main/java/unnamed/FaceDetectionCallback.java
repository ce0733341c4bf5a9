/*
 * Finishes face detection on the handler thread: it sets mWaitingToPick when more than one face
 * was found, adds the centred default highlight, redraws, and gives focus to the first highlight
 * view.
 */
package unnamed;

import com.seltavex.apollo.common.view.cropimage.CropImage;

class FaceDetectionCallback
  implements Runnable
{
  
  final FaceDetectionTask task;

  
  FaceDetectionCallback(FaceDetectionTask task) {
    super();
    this.task = task;
  }
  
  
  @Override
  public void run() {
    task.cropImage.mWaitingToPick = task.faceCount > 1;
    task.addDefaultHighlight();
    CropImage.getImageView(task.cropImage).invalidate();
    // With no highlight views, mCrop keeps its previous value.
    if (CropImage.getImageView(task.cropImage).mHighlightViews.size() == 0) 
      return;
    
    task.cropImage.mCrop = CropImage.getImageView(task.cropImage).mHighlightViews
            .get(0);
    task.cropImage.mCrop.setFocus(true);
    if (task.faceCount > 1) {
    }
  }
  
}
