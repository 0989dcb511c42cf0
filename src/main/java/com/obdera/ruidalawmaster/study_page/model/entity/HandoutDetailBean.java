/*
 * Maps one stage's handout directory: result is a list of chapters, each with a name and its list
 * of handout files. Each file carries a name, a URL, a byte size and an add time kept as text.
 * Nothing is sorted or grouped here; lists keep the order they arrived in.
 */
package com.obdera.ruidalawmaster.study_page.model.entity;

import com.obdera.ruidalawmaster.app.event.ApiResponse;

import java.util.List;

/**
 * 一个阶段的讲义目录(/user/library/getChapterHandOutInfo)：按章分组的讲义文件
 */
public class HandoutDetailBean extends ApiResponse {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public static class Result {
        private String chapterName;
        /**
         * One chapter's files. The list may be null, so loops over it need a check first.
         */
        private List<ChapterHandOutList> chapterHandOutList;

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public List<ChapterHandOutList> getChapterHandOutList() {
            return chapterHandOutList;
        }

        public void setChapterHandOutList(List<ChapterHandOutList> chapterHandOutList) {
            this.chapterHandOutList = chapterHandOutList;
        }

        /**
         * 一个讲义文件
         */
        public static class ChapterHandOutList {
            private String libraryName;
            private String libraryUrl;
            /**
             * 文件大小(字节)
             */
            private Long librarySize;
            /**
             * Kept as raw text; no date parsing happens in this class.
             */
            private String addTime;

            public String getLibraryName() {
                return libraryName;
            }

            public void setLibraryName(String libraryName) {
                this.libraryName = libraryName;
            }

            public String getLibraryUrl() {
                return libraryUrl;
            }

            public void setLibraryUrl(String libraryUrl) {
                this.libraryUrl = libraryUrl;
            }

            public Long getLibrarySize() {
                return librarySize;
            }

            public void setLibrarySize(Long librarySize) {
                this.librarySize = librarySize;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }
        }
    }
}
