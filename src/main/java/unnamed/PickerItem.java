/*
 * Holds one label of the scrolling picker with its position and draws it. The text grows and
 * switches to the selected colour as the label nears the centre band. y is the resting position,
 * and offset is a temporary shift that is added to y in every check.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.seltavex.apollo.common.view.citypicker.ScrollerNumberPicker;

public class PickerItem
{
  
  final ScrollerNumberPicker picker;
  public int index;
  public String text;
  public int x;
  public int y;
  public int offset;

  
  public PickerItem(ScrollerNumberPicker picker) {
    super();
    this.picker = picker;
    index = 0;
    text = "";
    x = 0;
    y = 0;
    offset = 0;
  }
  
  private Paint paint;
  private Rect textBounds;
  
  
  public void draw(Canvas canvas) {
    
    // The paint and bounds are created on the first draw and then reused; isVisible reads
    // textBounds, so draw must run before it.
    if (paint == null) {
      paint = new Paint();
      paint.setAntiAlias(true);
    }
    
    if (textBounds == null) {
      textBounds = new Rect();
    }
    
    if (isInCenterRange()) {
      paint.setColor(ScrollerNumberPicker.getSelectedColor(picker));
      // Example: normal size 14, selected size 20, item height 40 and distance 10 give 14 + 6 ×
      // 0.75 = 18.5.
      float distance = getCenterDistance();
      if (!(distance > 0)) {
        distance *= -1;
      }
      float minTextSize = ScrollerNumberPicker.getNormalTextSize(picker);
      float sizeRange = ScrollerNumberPicker.getSelectedTextSize(picker)
              - ScrollerNumberPicker.getNormalTextSize(picker);
      float displayTextSize = minTextSize + sizeRange
              * (1 - distance / ScrollerNumberPicker.getItemHeight(picker));
      paint.setTextSize(displayTextSize);
    } else {
      paint.setColor(ScrollerNumberPicker.getNormalColor(picker));
      paint.setTextSize(ScrollerNumberPicker.getNormalTextSize(picker));
    }
    
    paint.getTextBounds(text, 0, text.length(), textBounds);
    if (isVisible()) {
      // The text is centred horizontally in the control, and its baseline sits half the text
      // height below the item's vertical middle.
      canvas.drawText(
        text,
        x + ScrollerNumberPicker.getControlWidth(picker) / 2.0F - textBounds.width()
        / 2, y + offset + ScrollerNumberPicker.getItemHeight(picker) / 2
        + textBounds.height() / 2, paint);
    }
  }
  
  public boolean isVisible() {
    if ((y + offset <= ScrollerNumberPicker.getControlHeight(picker))
        && (y + offset + ScrollerNumberPicker.getItemHeight(picker) / 2
          + textBounds.height() / 2 >= 0)) {
      return true;
    } else {
      return false;
    }
  }
  
  public void setOffset(int offset) {
    this.offset = offset;
  }

  
  public void scrollBy(int scrollSpeed) {
    // Any temporary offset is discarded rather than folded into y.
    offset = 0;
    y += scrollSpeed;
  }
  
  public boolean isInCenterRange() {
    // Let top be y + offset. The band runs from half the control height minus half the item height
    // plus 2, to the mirrored bound minus 2. The item counts as centred if its top or bottom falls
    // in the band or it covers the band. For example, control 200 and item 40 give a band of
    // 82..118: top 90 is in, while top 40 (bottom 80) is out.
    if (((y + offset >= ScrollerNumberPicker.getControlHeight(picker) / 2.0F
          - ScrollerNumberPicker.getItemHeight(picker) / 2 + 2.0F) && (y
        + offset <= ScrollerNumberPicker.getControlHeight(picker)
        / 2.0F + ScrollerNumberPicker.getItemHeight(picker) / 2 - 2.0F))
        || ((y + offset + ScrollerNumberPicker
          .getItemHeight(picker) >= ScrollerNumberPicker.getControlHeight(picker) / 2.0F
          - ScrollerNumberPicker.getItemHeight(picker) / 2
          + 2.0F) && (y + offset
            + ScrollerNumberPicker.getItemHeight(picker) <= ScrollerNumberPicker
            .getControlHeight(picker)
            / 2.0F + ScrollerNumberPicker.getItemHeight(picker) / 2 - 2.0F))
        || ((y + offset <= ScrollerNumberPicker.getControlHeight(picker) / 2.0F
          - ScrollerNumberPicker.getItemHeight(picker) / 2 + 2.0F) && (y
        + offset + ScrollerNumberPicker.getItemHeight(picker) >= ScrollerNumberPicker
          .getControlHeight(picker)
        / 2.0F + ScrollerNumberPicker.getItemHeight(picker) / 2 - 2.0F))) {
      return true;
    }
    return false;
  }
  
  public float getCenterDistance() {
    // Signed gap between the item's top and the top that would centre it; for example, control
    // 200, item 40 and top 70 give 10, and the gap is zero when the item is centred.
    return ScrollerNumberPicker.getControlHeight(picker) / 2.0F - ScrollerNumberPicker.getItemHeight(picker)
            / 2 - (y + offset);
  }
}
