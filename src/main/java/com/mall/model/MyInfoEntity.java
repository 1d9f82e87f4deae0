/*
 * Holds a response made of an int status, a String message and one nested DataBean of account
 * figures. Every member is a plain field with a getter and setter, so the object is filled by
 * setter calls and read back unchanged. Nothing is validated or computed here: unset ints, longs
 * and doubles read as 0, the boolean reads as false, and the Strings and data read as null.
 */
package com.mall.model;

public class MyInfoEntity {


    private int status;
    private String msg;
    /**
     * Null until setData is called, so callers must check it before reading any DataBean value.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested type, so it can be created on its own without an enclosing MyInfoEntity
     * instance.
     */
    public static class DataBean {

        /**
         * The two ids, companyid and disinfoid, are long while the counts below are int, so id
         * values beyond the int range are held without truncation.
         */
        private long companyid;
        private String name;
        private String pictureurl;
        /**
         * This pictureid is a String, unlike the int pictureid in the ShouyeHeadEntity beans, so
         * values cannot move between the two without a conversion.
         */
        private String pictureid;
        private double balance;
        private double allcommission;
        private int unpayordernumber;
        private String level_name;
        private int collectionnumber;
        private int footprintnumber;
        private int messagenumber;
        /**
         * Kept as an int rather than a boolean; no code in this class gives particular values a
         * meaning.
         */
        private int hasmessage;
        private long disinfoid;
        private boolean is_look_form;
        private String invitationcode;

        /**
         * Under JavaBean naming rules the pair isIs_look_form and setIs_look_form yields the
         * property name is_look_form, which matches the field.
         */
        public boolean isIs_look_form() {
            return is_look_form;
        }

        public void setIs_look_form(boolean is_look_form) {
            this.is_look_form = is_look_form;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public String getPictureid() {
            return pictureid;
        }

        public void setPictureid(String pictureid) {
            this.pictureid = pictureid;
        }

        public String getPictureurl() {
            return pictureurl;
        }

        public void setPictureurl(String pictureurl) {
            this.pictureurl = pictureurl;
        }

        public int getHasmessage() {
            return hasmessage;
        }

        public void setHasmessage(int hasmessage) {
            this.hasmessage = hasmessage;
        }

        public int getUnpayordernumber() {
            return unpayordernumber;
        }

        public void setUnpayordernumber(int unpayordernumber) {
            this.unpayordernumber = unpayordernumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInvitationcode() {
            return invitationcode;
        }

        public void setInvitationcode(String invitationcode) {
            this.invitationcode = invitationcode;
        }

        public long getDisinfoid() {
            return disinfoid;
        }

        public void setDisinfoid(long disinfoid) {
            this.disinfoid = disinfoid;
        }

        public long getCompanyid() {
            return companyid;
        }

        public void setCompanyid(long companyid) {
            this.companyid = companyid;
        }

        public int getFootprintnumber() {
            return footprintnumber;
        }

        public void setFootprintnumber(int footprintnumber) {
            this.footprintnumber = footprintnumber;
        }

        public int getCollectionnumber() {
            return collectionnumber;
        }

        public void setCollectionnumber(int collectionnumber) {
            this.collectionnumber = collectionnumber;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public double getAllcommission() {
            return allcommission;
        }

        public void setAllcommission(double allcommission) {
            this.allcommission = allcommission;
        }

        public int getMessagenumber() {
            return messagenumber;
        }

        public void setMessagenumber(int messagenumber) {
            this.messagenumber = messagenumber;
        }
    }
}
