/*
 * Package-private data holder for one record with member and template ids, a timestamp and a list
 * of DimensionListBean entries, each holding its own list of ModeListBean entries. All fields
 * start at Java defaults: ints and longs 0, and every String, Object and List null, so callers
 * must null-check the lists before iterating. Many fields are typed Object, so any value can be
 * stored and readers must cast.
 */
package com.mall.entity;

import java.util.List;

/**
 * Declared without public, so only classes in com.mall.entity can name it or its nested classes,
 * even though those nested classes are public.
 */
class ceshiEntity {

    /**
     * A primitive int, so it reads 0 before setTargetId is called; DimensionListBean keeps a field
     * of the same name typed Object instead.
     */
    private int targetId;

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    private String targetName;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    private String orderNumber;

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    private String color;
    private int templateId;
    /**
     * Stored as a long; this class does not interpret the unit or convert it to a date.
     */
    private long evaluationTime;
    private String templateExtra;
    /**
     * Typed Object, so a number, string or null may be stored, and getLikeNum returns it uncast.
     */
    private Object likeNum;
    /**
     * Plain int rather than boolean; the class places no limit on which values are stored.
     */
    private int isAnonymous;
    private String templateName;
    private String systemMemberId;
    /**
     * Object-typed like likeNum, so readers cast to whatever type was stored.
     */
    private Object applicationName;
    private String memberId;
    /**
     * No initializer, so getDimensionList returns null until a list is set, unlike the lists in
     * ToolObtainPriceEntity.
     */
    private List<DimensionListBean> dimensionList;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public long getEvaluationTime() {
        return evaluationTime;
    }

    public void setEvaluationTime(long evaluationTime) {
        this.evaluationTime = evaluationTime;
    }

    public String getTemplateExtra() {
        return templateExtra;
    }

    public void setTemplateExtra(String templateExtra) {
        this.templateExtra = templateExtra;
    }

