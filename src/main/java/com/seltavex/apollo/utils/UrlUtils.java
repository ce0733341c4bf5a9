/*
 * Builds every server endpoint URL as a public constant, grouped into nested classes. Each path is
 * BASE_URL, then the nested class name, then the field name, so UrlUtils.User.login is BASE_URL
 * plus "/User/login". To add an endpoint, keep that pattern: add a field to the matching nested
 * class and name it after the last path segment. The nested classes are static and are used only
 * through their constants, never instantiated.
 */
package com.seltavex.apollo.utils;

/**
 * 服务器接口地址，每个接口为 BASE_URL + "/<分组>/<接口名>"
 */
public class UrlUtils {

    /**
     * 服务器地址，由系统属性 apollo.server 设置
     */
    public static final String BASE_URL = System.getProperty("apollo.server", "http://localhost:8080");

    // 用户
    public static class User {
        /**
         * Each group's strings are built when that nested class is first used, and they read the
         * BASE_URL already fixed in UrlUtils.
         */
        public static final String login = BASE_URL + "/User/login";
        public static final String register = BASE_URL + "/User/register";
        public static final String getValidateCode = BASE_URL + "/User/getValidateCode";
        public static final String thirdPartyLogin = BASE_URL + "/User/thirdPartyLogin";
        public static final String uploadAppData = BASE_URL + "/User/uploadAppData";
        public static final String exit = BASE_URL + "/User/exit";
        public static final String getThirdPartyData = BASE_URL + "/User/getThirdPartyData";
        public static final String bindThirdPartyData = BASE_URL + "/User/bindThirdPartyData";
        public static final String checkMobile = BASE_URL + "/User/checkMobile";
        public static final String bindMobile = BASE_URL + "/User/bindMobile";
        public static final String getFollow = BASE_URL + "/User/getFollow";
        public static final String getFans = BASE_URL + "/User/getFans";
        public static final String getFansAndFollow = BASE_URL + "/User/getFansAndFollow";
        public static final String getFansNotInTribe = BASE_URL + "/User/getFansNotInTribe";
        public static final String getFansNotJoinAct = BASE_URL + "/User/getFansNotJoinAct";
        public static final String getNearbyPeople = BASE_URL + "/User/getNearbyPeople";
        public static final String moreOtherUserTopic = BASE_URL + "/User/moreOtherUserTopic";
        public static final String moreOtherUserFollows = BASE_URL + "/User/moreOtherUserFollows";
        public static final String moreOtherUserFans = BASE_URL + "/User/moreOtherUserFans";
        public static final String follow = BASE_URL + "/User/follow";
        public static final String unFollow = BASE_URL + "/User/unFollow";
        public static final String findPwd = BASE_URL + "/User/findPwd";
        public static final String findPwdSendCode = BASE_URL + "/User/findPwdSendCode";
        public static final String findPwdCheckCode = BASE_URL + "/User/findPwdCheckCode";
        public static final String resetPwd = BASE_URL + "/User/resetPwd";
        public static final String editPwd = BASE_URL + "/User/editPwd";
        public static final String updateUserInfo = BASE_URL + "/User/updateUserInfo";
        public static final String uploadUserHead = BASE_URL + "/User/uploadUserHead";
        public static final String getMemberInfo = BASE_URL + "/User/getMemberInfo";
        public static final String getOtherUserInfo = BASE_URL + "/User/getOtherUserInfo";
        public static final String moreOtherUserAct = BASE_URL + "/User/moreOtherUserAct";
    }

    // 部落
    public static class Tribe {
        /**
         * This nested class has the same simple name as com.seltavex.apollo.model.Tribe, so code
         * that imports that model must write UrlUtils.Tribe to reach these constants.
         */
        public static final String getAllTribe = BASE_URL + "/Tribe/getAllTribe";
        public static final String getMyTribeAction = BASE_URL + "/Tribe/getMyTribeAction";
        public static final String getJoinTribeAction = BASE_URL + "/Tribe/getJoinTribeAction";
        public static final String getAboutTribeAction = BASE_URL + "/Tribe/getAboutTribeAction";
        public static final String createTribe = BASE_URL + "/Tribe/createTribe";
        public static final String createTribeWithDefaultIcon = BASE_URL + "/Tribe/createTribeWithDefaultIcon";
        public static final String updateTribe = BASE_URL + "/Tribe/updateTribe";
        public static final String updateTribeIcon = BASE_URL + "/Tribe/updateTribeIcon";
        public static final String getTribeInfo = BASE_URL + "/Tribe/getTribeInfo";
        public static final String getTopic = BASE_URL + "/Tribe/getTopic";
        public static final String likeTribe = BASE_URL + "/Tribe/likeTribe";
        public static final String joinTribe = BASE_URL + "/Tribe/joinTribe";
        public static final String exitTribe = BASE_URL + "/Tribe/exitTribe";
        public static final String shareTribe = BASE_URL + "/Tribe/shareTribe";
        public static final String getTribeJoinUser = BASE_URL + "/Tribe/getTribeJoinUser";
        public static final String getTribeExamineUser = BASE_URL + "/Tribe/getTribeExamineUser";
        public static final String allowUserJoin = BASE_URL + "/Tribe/allowUserJoin";
        public static final String refuseUserJoin = BASE_URL + "/Tribe/refuseUserJoin";
        public static final String removeUserJoin = BASE_URL + "/Tribe/removeUserJoin";
        /**
         * Activities also has fields named inviteJoin and moreFansUser. The enclosing class
         * decides the path, so UrlUtils.Tribe.inviteJoin ends in /Tribe/inviteJoin and
         * UrlUtils.Activities.inviteJoin ends in /Activities/inviteJoin.
         */
        public static final String inviteJoin = BASE_URL + "/Tribe/inviteJoin";
        public static final String moreFansUser = BASE_URL + "/Tribe/moreFansUser";
    }

