/*
 * Creates one DataPolicy per home tab request from a fixed request code, an ApiPaths path on the
 * API host from HostConfig, and the caller's values. build hands the code and values straight to
 * HomeParamsBuilder, so the values must come in the order that PARAM_NAMES lists for that code,
 * and every policy is set to NET_ONLY. Because the parameters are built inside build, time, random
 * and pkey are fixed when a policy is created, not when it is sent. Legal search is the one
 * two-step case: one searchLegal overload collects its values in a map, and the other turns that
 * map into the policy.
 */
package com.obdera.ruidalawmaster.home_page.model.request;

import com.obdera.ruidalawmaster.common.util.HostConfig;
import com.obdera.ruidalawmaster.home_page.model.constants.ApiPaths;
import com.obdera.ruidalawmaster.netlib.model.DataMode;
import com.obdera.ruidalawmaster.netlib.model.DataPolicy;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * DataPolicy definitions of the home tab requests (home page, free courses, laws, live activities,
 * news, groups, teachers and global search). The code of each policy selects its parameter names
 * in HomeParamsBuilder, and HomePageModel chooses GET or POST by it.
 */
public class RequestPolicies {

    /**
     * Product type of the free (public) courses, used for the course list filter.
     */
    private static final String FREE_COURSE_PRODUCT_TYPE = "1";

    /**
     * The code goes both into the DataPolicy and into the parameter builder, and the builder uses
     * it to pick the parameter names. Example: build(12, ..., newsId) sends newsID=newsId, while
     * code 11 with the same value would send it as pageNum.
     */
    private static DataPolicy build(int code, String path, String... values) {
        return new DataPolicy(code, HostConfig.getInstance().getApiHost(), path,
                HomeParamsBuilder.getInstance().getParamsByVarParam(code, values))
                .setMode(DataMode.NET_ONLY);
    }

    // ======================= 首页 =======================

    /**
     * 首页各模块数据（轮播、直播活动、热门课程、公开课、面授课、图书）
     */
    public static DataPolicy getHomePageData() {
        // Code 0 lists no parameter names, so only the common parameters and pkey are sent.
        return build(0, ApiPaths.HOME_PAGE_PATH);
    }

    /**
     * 删除推送别名（别名下设备已满时）
     */
    public static DataPolicy deleteAliases() {
        return build(1, ApiPaths.DELETE_ALIASES_PATH);
    }

    // ======================= 公开课 =======================

    public static DataPolicy getCourseFilter() {
        // Always requests the filter for product type "1" via FREE_COURSE_PRODUCT_TYPE; callers
        // cannot choose another type.
        return build(2, ApiPaths.COURSE_FILTER_PATH, FREE_COURSE_PRODUCT_TYPE);
    }

    public static DataPolicy getCourseList(String sort, String majors, String phases, String pageNum, String pageSize) {
        // The five values map in order to sort, majors, phases, pageNum and pageSize; any null
        // among them is sent as "".
        return build(3, ApiPaths.FREE_COURSE_LIST_PATH, sort, majors, phases, pageNum, pageSize);
    }

    /**
     * 公开课课表，result 为课表页面地址
     */
    public static DataPolicy getFreeSchedules() {
        return build(4, ApiPaths.FREE_SCHEDULES_PATH);
    }

    // ======================= 法律法规 =======================

    public static DataPolicy getLegalOverview() {
        return build(5, ApiPaths.LEGAL_OVERVIEW_PATH);
    }

    public static DataPolicy getLegalDetail(String regulationId) {
        return build(6, ApiPaths.LEGAL_DETAIL_PATH, regulationId);
    }

    /**
     * 法律法规搜索的参数
     *
     * @param searchType 0：标题，1：全文
     */
    public static Map<String, String> searchLegal(String keyword, String searchType, String pageNum, String pageSize) {
        // LinkedHashMap keeps insertion order, but the other overload reads the map by key, so
        // this order does not reach the request.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("keyword", keyword);
        params.put("searchType", searchType);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return params;
    }

