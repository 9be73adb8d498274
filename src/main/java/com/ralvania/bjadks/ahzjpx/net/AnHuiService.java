/*
 * Declares the login call as a Retrofit service interface. The call is a form-encoded POST to
 * loginUrl, resolved against baseUrl, and the parsed LoginEntity reply is delivered through an
 * RxJava Flowable.
 */
package com.ralvania.bjadks.ahzjpx.net;

import com.ralvania.bjadks.ahzjpx.Entity.LoginEntity;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AnHuiService {

    String baseUrl = "http://oauth.training-portal.example";

    String loginUrl = "/sso/login";

    /**
     * Each argument is sent as a form field under its quoted key, and the reply is parsed by the
     * converter of the Retrofit instance that creates this service.
     */
    @FormUrlEncoded
    @POST(loginUrl)
    Flowable<LoginEntity> login(@Field("username") String username,
                                @Field("password") String password,
                                @Field("client_id") String clientId,
                                @Field("client_secret") String clientSecret,
                                @Field("grant_type") String grantType);
}
