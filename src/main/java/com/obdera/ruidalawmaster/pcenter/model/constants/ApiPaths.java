/*
 * Relative request paths that DistributePolicies gives to each DataPolicy along with a host. As
 * interface fields they are implicitly public static final constants. Most paths sit under
 * /distribute; the three /sale paths serve book, course and product info, and uploadParamPath is
 * paired with a fixed host instead of HostConfig's.
 */
package com.obdera.ruidalawmaster.pcenter.model.constants;

public interface ApiPaths {
    String emptyPath = "";
    String promotionCenterPath = "/distribute/promotion/center";
    String distributorCustomerPath = "/distribute/distributor/customer";
    String distributeOrderPath = "/distribute/distribute/order";
    String promoteProductTypePath = "/distribute/promote/product/type";
    /**
     * The book, course and product info paths are requested under ids 5, 6 and 21, and all three
     * are sent as GET.
     */
    String bookInfoPath = "/sale/getBookInfo";
    String courseInfoPath = "/sale/getCourseInfo";
    String productInfoPath = "/sale/getProductInfo";
    String sharePosterQrcodePath = "/distribute/share/poster/qrcode";
    String distributorShareReportPath = "/distribute/distributor/share/report";
    String commissionIssueBatchPath = "/distribute/commission/issue/batch";
    String commissionIssueDetailPath = "/distribute/commission/issue/detail";
    String templateAddPath = "/distribute/template/add";
    String templateDeletePath = "/distribute/template/delete";
    String templateUpdatePath = "/distribute/template/update";
    String templateSortPath = "/distribute/template/sort";
    String templateListPath = "/distribute/template/list";
    /**
     * Used by two policies, ids 16 and 29, which differ only in the values passed to the builder.
     */
    String promoteProductPagePath = "/distribute/promote/product/page";
    String templateProductListPath = "/distribute/template/product/list";
    String templateProductAddPath = "/distribute/template/product/add";
    String templateProductDeletePath = "/distribute/template/product/delete";
    String templateProductSortPath = "/distribute/template/product/sort";
    String distributorUpdatePath = "/distribute/distributor/update";
    /**
     * The only path ending in a file extension; getUploadParamPolicy pairs it with a fixed host
     * instead of HostConfig's API host.
     */
    String uploadParamPath = "/analysisApi/activity/getUploadParam.shtm";
    String teamDetailPath = "/distribute/team/detail";
    String rankingListPath = "/distribute/ranking/list";
    String customerDetailPath = "/distribute/customer/detail";
    String customerOrderPath = "/distribute/customer/order";
    /**
     * Requested under id 26, the same id that customerOrderPath uses.
     */
    String customerTrendsPath = "/distribute/customer/trends";
    String customerNickModifyPath = "/distribute/customer/nick/modify";
    String customerStarPath = "/distribute/customer/star";
    String distributorOrderPath = "/distribute/distributor/order";
    String distributorDetailPath = "/distribute/distributor/detail";

}
