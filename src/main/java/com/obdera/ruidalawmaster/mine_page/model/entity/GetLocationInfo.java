/*
 * Holds the region reply as a three-level tree of plain objects: a list of provinces, each owning
 * a list of cities, each owning a list of areas, with an id and a name at every level. Besides the
 * server data, every level has a boolean selectFlag that starts false. Accessors store and return
 * values as given, and lists are returned by reference, so flags set through them stay on the
 * shared tree until something resets them.
 */
package com.obdera.ruidalawmaster.mine_page.model.entity;

import java.util.List;

/**
 * Reply of the region request: provinces, each with its cities, each with its areas.
 */
public class GetLocationInfo {
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * selectFlag is local state of the picker, not sent by the server.
     */
    public static class ResultBean {
        /**
         * Ids at every level are Strings and compare with equals, so "01" and "1" are different
         * ids.
         */
        private String provinceID;
        private String provinceName;
        private List<CityListBean> cityList;
        /**
         * Starts false on every parsed object. It lives on the object itself, so a mark persists
         * for as long as the same tree is reused.
         */
        private boolean selectFlag;

        public String getProvinceID() {
            return provinceID;
        }

        public void setProvinceID(String provinceID) {
            this.provinceID = provinceID;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public List<CityListBean> getCityList() {
            return cityList;
        }

        public void setCityList(List<CityListBean> cityList) {
            this.cityList = cityList;
        }

        public boolean isSelectFlag() {
            return selectFlag;
        }

        public void setSelectFlag(boolean selectFlag) {
            this.selectFlag = selectFlag;
        }

        public static class CityListBean {
            private String cityID;
            private String cityName;
            private List<AreaListBean> areaList;
            /**
             * Independent of the province flag above and the area flags below: setting one never
             * changes the others, so code that keeps a single selected path must update each level
             * itself.
             */
            private boolean selectFlag;

            public String getCityID() {
                return cityID;
            }

            public void setCityID(String cityID) {
                this.cityID = cityID;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public List<AreaListBean> getAreaList() {
                return areaList;
            }

            public void setAreaList(List<AreaListBean> areaList) {
                this.areaList = areaList;
            }

            public boolean isSelectFlag() {
                return selectFlag;
            }

            public void setSelectFlag(boolean selectFlag) {
                this.selectFlag = selectFlag;
            }

            public static class AreaListBean {
                private String areaID;
                private String areaName;
                /**
                 * Marking province index 2, its city index 0 and that city's area index 3 takes
                 * three separate setSelectFlag(true) calls, one per level.
                 */
                private boolean selectFlag;

                public String getAreaID() {
                    return areaID;
                }

                public void setAreaID(String areaID) {
                    this.areaID = areaID;
                }

                public String getAreaName() {
                    return areaName;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }

                public boolean isSelectFlag() {
                    return selectFlag;
                }

                public void setSelectFlag(boolean selectFlag) {
                    this.selectFlag = selectFlag;
                }
            }
        }
    }
}
