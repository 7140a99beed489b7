/*
 * Declares the backend endpoints as Retrofit calls, each returning an unstarted Call that the
 * caller must execute or enqueue. All but the last two are form-encoded POSTs under /naco that
 * send one or two fields, usually mobile or language_id, and get back a list or a single DTO
 * parsed by Gson. The location endpoints form a chain: state, district, city and location each
 * take the id of a pick from the level above, starting from center.
 */
package com.cyvalor.nhp.remote

import com.cyvalor.nhp.model.NotificationResponse
import com.cyvalor.nhp.model.ResponseRegDTO
import com.cyvalor.nhp.model.mapModel.Example
import com.cyvalor.nhp.model.models.ResponseAboutDTO
import com.cyvalor.nhp.model.models.ResponseActDTO
import com.cyvalor.nhp.model.models.ResponseAddressDTO
import com.cyvalor.nhp.model.models.ResponseCenterDTO
import com.cyvalor.nhp.model.models.ResponseCityDTO
import com.cyvalor.nhp.model.models.ResponseDesignationDTODes
import com.cyvalor.nhp.model.models.ResponseDistrictDTO
import com.cyvalor.nhp.model.models.ResponseFAQDTO
import com.cyvalor.nhp.model.models.ResponseGameDTO
import com.cyvalor.nhp.model.models.ResponseLanguageDTO
import com.cyvalor.nhp.model.models.ResponseMythsFactsDTO
import com.cyvalor.nhp.model.models.ResponseProfileDTO
import com.cyvalor.nhp.model.models.ResponseProtectionDTO
import com.cyvalor.nhp.model.models.ResponseSliderDTO
import com.cyvalor.nhp.model.models.ResponseStateDTO
import com.cyvalor.nhp.model.models.menu.ResponseMenuDTO
import com.cyvalor.nhp.model.models.videos.ResponseVideosDTO
import com.cyvalor.nhp.model.notification.NotificationInsertResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface Api {

    @FormUrlEncoded
    @POST("/naco/language")
    fun getLanguageData(@Field("mobile") mobile: String?): Call<ArrayList<ResponseLanguageDTO>>

    @FormUrlEncoded
    @POST("/naco/slider")
    fun getSliderData(@Field("mobile") mobile: String?): Call<ArrayList<ResponseSliderDTO>>

    @FormUrlEncoded
    @POST("/naco/game")
    fun getGameData(@Field("mobile") mobile: String?): Call<ArrayList<ResponseGameDTO>>

    @FormUrlEncoded
    @POST("/naco/about")
    fun getAboutData(@Field("language_id") mobile: String?): Call<ArrayList<ResponseAboutDTO>>

    @FormUrlEncoded
    @POST("/naco/act")
    fun getActsData(@Field("mobile") mobile: String?): Call<ArrayList<ResponseActDTO>>

    @FormUrlEncoded
    @POST("/naco/faq")
    fun getFaqData(@Field("language_id") language_id: String?): Call<ArrayList<ResponseFAQDTO>>

    /**
     * Unlike its neighbours, this returns one ResponseVideosDTO object, not a list.
     */
    @FormUrlEncoded
    @POST("/naco/video")
    fun getTopVideoData(@Field("mobile") mobile: String?): Call<ResponseVideosDTO>

    @FormUrlEncoded
    @POST("/naco/mythfact")
    fun getMythFactData(@Field("language_id") city_id: String?): Call<ArrayList<ResponseMythsFactsDTO>>

    @FormUrlEncoded
    @POST("/naco/sprotection")
    fun getSocialProtectionData(@Field("language_id") city_id: String?): Call<ArrayList<ResponseProtectionDTO>>

    /**
     * Registration and login both answer with ResponseRegDTO; register also sends location and
     * designation alongside mobile.
     */
    @FormUrlEncoded
    @POST("/naco/register")
    fun getRegData(@Field("mobile") mobile: String?,
                   @Field("location") location: String?,
                   @Field("designation") designation: String?): Call<ResponseRegDTO>

    @FormUrlEncoded
    @POST("/naco/login")
    fun getLoginData(@Field("mobile") mobile: String?): Call<ResponseRegDTO>

    @FormUrlEncoded
    @POST("/naco/center")
    fun getCenterData(@Field("language_id") language_id: String?): Call<ArrayList<ResponseCenterDTO>>

    /**
     * Second step of the location chain: center_id comes from a center returned by getCenterData,
     * and language_id is sent with it.
     */
    @FormUrlEncoded
    @POST("/naco/state")
    fun getStateData(@Field("center_id") center_id: String?,
                     @Field("language_id") mobile: String?): Call<ArrayList<ResponseStateDTO>>

    @FormUrlEncoded
    @POST("/naco/district")
    fun getDistrictData(@Field("state_id") center_id: String?,
                        @Field("language_id") mobile: String?): Call<ArrayList<ResponseDistrictDTO>>

    @FormUrlEncoded
    @POST("/naco/city")
    fun getCityData(@Field("district_id") center_id: String?,
                    @Field("language_id") mobile: String?): Call<ArrayList<ResponseCityDTO>>

    /**
     * Last step of the chain: a city id from getCityData returns the address entries for that
     * city.
     */
    @FormUrlEncoded
    @POST("/naco/location")
    fun getAddressData(@Field("city_id") city_id: String?): Call<ArrayList<ResponseAddressDTO>>

    @FormUrlEncoded
    @POST("/naco/menu")
    fun getMenuData(@Field("language_id") mobile: String?): Call<ResponseMenuDTO>

    @FormUrlEncoded
    @POST("/naco/profile")
    fun getProfileData(@Field("mobile") mobile: String?): Call<ArrayList<ResponseProfileDTO>>

    @FormUrlEncoded
    @POST("/naco/designation")
    fun getDesgData(@Field("language_id") mobile: String?): Call<ArrayList<ResponseDesignationDTODes>>

    /**
     * The messaging service fills name with a notification's title and description with its body.
     */
    @FormUrlEncoded
    @POST("/naco/notification_insert")
    fun sendNotificationToServer(@Field("name") name: String?,
                   @Field("description") description: String?): Call<NotificationInsertResponse>

    /**
     * With no form fields and no body parameter, Retrofit sends this POST with an empty body.
     */
    @POST("/naco/notification")
    fun getNotiData(): Call<NotificationResponse>
    /**
     * The absolute URL replaces the base URL for this call, and the key travels as a query
     * parameter. When nhp.base_url is set, RetrofitClient's interceptor rewrites the scheme, host
     * and port, so this request goes to that server as well.
     */
    @GET("https://maps.googleapis.com/maps/api/place/findplacefromtext/json?")
    fun getGoogleMapData(@Query("input") input: String?,
                         @Query("inputtype") inputtype: String?,
                         @Query("fields") fields: String?,
                         @Query("key") key: String?): Call<Example>
}
