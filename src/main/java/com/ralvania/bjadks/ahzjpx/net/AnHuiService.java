package com.ralvania.bjadks.ahzjpx.net;

import com.ralvania.bjadks.ahzjpx.Entity.LoginEntity;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AnHuiService {

    String baseUrl = "http://oauth.training-portal.example";

    String loginUrl = "/sso/login";

    @GET(loginUrl)
    Flowable<LoginEntity> login(@Query("username") String username,
                                @Query("password") String password,
                                @Query("client_id") String cliendID,
                                @Query("client_secret") String cliendSecret,
                                @Query("grant_type") String grantCode);
}
