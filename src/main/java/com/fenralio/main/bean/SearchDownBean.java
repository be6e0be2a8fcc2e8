/*
 * Pairs an int with a string. Both are set through the only constructor and can be replaced later
 * by the setters.
 */
package com.fenralio.main.bean;

public class SearchDownBean {
    int sourse=0;
    String state="";

    public SearchDownBean(int sourse, String state){
        this.sourse=sourse;
        this.state=state;
    }
    public int getSourse() {
        return sourse;
    }

    public void setSourse(int sourse) {
        this.sourse = sourse;
    }

    public String getState() {
        // Returns "" if null was passed to the constructor or to setState.
        return state==null?"":state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
