/*
 * A plain bean with a display name, a code and a selection flag; name and code default to empty
 * strings and is_select to false.
 */
package com.fenralio.withform.bean;

/**
 * One change in the household's situation, selected or not.
 */
public class DbChangeItem {
    String name = "";
    String code = "";
    /**
     * Package-visible fields, so classes in this package can read them directly.
     */
    boolean is_select;

    public DbChangeItem() {
    }

    public DbChangeItem(String name, String code, boolean is_select) {
        this.name = name;
        this.code = code;
        this.is_select = is_select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }
}
