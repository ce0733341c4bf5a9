/*
 * Caches tribes in one static HashMap keyed by tid. The list and field-by-field overloads both end
 * in the single-Tribe put, where a tid that is already present is replaced.
 */
package com.seltavex.apollo.utils;

import com.seltavex.apollo.model.Tribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 部落的内存缓存，按部落id保存
 */
public class TribeManager {

    public static Map<Long, Tribe> mTribeMap = new HashMap<Long, Tribe>();

    public static void cacheTribe(Tribe tribe) {
        mTribeMap.put(tribe.getTid(), tribe);
    }

    public static void cacheTribe(List<Tribe> tribes) {
        for (Tribe tribe : tribes) {
            // Tribes are put in list order, so when a tid repeats, the last one wins.
            cacheTribe(tribe);
        }
    }

    /**
     * Integer参数按int传给Tribe的构造方法，不能为null
     */
    public static void cacheTribe(Long tid, String name, Integer isJoin, String introduce, Integer memberCount,
                                  Integer isPrivate, Integer isOwner, Integer postCount, Long updateDate) {
        cacheTribe(new Tribe(tid, name, isJoin, introduce, memberCount, isPrivate, isOwner, postCount, updateDate));
    }
}
