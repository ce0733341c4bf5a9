/*
 * Grid of one folder's images, passed as the "imgs" path list, where the user picks pictures.
 * Selection state lives in the public selectedCount and selectedPaths fields, the adapter gets an
 * ImgsCheckChangeListener built with this activity, and the done menu item appends the picked
 * paths to ConstantUtils.picListFile and returns RESULT_OK.
 */
package com.seltavex.apollo.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import com.seltavex.apollo.R;
import com.seltavex.apollo.common.adapter.ImgsAdapter;
import com.seltavex.apollo.model.ImageModel;
import com.seltavex.apollo.utils.ConstantUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImgsCheckChangeListener;

/**
 * 一个文件夹里的图片，最多选9张；完成后路径放入 ConstantUtils.picListFile
 */
public class ImgsActivity extends BaseActivity {

    public List<ImageModel> imageModels;
    public ImgsAdapter imgsAdapter;
    public int selectedCount;
    public List<String> selectedPaths;

    private MenuItem doneItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photogrally);
        setTitle("选择图片");

        imageModels = new ArrayList<ImageModel>();
        for (String path : getIntent().getStringArrayListExtra("imgs")) {
            ImageModel imageModel = new ImageModel();
            imageModel.filePath = path;
            imageModels.add(imageModel);
        }
        selectedPaths = new ArrayList<String>();

        GridView gridView = (GridView) findViewById(R.id.gridView1);
        imgsAdapter = new ImgsAdapter(this, imageModels);
        imgsAdapter.setCheckChangeListener(new ImgsCheckChangeListener(this));
        gridView.setAdapter(imgsAdapter);
    }

    /**
     * 在完成按钮上显示已选数量
     */
    public void refreshSelectedCount() {
        // doneItem is set in onCreateOptionsMenu, so this may only run after the menu exists; with
        // selectedCount 3 the title reads 完成(3/9).
        doneItem.setTitle("完成(" + selectedCount + "/9)");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_choice_imgs, menu);
        doneItem = menu.findItem(R.id.choice_imgs_done);
        refreshSelectedCount();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.choice_imgs_done) {
            // addAll appends, so paths already in picListFile from earlier picks are kept;
            // RESULT_OK makes ImgFileListActivity close too.
            ConstantUtils.picListFile.addAll(selectedPaths);
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