    /**
     * Turns the parameters made by searchLegal into its request.
     */
    public static DataPolicy searchLegal(Map<String, String> params) {
        // Reads by key, so a map missing a key sends that parameter as "" and extra keys are
        // ignored; any map using these four keys works.
        return build(7, ApiPaths.LEGAL_SEARCH_PATH, params.get("keyword"), params.get("searchType"),
                params.get("pageNum"), params.get("pageSize"));
    }

    // ======================= 直播活动 =======================

    public static DataPolicy getLiveActivityInfo(String innerCwareId, String videoId) {
        // Code 8 sends innerCwareID and then videoID; swapping the arguments swaps the values sent
        // and signed.
        return build(8, ApiPaths.LIVE_ACTIVITY_INFO_PATH, innerCwareId, videoId);
    }

    public static DataPolicy getLiveActivityMores(String pageNum, String pageSize) {
        return build(9, ApiPaths.LIVE_ACTIVITY_MORES_PATH, pageNum, pageSize);
    }

    /**
     * 直播活动报名，status "1" 为报名
     */
    public static DataPolicy updateLiveActivityApply(String innerCwareId, String videoId, String status) {
        // Same first two values as the info request, with status added as the third value sent and
        // signed.
        return build(10, ApiPaths.LIVE_ACTIVITY_APPLY_PATH, innerCwareId, videoId, status);
    }

    // ======================= 资讯 / 备考群 =======================

    public static DataPolicy getNewsList(String pageNum, String pageSize) {
        // pageNum and pageSize are passed through as given; this class does no paging arithmetic.
        return build(11, ApiPaths.NEWS_LIST_PATH, pageNum, pageSize);
    }

    public static DataPolicy getNewsInfoById(String newsId) {
        return build(12, ApiPaths.NEWS_DETAIL_PATH, newsId);
    }

    public static DataPolicy getPreparationGroupPage(String pageNum, String pageSize) {
        return build(13, ApiPaths.PREPARATION_GROUP_PAGE_PATH, pageNum, pageSize);
    }

    // ======================= 师资 =======================

    /**
     * 师资筛选条件
     */
    public static DataPolicy getQueryCondition() {
        return build(14, ApiPaths.TEACHER_QUERY_CONDITION_PATH);
    }

    /**
     * A null id is not left out but sent, and signed, as an empty string.
     */
    public static DataPolicy getTeacherList(String professionId, String typeId) {
        return build(15, ApiPaths.TEACHER_LIST_PATH, professionId, typeId);
    }

    public static DataPolicy getTeacherInfo(String teacherId) {
        return build(16, ApiPaths.TEACHER_INFO_PATH, teacherId);
    }

    /**
     * 老师的某一类商品
     *
     * @param type 商品类型
     */
    public static DataPolicy getTeacherCourseList(String teacherId, String type, String pageNum, String pageSize) {
        return build(17, ApiPaths.TEACHER_COURSE_LIST_PATH, teacherId, type, pageNum, pageSize);
    }

    // ======================= 全局搜索 =======================

    public static DataPolicy searchAllInfo(String keyword) {
        // Only the keyword is sent; the paged searches below add pageNum and pageSize after it.
        return build(18, ApiPaths.SEARCH_ALL_PATH, keyword);
    }

    public static DataPolicy searchCourseInfo(String keyword, String pageNum, String pageSize) {
        return build(19, ApiPaths.SEARCH_COURSE_PATH, keyword, pageNum, pageSize);
    }

    public static DataPolicy searchBookInfo(String keyword, String pageNum, String pageSize) {
        return build(20, ApiPaths.SEARCH_BOOK_PATH, keyword, pageNum, pageSize);
    }

    public static DataPolicy searchTeacherInfo(String keyword, String pageNum, String pageSize) {
        return build(21, ApiPaths.SEARCH_TEACHER_PATH, keyword, pageNum, pageSize);
    }

    public static DataPolicy searchNewsInfo(String keyword, String pageNum, String pageSize) {
        return build(22, ApiPaths.SEARCH_NEWS_PATH, keyword, pageNum, pageSize);
    }
}
