/*
 * Lists the device's image folders, newest first, and opens ImgsActivity for the chosen folder.
 * loadFolders fills two index-aligned lists, display data per folder and image paths per folder,
 * before the adapter is built, so one list position selects both. When ImgsActivity returns
 * RESULT_OK this list closes as well.
 */
package com.seltavex.apollo.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seltavex.apollo.R;
import com.seltavex.apollo.common.adapter.ImgFileListAdapter;
import com.seltavex.apollo.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地相册列表：按文件夹列出手机里的图片，点击进入该文件夹的图片选择
 */
public class ImgFileListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final int CHOICE_IMGS = 1;

    private List<HashMap<String, String>> folders;
    private List<ArrayList<String>> folderImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imgfilelist);
        setTitle("选择相册");

        loadFolders();
        ListView listView = (ListView) findViewById(R.id.listView1);
        listView.setAdapter(new ImgFileListAdapter(this, folders));
        listView.setOnItemClickListener(this);
        if (folders.size() == 0) {
            ToastUtil.showToast(this, "没有找到图片");
        }
    }

    /**
     * 查询媒体库里的图片，按所在文件夹分组，最新的在前
     */
    private void loadFolders() {
        // LinkedHashMap keeps folders in the order their first row appears; with rows sorted by
        // DATE_MODIFIED DESC that puts the folder holding the newest image first.
        Map<String, ArrayList<String>> groups = new LinkedHashMap<String, ArrayList<String>>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            String folder = new File(path).getParent();
            if (!groups.containsKey(folder)) {
                groups.put(folder, new ArrayList<String>());
            }
            groups.get(folder).add(path);
        }
        cursor.close();

        // Example: rows /a/x.jpg, /b/y.jpg, /a/z.jpg give folder a with [x, z] and b with [y]; a
        // becomes filename "a", filecount "2", imgpath /a/x.jpg, its newest image serving as
        // cover. Every group holds at least one path, so get(0) always has an element.
        folders = new ArrayList<HashMap<String, String>>();
        folderImages = new ArrayList<ArrayList<String>>();
        for (Map.Entry<String, ArrayList<String>> entry : groups.entrySet()) {
            HashMap<String, String> folder = new HashMap<String, String>();
            folder.put("filename", new File(entry.getKey()).getName());
            folder.put("filecount", entry.getValue().size() + "");
            folder.put("imgpath", entry.getValue().get(0));
            folders.add(folder);
            folderImages.add(entry.getValue());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ImgsActivity.class);
        // folderImages is index-aligned with the folders given to the adapter, so the clicked
        // position picks that folder's paths.
        intent.putStringArrayListExtra("imgs", folderImages.get(position));
        startActivityForResult(intent, CHOICE_IMGS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 选好图片后一并关闭相册列表，回到发帖页
        if (requestCode == CHOICE_IMGS && resultCode == RESULT_OK) {
            finish();
        }
    }
}
