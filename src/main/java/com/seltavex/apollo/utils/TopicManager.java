/*
 * Holds three static HashMaps of Article that are publicly mutable and shared across the process.
 * They are not synchronized, so access from several threads needs outside coordination.
 */
package com.seltavex.apollo.utils;

import com.seltavex.apollo.model.Article;

import java.util.HashMap;
import java.util.Map;

/**
 * 话题和活动的内存缓存
 */
public class TopicManager {

    public static Map<Long, Article> mTopicList = new HashMap<Long, Article>(); // id -> 话题或活动
    public static Map<Long, Article> mNewTopic = new HashMap<Long, Article>(); // 部落id -> 刚发布的话题或活动
    public static Map<Long, Article> mDelTopic = new HashMap<Long, Article>(); // id -> 已删除的话题或活动
}
