/*
 * Bridge object whose two methods page JavaScript can call because of @JavascriptInterface.
 * initImage stores the page's image URLs on the ActivitiesDetailActivity, and openImage starts
 * TopicPicActivity with the URL array, the tapped index and URL, and that activity's article.
 */
package com.seltavex.apollo.ui;

import android.content.Context;
import android.content.Intent;

import com.seltavex.apollo.utils.LogUtils;

import java.util.Arrays;

public class ActivitiesDetailJavascriptInterface
{

    public ActivitiesDetailJavascriptInterface(ActivitiesDetailActivity detailActivity, Context ownerContext)
    {
        activity = detailActivity;
        context = ownerContext;
    }

    @android.webkit.JavascriptInterface
    public void initImage(String srcArray[])
    {
        activity.imageUrls = srcArray;
    }

    @android.webkit.JavascriptInterface
    public void openImage(String srcArray[], int index, String src)
    {
        LogUtils.d((new StringBuilder()).append("src array : ").append(Arrays.toString(srcArray)).toString());
        LogUtils.d((new StringBuilder()).append("this index is : ").append(index).toString());
        LogUtils.d((new StringBuilder()).append("this image src is : ").append(src).toString());
        // Passes index as given; with srcArray [a, b, c] and a tap on b, the extras carry index 1
        // and image b.
        Intent intent = new Intent();
        intent.putExtra("picArray", srcArray);
        intent.putExtra("index", index);
        intent.putExtra("image", src);
        intent.putExtra("article", ActivitiesDetailActivity.getArticle(activity));
        // The stored context, not the activity, starts the viewer.
        intent.setClass(context, TopicPicActivity.class);
        context.startActivity(intent);
    }

    final ActivitiesDetailActivity activity;
    private Context context;
}
