/*
 * Bridge whose two annotated methods are callable from JavaScript in a WebView: initImage stores
 * the page's image URLs on the TopicDetailActivity, and openImage starts TopicPicActivity with the
 * full list, the tapped index and URL, and the activity's article. The WebView invokes these on
 * its own background thread, not on the UI thread.
 */
package com.seltavex.apollo.ui;

import android.content.Context;
import android.content.Intent;

import com.seltavex.apollo.utils.LogUtils;

import java.util.Arrays;

public class TopicDetailJavascriptInterface {

    final TopicDetailActivity activity;
    private Context context;

    public TopicDetailJavascriptInterface(TopicDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @android.webkit.JavascriptInterface
    public void openImage(String[] srcs, int index, String src) {
        LogUtils.d("src array : " + Arrays.toString(srcs));
        LogUtils.d("this index is : " + index);
        LogUtils.d("this image src is : " + src);
        Intent intent = new Intent();
        intent.putExtra("picArray", srcs);
        intent.putExtra("index", index);
        intent.putExtra("image", src);
        intent.putExtra("article", TopicDetailActivity.getArticle(activity));
        intent.setClass(context, TopicPicActivity.class);
        context.startActivity(intent);
    }

    @android.webkit.JavascriptInterface
    public void initImage(String[] srcs) {
        activity.imageUrls = srcs;
    }
}
