/*
 * Keeps the picture picker's selection in step with each check box. It updates the image's flag,
 * the selected paths and the count, and refuses a tenth picture.
 */
package unnamed;

import com.seltavex.apollo.common.adapter.ImgsAdapter;
import com.seltavex.apollo.model.ImageModel;
import com.seltavex.apollo.ui.ImgsActivity;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.ToastUtil;

public class ImgsCheckChangeListener implements ImgsAdapter.CheckBoxChangeInterface {
	private final ImgsActivity activity;

	public ImgsCheckChangeListener(ImgsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChange(int position, boolean isChecked) {

		LogUtils.d("position" + position);
		ImageModel imageModel = activity.imageModels.get(position);
		String filePath = imageModel.filePath;


		//更新图片数据状态
		imageModel.isChecked = isChecked;

		activity.imgsAdapter.changeAdapter(activity.imageModels);
		// The flag is set before the limit test. When 9 pictures are already chosen, the flag is
		// reset to false and the adapter refreshed again, undoing the check.
		if (isChecked) {
			// 如果选择状态
			if (activity.selectedCount == 9) {
				ToastUtil.showToast(activity, "最多只能选择9张");
				imageModel.isChecked = false;
				activity.imgsAdapter.changeAdapter(activity.imageModels);
			} else {
				activity.selectedPaths.add(filePath);
				activity.selectedCount++;
				activity.refreshSelectedCount();
			}
		} else {
			activity.selectedPaths.remove(filePath);
			activity.selectedCount--;
			activity.refreshSelectedCount();
		}
	}
}
