/*
 * Static factories that each build one DataPolicy for a request of this module. Every factory
 * pairs a numeric data source id with a host, a path from ApiPaths and a parameter set that
 * PCenterParamsBuilder builds under the same id, then sets DataMode.NET_ONLY. The id does double
 * duty: PCenterDataModel.getNetData reads it to choose GET or POST, so an id must appear in one of
 * its case groups for any request to be made. The shorter-named methods at the end either reuse
 * the factories above or mirror them with their own argument order.
 */
package com.obdera.ruidalawmaster.pcenter.model.api;

import com.obdera.ruidalawmaster.common.util.HostConfig;
import com.obdera.ruidalawmaster.netlib.model.DataMode;
import com.obdera.ruidalawmaster.netlib.model.DataPolicy;
import com.obdera.ruidalawmaster.pcenter.model.constants.ApiPaths;

public class DistributePolicies {
    /**
     * Id 1 with no extra values; sent as GET.
     */
    public static DataPolicy getPromotionCenterPolicy() {
        return new DataPolicy(1, HostConfig.getInstance().getApiHost(),
                ApiPaths.promotionCenterPath, PCenterParamsBuilder.getInstance().getParamsByVarParam(1)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 4 with the organization id; sent as GET.
     */
    public static DataPolicy getPromoteProductTypePolicy(String orgId) {
        return new DataPolicy(4, HostConfig.getInstance().getApiHost(),
                ApiPaths.promoteProductTypePath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(4, orgId)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 2, a POST id, with the four values handed to the builder in parameter order.
     */
    public static DataPolicy getDistributorCustomerPolicy(String customerCount,
                                                          String customerOne,
                                                          String customerId,
                                                          String byUserId) {
        return new DataPolicy(2,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.distributorCustomerPath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        2, customerCount, customerOne, customerId, byUserId)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 3, sent as GET, with member number, customer member number and type id in that order.
     */
    public static DataPolicy getDistributeOrderPolicy(String memNumber,
                                                      String customerMemNumber,
                                                      String typeId) {
        return new DataPolicy(3,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.distributeOrderPath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        3, memNumber, customerMemNumber, typeId)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 16 shares promoteProductPagePath with id 29; this form passes only member number, org id
     * and the two paging values, and both ids are GET.
     */
    public static DataPolicy getPromoteProductPagePolicy(String memNumber,
                                                         String orgId,
                                                         String pageNo, String pageSize) {
        return new DataPolicy(16,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.promoteProductPagePath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        16, memNumber, orgId, pageNo, pageSize)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 29 reaches the same path as id 16 but gives the builder seven values, adding template
     * type, product type and template id; sent as GET.
     */
    public static DataPolicy getPromoteProductPageFilteredPolicy(String memNumber,
                                                                 String templateType,
                                                                 String productType,
                                                                 String orgId,
                                                                 String templateId,
                                                                 String pageNo, String pageSize) {
        return new DataPolicy(29,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.promoteProductPagePath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        29, memNumber, templateType, productType, orgId, templateId, pageNo, pageSize)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 6 with all course ids in one string; sent as GET.
     */
    public static DataPolicy getCourseInfoPolicy(String courseIds) {
        return new DataPolicy(6,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.courseInfoPath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        6, courseIds)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 5 with all book ids in one string; sent as GET.
     */
    public static DataPolicy getBookInfoPolicy(String bookIds) {
        return new DataPolicy(5,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.bookInfoPath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        5, bookIds)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 22 with the poster URL as its only value; sent as GET.
     */
    public static DataPolicy getSharePosterQrcodePolicy(String posterUrl) {
        return new DataPolicy(22,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.sharePosterQrcodePath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        22, posterUrl)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 9, a POST id, with its five values passed in parameter order.
     */
    public static DataPolicy getDistributorShareReportPolicy(String typeId,
                                                             String shareTime,
                                                             String shareType,
                                                             String isPoster,
                                                             String orgId) {
        return new DataPolicy(9,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.distributorShareReportPath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        9,
                        typeId, shareTime, shareType, isPoster, orgId)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 10, sent as GET, with the org id.
     */
    public static DataPolicy getCommissionIssueBatchPolicy(String orgId) {
        return new DataPolicy(10,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.commissionIssueBatchPath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        10, orgId)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 33, sent as GET; the settlement id goes first, then member number, page number and page
     * size.
     */
    public static DataPolicy getCommissionIssueDetailPolicy(String settlementId,
                                                            String memNumber,
                                                            String pageNo, String pageSize) {
        return new DataPolicy(33,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.commissionIssueDetailPath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        33,
                        settlementId, memNumber, pageNo, pageSize)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 21 with the product ids in one string; sent as GET.
     */
    public static DataPolicy getProductInfoPolicy(String productIds) {
        return new DataPolicy(21,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.productInfoPath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        21, productIds)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 13, sent as POST; the builder receives templateName before memberNumber, which is not the
     * parameter order, and templateType last.
     */
    public static DataPolicy addTemplatePolicy(String memberNumber,
                                               String templateName,
                                               String templateType) {
        return new DataPolicy(13,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.templateAddPath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        13,
                        templateName, memberNumber, templateType)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 14, sent as GET; the builder receives templateId first and memNumber second, the reverse
     * of the parameter order.
     */
    public static DataPolicy deleteTemplatePolicy(String memNumber,
                                                  String templateId) {
        return new DataPolicy(14,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.templateDeletePath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        14,
                        templateId, memNumber)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 15, sent as POST, with the three values in parameter order.
     */
    public static DataPolicy updateTemplatePolicy(String templateId,
                                                  String templateName,
                                                  String memNumber) {
        return new DataPolicy(15,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.templateUpdatePath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        15,
                        templateId, templateName, memNumber)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 30, sent as GET, with all template ids in a single string.
     */
    public static DataPolicy sortTemplatesPolicy(String templateIds) {
        return new DataPolicy(30,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.templateSortPath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        30,
                        templateIds)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 36 with the org id; sent as GET, and getTemplates delegates here.
     */
    public static DataPolicy getTemplateListPolicy(String orgId) {
        return new DataPolicy(36,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.templateListPath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        36,
                        orgId)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 17, sent as GET, for the products of one template.
     */
    public static DataPolicy getTemplateProductListPolicy(String templateId) {
        return new DataPolicy(17,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.templateProductListPath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        17,
                        templateId)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 18, sent as POST; adJson is passed to the builder as a single string value after the
     * member number.
     */
    public static DataPolicy addTemplateProductPolicy(String memberNumber,
                                                      String adJson) {
        return new DataPolicy(18,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.templateProductAddPath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        18,
                        memberNumber, adJson)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 31, sent as GET, with member number first and then product id.
     */
    public static DataPolicy deleteTemplateProductPolicy(String memberNumber,
                                                         String productId) {
        return new DataPolicy(31,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.templateProductDeletePath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        31,
                        memberNumber, productId)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 32, sent as POST, with all product ids in one string.
     */
    public static DataPolicy sortTemplateProductsPolicy(String productIds) {
        return new DataPolicy(32,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.templateProductSortPath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        32,
                        productIds)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 19, sent as POST, with the three customer values in parameter order.
     */
    public static DataPolicy updateDistributorPolicy(String customerCount,
                                                     String customerOne,
                                                     String customerId) {
        return new DataPolicy(19,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.distributorUpdatePath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        19,
                        customerCount, customerOne, customerId)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 20, sent as GET with no values; unlike every other factory here, the host is a fixed
     * string and not HostConfig's API host, so host configuration does not reach this request.
     */
    public static DataPolicy getUploadParamPolicy() {
        return new DataPolicy(20,
                "http://manage.mobile.example",
                ApiPaths.uploadParamPath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        20)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 23 with the app id; sent as POST.
     */
    public static DataPolicy getTeamDetailPolicy(String byAppId) {
        return new DataPolicy(23,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.teamDetailPath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        23,
                        byAppId)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 24 with no values; sent as GET.
     */
    public static DataPolicy getRankingListPolicy() {
        return new DataPolicy(24,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.rankingListPath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        24)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 25 with the customer id; sent as POST.
     */
    public static DataPolicy getCustomerDetailPolicy(String customerId) {
        return new DataPolicy(25,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.customerDetailPath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        25,
                        customerId)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 26 with the customer id; sent as POST.
     */
    public static DataPolicy getCustomerOrderPolicy(String customerId) {
        return new DataPolicy(26,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.customerOrderPath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        26,
                        customerId)).setMode(DataMode.NET_ONLY);
    }

    ///分销客户跟进动态接口
    public static DataPolicy getCustomerTrendsPolicy(String followId) {
        // Uses id 26 for both DataPolicy and the builder, so this request is sent as POST like
        // getCustomerOrderPolicy.
        return new DataPolicy(26,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.customerTrendsPath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        26,
                        followId)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 27, sent as POST, with the follow id first and then the new nick.
     */
    public static DataPolicy modifyCustomerNickPolicy(String followId,
                                                      String nick) {
        return new DataPolicy(27,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.customerNickModifyPath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        27,
                        followId, nick)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 35, sent as POST; starStr reaches the builder as given, after the follow id.
     */
    public static DataPolicy starCustomerPolicy(String followId,
                                                String starStr) {
        return new DataPolicy(35,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.customerStarPath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        35,
                        followId, starStr)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 28, sent as POST, with sort order, fetch count, distributor id and org id in that order.
     */
    public static DataPolicy getDistributorOrderPolicy(String order,
                                                       String fetchCount,
                                                       String distributeId,
                                                       String orgId
    ) {
        return new DataPolicy(28,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.distributorOrderPath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        28,
                        order, fetchCount, distributeId, orgId)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 34 with the followed member number; sent as POST.
     */
    public static DataPolicy getDistributorDetailPolicy(String byFollowMemberNumber) {
        return new DataPolicy(34,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.distributorDetailPath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        34,
                        byFollowMemberNumber)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Promoter dashboard (promotion center), as PCenterActivity asks for it.
     */
    public static DataPolicy getWorkerInfo() {
        // Returns a fresh id 1 policy from getPromotionCenterPolicy, so the request is sent as
        // GET.
        return getPromotionCenterPolicy();
    }

    /**
     * Showcase templates of the distributor whose id PCenterActivity keeps as its template type.
     */
    public static DataPolicy getTemplates(String distributorId) {
        // The distributor id fills the org id slot of the id 36 policy.
        return getTemplateListPolicy(distributorId);
    }

    /**
     * Id 13 with the values in the order the builder reads them: name, distributor id, icon.
     */
    public static DataPolicy addTemplate(String templateName, String distributorId, String icon) {
        // Builds id 13 directly, without going through addTemplatePolicy, so the three values
        // reach the builder exactly in the order received; sent as POST.
        return new DataPolicy(13,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.templateAddPath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        13,
                        templateName, distributorId, icon)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 14 with the values in the order the builder reads them: template id, distributor id.
     */
    public static DataPolicy deleteTemplate(String templateId, String distributorId) {
        // Builds the same id 14 request that deleteTemplatePolicy(distributorId, templateId) would
        // build; sent as GET.
        return new DataPolicy(14,
                HostConfig.getInstance().getApiHost(),
                ApiPaths.templateDeletePath,
                PCenterParamsBuilder.getInstance().getParamsByVarParam(
                        14,
                        templateId, distributorId)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Id 15: template id, new name, icon.
     */
    public static DataPolicy editTemplate(String templateId, String templateName, String icon) {
        // Delegates to updateTemplatePolicy, which hands its three values to the builder in the
        // order received, so icon is the third value under id 15.
        return updateTemplatePolicy(templateId, templateName, icon);
    }

    public static DataPolicy sortTemplates(String templateIds) {
        // Delegates to sortTemplatesPolicy, so this is id 30, sent as GET.
        return sortTemplatesPolicy(templateIds);
    }

    /**
     * Share report, id 9: distributor id, share channel, share way, share content, addition.
     */
    public static DataPolicy recordSharePolicy(String distributorId, String channel, String way,
                                               String content, String addition) {
        // Passes its five values by position into getDistributorShareReportPolicy, so the builder
        // sees them in this method's order under id 9, which is sent as POST.
        return getDistributorShareReportPolicy(distributorId, channel, way, content, addition);
    }
}
