/*
 * Holds the three string fields of the login reply, exposed only through getters; nothing in this
 * class sets them.
 */
package com.ralvania.bjadks.ahzjpx.Entity;

/**
 * 登录接口返回的数据
 */
public class LoginEntity {
    private String code;
    private String access_token;
    private String retUrl;

    public String getCode() {
        return code;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getRetUrl() {
        return retUrl;
    }
}
