/*
 * Declares Retrofit endpoints for wallpaper, video and meme listings. Each is a form-encoded POST
 * whose fields come straight from the caller's map, whose reply is wrapped in BaseResponse, and
 * which sends the same static Encrypt header.
 */
package com.welveno.tools.wallpaper

import com.welveno.tools.model.MemeClassModel
import com.welveno.tools.model.MemeModel
import com.welveno.tools.net.BaseResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import java.util.HashMap

interface ApiWallpaperService {


    @FormUrlEncoded
    @POST("v2/wallpaper/getClassList")
    @Headers("Encrypt: notNeed")
    suspend fun getWallpaperClassList(@FieldMap param: HashMap<String, String>): BaseResponse<WallpaperListModel>


    @FormUrlEncoded
    @POST("v2/wallpaper/getList")
    @Headers("Encrypt: notNeed")
    suspend fun getWallpaperList(@FieldMap param: HashMap<String, String>): BaseResponse<WallpaperListModel>

    @FormUrlEncoded
    @POST("v2/video/getList")
    @Headers("Encrypt: notNeed")
    suspend fun getVideoList(@FieldMap param: HashMap<String, String>): BaseResponse<VideoBean>


    @FormUrlEncoded
    @POST("v2/emots/getClassList")
    @Headers("Encrypt: notNeed")
    suspend fun getMemeClassList(@FieldMap param: HashMap<String, String>): BaseResponse<MemeClassModel>

    @FormUrlEncoded
    @POST("v2/emots/getList")
    @Headers("Encrypt: notNeed")
    suspend fun getMemeList(@FieldMap param: HashMap<String, String>): BaseResponse<MemeModel>
}
