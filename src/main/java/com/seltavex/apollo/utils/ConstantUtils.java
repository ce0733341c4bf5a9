/*
 * Global mutable state shared between screens: the logged-in user, the objects a screen should
 * open, share-link prefixes, picked image paths and the push device token.
 */
package com.seltavex.apollo.utils;

import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局常量与界面之间传递的当前对象
 */
public class ConstantUtils {

    /**
     * 当前用户。未登录时为uid为0的游客，由MyApplication在启动、登录和退出时设置
     */
    public static User CUR_USER;

    /**
     * UserInfoActivity falls back to CUR_MEMBER when its intent has no member extra.
     */
    public static Member CUR_MEMBER; // 要查看的用户
    public static Tribe CUR_TRIBE; // 要查看的部落
    public static Article CUR_ARTICLE; // 要查看的话题或活动

    // 分享链接的前缀，后面接id
    public static String TOPIC_URL = UrlUtils.BASE_URL + "/share/topic/";
    public static String ACT_URL = UrlUtils.BASE_URL + "/share/act/";
    public static String TRIBE_URL = UrlUtils.BASE_URL + "/share/tribe/";

    // 从相册选中的图片路径
    public static List<String> picListFile = new ArrayList<String>();

    // 友盟推送的设备号
    public static String DEVICE_TOKEN;
}
