/*
 * Declares the Retrofit endpoints for ad reporting and ad fetching. Each call is a suspend POST
 * whose form body is built from the caller's map, and each reply is unwrapped from a BaseResponse
 * envelope. Calls that send reports type their data as a star projection, and calls that fetch ads
 * or config decode it into a bean.
 */
package com.welveno.ad.net

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AdApiService {

    /**
     * An absolute URL here overrides any base URL the Retrofit instance was built with.
     */
    @POST("https://report-api.example/v3/report/launch")
    @FormUrlEncoded
    suspend fun launchApp(@FieldMap bodyMap: HashMap<String, String>): BaseResponse<ReportBehaviorBean>


    /**
     * The star projection lets callers read code and msg while data keeps no static type.
     */
    @POST("https://report-api.example/v3/report/reportLoadData")
    @FormUrlEncoded
    suspend fun reportLoadData(@FieldMap bodyMap: HashMap<String, String>): BaseResponse<*>


    @POST("https://report-api.example/v3/report/reportCpm")
    @FormUrlEncoded
    suspend fun reportCpm(@FieldMap bodyMap: HashMap<String, String>): BaseResponse<*>


    @POST("https://report-api.example/v3/report/behavior")
    @FormUrlEncoded
    suspend fun reportBehavior(@FieldMap bodyMap: HashMap<String, String>): BaseResponse<*>


    /**
     * The decoded AdLoopPlayBean carries one loop-play setting per ad format.
     */
    @POST("https://report-api.example/app/ad/getShuquAdPlayConfig")
    @FormUrlEncoded
    suspend fun getAdLoopPlayConfig(@FieldMap bodyMap: HashMap<String, String>): BaseResponse<AdLoopPlayBean>

    @POST("https://report-api.example/app/ad/randomAdFeed")
    @FormUrlEncoded
    suspend fun randomAdFeed(@FieldMap bodyMap: HashMap<String, String>): BaseResponse<FeedBean>


    @POST("https://report-api.example/app/ad/randomAdInsert")
    @FormUrlEncoded
    suspend fun randomAdInsert(@FieldMap bodyMap: HashMap<String, String>): BaseResponse<InsertBean>



    @POST("https://report-api.example/app/ad/randomAdVideo")
    @FormUrlEncoded
    suspend fun randomAdVideo(@FieldMap bodyMap: HashMap<String, String>): BaseResponse<VideoBean>


    @POST("https://report-api.example/app/ad/randomAdSplash")
    @FormUrlEncoded
    suspend fun randomAdSplash(@FieldMap bodyMap: HashMap<String, String>): BaseResponse<SplashBean>



}