    // 话题
    public static class Topic {
        /**
         * Topic paths resolve under /Topic/, and this group is separate from Recommend.topic even
         * though the names are alike.
         */
        public static final String topicDetail = BASE_URL + "/Topic/topicDetail";
        public static final String topicReplyList = BASE_URL + "/Topic/topicReplyList";
        public static final String replyTopic = BASE_URL + "/Topic/replyTopic";
        public static final String likeTopic = BASE_URL + "/Topic/likeTopic";
        public static final String shareTopic = BASE_URL + "/Topic/shareTopic";
        public static final String deleteTopic = BASE_URL + "/Topic/deleteTopic";
        public static final String uploadImage = BASE_URL + "/Topic/uploadImage";
        public static final String createTopic = BASE_URL + "/Topic/createTopic";
    }

    // 活动
    public static class Activities {
        /**
         * The group segment is plural, so these paths start with /Activities/ and not /Activity/.
         */
        public static final String getActList = BASE_URL + "/Activities/getActList";
        public static final String actDetails = BASE_URL + "/Activities/actDetails";
        public static final String actReplyList = BASE_URL + "/Activities/actReplyList";
        public static final String replyAct = BASE_URL + "/Activities/replyAct";
        public static final String likeAct = BASE_URL + "/Activities/likeAct";
        public static final String shareAct = BASE_URL + "/Activities/shareAct";
        public static final String deleteAct = BASE_URL + "/Activities/deleteAct";
        public static final String createAct = BASE_URL + "/Activities/createAct";
        public static final String createActDefaultPic = BASE_URL + "/Activities/createActDefaultPic";
        public static final String updateAct = BASE_URL + "/Activities/updateAct";
        public static final String updateActImg = BASE_URL + "/Activities/updateActImg";
        public static final String joinAct = BASE_URL + "/Activities/joinAct";
        public static final String actOrderInfo = BASE_URL + "/Activities/actOrderInfo";
        public static final String actJoinList = BASE_URL + "/Activities/actJoinList";
        public static final String inviteJoin = BASE_URL + "/Activities/inviteJoin";
        public static final String moreFansUser = BASE_URL + "/Activities/moreFansUser";
    }

    // 推荐
    public static class Recommend {
        /**
         * Recommend's fields reuse words from other groups, such as topic and allTribe, but they
         * resolve under /Recommend/, apart from the Topic group and Tribe.getAllTribe.
         */
        public static final String topic = BASE_URL + "/Recommend/topic";
        public static final String allTribe = BASE_URL + "/Recommend/allTribe";
        public static final String getNewTribe = BASE_URL + "/Recommend/getNewTribe";
        public static final String allUser = BASE_URL + "/Recommend/allUser";
    }

    // 私信
    public static class Message {
        public static final String allUnReadMessage = BASE_URL + "/Message/allUnReadMessage";
        public static final String send = BASE_URL + "/Message/send";
    }

    // 通知
    public static class Notify {
        /**
         * Notify.allUnRead and Message.allUnReadMessage differ in both field name and group
         * segment, so each resolves to its own path.
         */
        public static final String allUnRead = BASE_URL + "/Notify/allUnRead";
        public static final String accept = BASE_URL + "/Notify/accept";
        public static final String refuse = BASE_URL + "/Notify/refuse";
    }

    // 首页轮播图
    public static class Gallery {
        /**
         * Gallery, City, Search and Guide each have a field named all, and only the class
         * qualifier tells them apart: Gallery.all ends in /Gallery/all, while City.all ends in
         * /City/all.
         */
        public static final String all = BASE_URL + "/Gallery/all";
    }

    // 城市
    public static class City {
        public static final String all = BASE_URL + "/City/all";
    }

    // 意见反馈
    public static class Feedback {
        public static final String add = BASE_URL + "/Feedback/add";
    }

    // 搜索
    public static class Search {
        public static final String all = BASE_URL + "/Search/all";
        /**
         * The "more" fields sit beside Search.all under /Search/; each ends in its own field name,
         * such as /Search/moreUser.
         */
        public static final String moreTribe = BASE_URL + "/Search/moreTribe";
        public static final String moreTopic = BASE_URL + "/Search/moreTopic";
        public static final String moreUser = BASE_URL + "/Search/moreUser";
    }

    // 攻略
    public static class Guide {
        public static final String all = BASE_URL + "/Guide/all";
    }
}
