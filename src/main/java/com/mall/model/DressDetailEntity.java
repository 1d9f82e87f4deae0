/*
 * Carries one day's dress guide: DataBean holds the date parts, calendar fields and three title
 * Strings, plus a list of ListBean advice entries, each with a title, color and description.
 * Nothing is computed here; the date pieces arrive already split, so display code reads them side
 * by side.
 */
package com.mall.model;

import java.util.List;

/**
 * 某天的穿衣指南：日历信息、五行标题和穿衣建议。
 */
public class DressDetailEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String day;
        private String year_month;
        private String week;
        private String calendar;
        private String animals;
        private String year_title;
        private String month_title;
        private String day_title;
        private List<ListBean> list;

        public String getDay() {
            return day;
        }

        public String getYear_month() {
            return year_month;
        }

        public String getWeek() {
            return week;
        }

        public String getCalendar() {
            return calendar;
        }

        public String getAnimals() {
            return animals;
        }

        public String getYear_title() {
            return year_title;
        }

        public String getMonth_title() {
            return month_title;
        }

        public String getDay_title() {
            return day_title;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String title;
            /**
             * color is kept as a raw String; turning it into a display color, and handling null or
             * bad text, is up to the caller.
             */
            private String color;
            private String description;

            public String getTitle() {
                return title;
            }

            public String getColor() {
                return color;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
