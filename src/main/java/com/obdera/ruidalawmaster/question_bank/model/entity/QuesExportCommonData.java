/*
 * Holds one chapter's data for export selection: the chapter ID, question count, name, course ID
 * and its point list, plus an isSelected flag. The constructor fills everything except isSelected,
 * which stays false until setSelected is called. The fields are protected, so subclasses can read
 * and write them directly and skip the setters.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 导出时, 试卷信息实体类
 * */

public class QuesExportCommonData implements Serializable {

	/**
	 * A primitive flag that defaults to false, so a freshly built instance is always unselected.
	 */
	protected boolean isSelected;
	/**
	 * Because this class is Serializable, Java serialization also writes this list. The list
	 * implementation must be serializable too, or NotSerializableException is thrown; PointList
	 * itself implements Serializable.
	 */
	protected List<PointList> pointList;
	/**
	 * A String here, while ChapterAndPointsDTO in QuesErrorBookData uses Integer for chapterID, so
	 * copying a chapter across needs a conversion, for example String.valueOf(12) gives "12".
	 */
	protected String chapterID;
	protected Integer chaQuesCount;
	protected String chapterName;
	protected Integer courseID;
	
	public QuesExportCommonData(List<PointList> pointList, String chapterID, Integer chaQuesCount, String chapterName, Integer courseID) {
		this.pointList = pointList;
		this.chapterID = chapterID;
		this.chaQuesCount = chaQuesCount;
		this.chapterName = chapterName;
		this.courseID = courseID;
	}
	
	public boolean isSelected() {
		return isSelected;
	}
	
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	
	public List<PointList> getPointList() {
		return pointList;
	}
	
	public void setPointList(List<PointList> pointList) {
		this.pointList = pointList;
	}
	
	public String getChapterID() {
		return chapterID;
	}
	
	public void setChapterID(String chapterID) {
		this.chapterID = chapterID;
	}
	
	public Integer getChaQuesCount() {
		return chaQuesCount;
	}
	
	public void setChaQuesCount(Integer chaQuesCount) {
		this.chaQuesCount = chaQuesCount;
	}
	
	public String getChapterName() {
		return chapterName;
	}
	
	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}
	
	public Integer getCourseID() {
		return courseID;
	}
	
	public void setCourseID(Integer courseID) {
		this.courseID = courseID;
	}
	
	/**
	 * One point within the chapter. All three values come only from the constructor or the
	 * setters, with no checks, so nulls are kept.
	 */
	public static class PointList implements Serializable {
		private Integer pointID;
		private String pointName;
		private Integer poiQuesCount;
		
		public PointList(Integer pointID,  String pointName, Integer poiQuesCount) {
			this.pointID = pointID;
			this.pointName = pointName;
			this.poiQuesCount = poiQuesCount;
		}
		
		public Integer getPointID() {
			return pointID;
		}
		
		public void setPointID(Integer pointID) {
			this.pointID = pointID;
		}
		
		public String getPointName() {
			return pointName;
		}
		
		public void setPointName(String pointName) {
			this.pointName = pointName;
		}
		
		public Integer getPoiQuesCount() {
			return poiQuesCount;
		}
		
		public void setPoiQuesCount(Integer poiQuesCount) {
			this.poiQuesCount = poiQuesCount;
		}
	}
}
