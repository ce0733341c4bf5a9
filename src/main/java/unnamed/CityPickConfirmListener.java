/*
 * Confirm handler for a city-picker dialog. It copies the picked province and city into the
 * activity through its static setters, shows the two joined in the address view, then dismisses
 * the dialog.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.common.view.citypicker.CityPicker;
import com.seltavex.apollo.ui.EditPersonalDataActivity;

import me.drakeet.materialdialog.MaterialDialog;

public class CityPickConfirmListener implements View.OnClickListener {
    final EditPersonalDataActivity activity;

    final CityPicker cityPicker;

    final MaterialDialog dialog;

    public CityPickConfirmListener(EditPersonalDataActivity activity, CityPicker cityPicker, MaterialDialog dialog) {
        this.activity = activity;
        this.cityPicker = cityPicker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EditPersonalDataActivity.setProvince(activity,cityPicker.getProvinceString());
        EditPersonalDataActivity.setCity(activity,cityPicker.getCityString());
        // The text is read back through the getters after the setters, so it shows what was
        // stored. The strings are joined with no separator: province "A" and city "B" show "AB".
        EditPersonalDataActivity.getAddressView(activity).setText(EditPersonalDataActivity.getProvince(activity) + EditPersonalDataActivity.getCity(activity));
        dialog.dismiss();
    }
}
