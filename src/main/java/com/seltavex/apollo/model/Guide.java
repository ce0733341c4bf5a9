package com.seltavex.apollo.model;

/**
 * 攻略，内容与话题和活动相同
 */
public class Guide extends Article {
}
