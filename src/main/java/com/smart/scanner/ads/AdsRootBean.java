/*
 * Mutable holder for four lists of priority and unit-id entries, one list per category:
 * banner_all, int_other_all, int_start and native_clean_result. Each entry type is an inner class
 * with the same two fields and a getter/setter pair for each. The holder only stores and returns
 * the list references it is given, with no sorting, filtering or copying. Its toString embeds each
 * list's own toString, so the entries print in their per-class formats.
 */
package com.smart.scanner.ads;

import java.util.List;

public class AdsRootBean {


    /**
     * Each list field stays null until its setter is called, so its getter returns null before
     * that.
     */
    private List<Banner_all> banner_all;

    private List<Int_other_all> int_other_all;

    private List<Int_start> int_start;
    private List<Native_clean_result> native_clean_result;



    /**
     * Non-static inner class, so each instance needs an enclosing AdsRootBean and keeps a
     * reference to it.
     */
    public class Native_clean_result
    {

        /**
         * An int field, so it reads 0 if never set; nothing here orders entries by it.
         */
        private int priority;


        private String unit_id;

        public int getPriority() {
            return priority;
        }

        public String getUnit_id() {
            return unit_id;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        @Override
        public String toString() {
            // Prints, for example, Native_clean_result{priority=2, unit_id='x'}, and
            // unit_id='null' when the id was never set.
            return "Native_clean_result{" +
                    "priority=" + priority +
                    ", unit_id='" + unit_id + '\'' +
                    '}';
        }
    }

    /**
     * Same shape as Native_clean_result; a separate type lets each list keep its own element
     * class.
     */
    public class Banner_all {

        private int priority;


        private String unit_id;

        public int getPriority() {
            return priority;
        }

        public String getUnit_id() {
            return unit_id;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        @Override
        public String toString() {
            // The class name prefix here is what tells banner entries apart in the root toString
            // output.
            return "Banner_all{" +
                    "priority=" + priority +
                    ", unit_id='" + unit_id + '\'' +
                    '}';
        }
    }

    /**
     * Same two fields as the other entry classes, with its own toString prefix.
     */
    public class Int_other_all {

        private int priority;


        private String unit_id;

        public int getPriority() {
            return priority;
        }

        public String getUnit_id() {
            return unit_id;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        @Override
        public String toString() {
            return "Int_other_all{" +
                    "priority=" + priority +
                    ", unit_id='" + unit_id + '\'' +
                    '}';
        }
    }


    /**
     * Same two fields as the other entry classes; holds the entries of the int_start list.
     */
    public class Int_start {

        private int priority;


        private String unit_id;

        public int getPriority() {
            return priority;
        }

        public String getUnit_id() {
            return unit_id;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        @Override
        public String toString() {
            return "Int_start{" +
                    "priority=" + priority +
                    ", unit_id='" + unit_id + '\'' +
                    '}';
        }
    }

    /**
     * A list that was never set prints as int_start=null rather than [], which tells an unset list
     * from an empty one.
     */
    @Override
    public String toString() {
        return "AdsRootBean{" +
                "int_start=" + int_start +
                ", int_other_all=" + int_other_all +
                ", banner_all=" + banner_all +
                ", native_clean_result=" + native_clean_result +
                '}';
    }

    public List<Banner_all> getBanner_all() {
        return banner_all;
    }

    public List<Int_other_all> getInt_other_all() {
        return int_other_all;
    }

    public List<Int_start> getInt_start() {
        return int_start;
    }

    public List<Native_clean_result> getNative_clean_result() {
        return native_clean_result;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getBanner_all.
     */
    public void setBanner_all(List<Banner_all> banner_all) {
        this.banner_all = banner_all;
    }

    public void setInt_other_all(List<Int_other_all> int_other_all) {
        this.int_other_all = int_other_all;
    }

    public void setInt_start(List<Int_start> int_start) {
        this.int_start = int_start;
    }

    public void setNative_clean_result(List<Native_clean_result> native_clean_result) {
        this.native_clean_result = native_clean_result;
    }
}