    public Object getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(Object likeNum) {
        this.likeNum = likeNum;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    /**
     * Returns the stored list itself, so changes made through the result show up on this object.
     */
    public List<DimensionListBean> getDimensionList() {
        return dimensionList;
    }

    public void setDimensionList(List<DimensionListBean> dimensionList) {
        this.dimensionList = dimensionList;
    }

    public String getSystemMemberId() {
        return systemMemberId;
    }

    public void setSystemMemberId(String systemMemberId) {
        this.systemMemberId = systemMemberId;
    }

    public Object getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(Object applicationName) {
        this.applicationName = applicationName;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Static nested class, so instances need no enclosing ceshiEntity; each one describes one
     * dimension with its own mode list and label list.
     */
    public static class DimensionListBean {

        private Object cityCode;
        private int dimensionNo;
        private Object triggerConditions;
        private String dimensionName;
        private Object dependLabelList;
        private Object triggerConditionList;
        private int modeId;
        private String modeCode;
        private int dimensionId;
        private Object systemMemberId;
        private Object evaluationDimensionIdDepend;
        private Object optionButtons;
        /**
         * Typed Object here, though the outer class uses int for targetId and String for
         * targetName, so values copied between the two need casting or conversion.
         */
        private Object targetId;
        private Object targetName;
        private String modeName;
        private List<ModeListBean> modeList;
        /**
         * Wildcard element type, so code holding this list can read elements only as Object and
         * can add nothing but null.
         */
        private List<?> labelList;

        public String getModeName() {
            return modeName;
        }

        public void setModeName(String modeName) {
            this.modeName = modeName;
        }

        public Object getTargetName() {
            return targetName;
        }

        public void setTargetName(Object targetName) {
            this.targetName = targetName;
        }

        public Object getTargetId() {
            return targetId;
        }

        public void setTargetId(Object targetId) {
            this.targetId = targetId;
        }

        public Object getCityCode() {
            return cityCode;
        }

        public void setCityCode(Object cityCode) {
            this.cityCode = cityCode;
        }

        /**
         * Returns null until setModeList is called; no empty default list is created.
         */
        public List<ModeListBean> getModeList() {
            return modeList;
        }

        public void setModeList(List<ModeListBean> modeList) {
            this.modeList = modeList;
        }

        public String getDimensionName() {
            return dimensionName;
        }

        public void setDimensionName(String dimensionName) {
            this.dimensionName = dimensionName;
        }

        public Object getDependLabelList() {
            return dependLabelList;
        }

        public void setDependLabelList(Object dependLabelList) {
            this.dependLabelList = dependLabelList;
        }

        public List<?> getLabelList() {
            return labelList;
        }

        /**
         * Accepts a List of any element type, for example a List<String> or a List<Integer>.
         */
        public void setLabelList(List<?> labelList) {
            this.labelList = labelList;
        }

        public int getDimensionNo() {
            return dimensionNo;
        }

        public void setDimensionNo(int dimensionNo) {
            this.dimensionNo = dimensionNo;
        }

        public Object getTriggerConditions() {
            return triggerConditions;
        }

        public void setTriggerConditions(Object triggerConditions) {
            this.triggerConditions = triggerConditions;
        }

        public Object getTriggerConditionList() {
            return triggerConditionList;
        }

        public void setTriggerConditionList(Object triggerConditionList) {
            this.triggerConditionList = triggerConditionList;
        }

        /**
         * dimensionId and dimensionNo are both plain ints; nothing here links them or checks for
         * duplicates.
         */
        public int getDimensionId() {
            return dimensionId;
        }

        public void setDimensionId(int dimensionId) {
            this.dimensionId = dimensionId;
        }

        public int getModeId() {
            return modeId;
        }

        public void setModeId(int modeId) {
            this.modeId = modeId;
        }

        public String getModeCode() {
            return modeCode;
        }

        public void setModeCode(String modeCode) {
            this.modeCode = modeCode;
        }

        /**
         * Object-typed, while the outer class stores systemMemberId as a String.
         */
        public Object getSystemMemberId() {
            return systemMemberId;
        }

        public void setSystemMemberId(Object systemMemberId) {
            this.systemMemberId = systemMemberId;
        }

        public Object getEvaluationDimensionIdDepend() {
            return evaluationDimensionIdDepend;
        }

        public void setEvaluationDimensionIdDepend(Object evaluationDimensionIdDepend) {
            this.evaluationDimensionIdDepend = evaluationDimensionIdDepend;
        }

        public Object getOptionButtons() {
            return optionButtons;
        }

        public void setOptionButtons(Object optionButtons) {
            this.optionButtons = optionButtons;
        }

        /**
         * Static and nested within DimensionListBean, so it is named
         * ceshiEntity.DimensionListBean.ModeListBean and needs no enclosing instance.
         */
        public static class ModeListBean {

            private String evaluationElementCode;
            private String evaluationElementName;
            /**
             * evaluationCategoryId is an int defaulting to 0, while the element code, name, value
             * and category name are Strings that stay null until set.
             */
            private int evaluationCategoryId;
            private String evaluationValue;
            /**
             * The only Object field here, so readers must cast whatever number or text was stored.
             */
            private Object elementNo;
            private String categoryName;

            public String getEvaluationElementCode() {
                return evaluationElementCode;
            }

            public void setEvaluationElementCode(String evaluationElementCode) {
                this.evaluationElementCode = evaluationElementCode;
            }

            public String getEvaluationElementName() {
                return evaluationElementName;
            }

            public void setEvaluationElementName(String evaluationElementName) {
                this.evaluationElementName = evaluationElementName;
            }

            public int getEvaluationCategoryId() {
                return evaluationCategoryId;
            }

            public void setEvaluationCategoryId(int evaluationCategoryId) {
                this.evaluationCategoryId = evaluationCategoryId;
            }

            /**
             * Returns the value as text; any numeric use needs parsing by the caller.
             */
            public String getEvaluationValue() {
                return evaluationValue;
            }

            public void setEvaluationValue(String evaluationValue) {
                this.evaluationValue = evaluationValue;
            }

            public Object getElementNo() {
                return elementNo;
            }

            public void setElementNo(Object elementNo) {
                this.elementNo = elementNo;
            }

            /**
             * Null until setCategoryName is called.
             */
            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }
        }
    }
}
