/*
 * Each endpoint URL joins one shared base with an action query and is paired with an int code.
 */
package com.fenralio.tools.http.url;

public class Urls {

    /**
     * The URLs are compile-time constants, so callers must be recompiled after this base changes.
     */
    public static final String COMMONHOST="https://api.example:9001/appdb/";
    /*登录*/
    public static final String LOGIN=    COMMONHOST+"regularReport.do?action=login";
    /**
     * The codes run 0 to 3, one per endpoint, all distinct.
     */
    public static final int LOGIN_CODE=0;

    /*加载用户数据*/
    public static final String QUERY_USER=COMMONHOST+"regularReport.do?action=detail";
    public static final int QUERY_USER_CODE=1;

    /*更新用户数据*/
    public static final String UP_USER_DATA=COMMONHOST+"regularReport.do?action=up";
    public static final int UP_USER_DATA_CODE=2;

    /*更新用户头像*/
    public static final String UP_MEMBER_IMAGE=COMMONHOST+"regularReport.do?action=head";
    public static final int UP_MEMBER_IMAGE_CODE=3;



}
