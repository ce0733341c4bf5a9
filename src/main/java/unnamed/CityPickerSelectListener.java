/*
 * Reacts when a picker wheel finishes scrolling: it may clamp the linked picker, records the new
 * selection id and then sends message 1 to the city picker's handler.
 */
package unnamed;

import android.os.Message;

import com.seltavex.apollo.common.view.citypicker.CityPicker;
import com.seltavex.apollo.common.view.citypicker.ScrollerNumberPicker;

public class CityPickerSelectListener
  implements ScrollerNumberPicker.OnSelectListener
{
  
  final CityPicker cityPicker;
  
  public CityPickerSelectListener(CityPicker picker) {
    super();
    this.cityPicker = picker;
  }
  
  
  /**
   * Intermediate positions during a scroll are ignored; only the final one is handled.
   */
  @Override
  public void selecting(int id, String text) {
  }
  
  @Override
  public void endSelect(int id, String text) {
    // A null or empty label leaves the selection and the handler untouched.
    if ((text == null) || (text.equals(""))) {
      return;
    }
    if (CityPicker.getSelectedId(cityPicker) != id) {
      String selectedText = CityPicker.getCheckedPicker(cityPicker).getSelectedText();
      if ((selectedText == null) || (selectedText.equals(""))) {
        return;
      }
      // Example: with 10 entries in the linked picker and id 12, the linked picker's default moves
      // to index 9.
      int lastIndex = Integer.valueOf(CityPicker.getLinkedPicker(cityPicker).getListSize())
              .intValue();
      if (id > lastIndex) {
        CityPicker.getLinkedPicker(cityPicker).setDefault(lastIndex - 1);
      }
    }
    CityPicker.setSelectedId(cityPicker, id);
    Message message = new Message();
    message.what = 1;
    cityPicker.handler.sendMessage(message);
  }
}
