/*
 * Retrofit interface that App's Retrofit instance turns into calls, one per endpoint, each
 * returning an Observable of the Result envelope. HTTP failures arrive as onError. A server answer
 * with a code other than 200 arrives as a normal Result, so callers check isSuccess before reading
 * data. Every authorised call takes the account token as its first field. Lists and settings go
 * out as JSON strings the caller has already serialised. Relative paths without a leading slash
 * resolve under the base URL's own path.
 */
package api;

import com.wellenia.pp.mvp.model.entity.Account;
import com.wellenia.pp.mvp.model.entity.Result;
import com.wellenia.pp.mvp.model.entity.User;
import com.wellenia.pp.mvp.model.entity.Version;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's endpoints, relative to the string resource base_url. Parameters are named by the
 * values the models really pass, in their order (e.g. login's first value is the area code).
 */
public interface ApiService {

    /**
     * The only GET: type travels as a query parameter, for example version?type=1.
     */
    @GET("version")
    Observable<Result<Version>> checkVersion(@Query("type") int type);

    /**
     * A FormUrlEncoded method needs at least one Field, which Retrofit checks when the service is
     * created; every POST here has one.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<Result<Account>> login(@Field("areaCode") String areaCode, @Field("phone") String phone,
                                      @Field("password") String password);

    /** Uploads the local people (JSON array of User) to the account. */
    @FormUrlEncoded
    @POST("users/sync")
    Observable<Result<Void>> syncUsers(@Field("token") String token, @Field("users") String users);

    /**
     * The data string of the reply is whatever the server returns for a sent code; nothing in this
     * interface reads it.
     */
    @FormUrlEncoded
    @POST("sms/send")
    Observable<Result<String>> sendSmsCode(@Field("areaCode") String areaCode, @Field("phone") String phone);

    /**
     * The field order here is code first, and RegisterContract.verifyCode keeps that order.
     */
    @FormUrlEncoded
    @POST("sms/verify")
    Observable<Result<String>> verifyCode(@Field("code") String code, @Field("areaCode") String areaCode,
                                          @Field("phone") String phone);

    /**
     * Both passwords are sent as given; nothing here checks that they match.
     */
    @FormUrlEncoded
    @POST("register")
    Observable<Result<Account>> register(@Field("name") String name, @Field("areaCode") String areaCode,
                                         @Field("phone") String phone, @Field("password") String password,
                                         @Field("confirmPassword") String confirmPassword);

    /**
     * Takes the SMS code verified through sms/send and sms/verify, together with the new password,
     * and returns no data.
     */
    @FormUrlEncoded
    @POST("password/reset")
    Observable<Result<Void>> resetPassword(@Field("areaCode") String areaCode, @Field("phone") String phone,
                                           @Field("code") String code, @Field("password") String password);

    /** The account's chart settings as a JSON string. */
    @FormUrlEncoded
    @POST("setting/get")
    Observable<Result<String>> getSetting(@Field("token") String token);

    /** Stores the chart settings (JSON of Setting). */
    @FormUrlEncoded
    @POST("setting/save")
    Observable<Result<Void>> saveSetting(@Field("token") String token, @Field("setting") String setting);

    /**
     * Needs the token that is being ended, so call it before the token is cleared from AppManager.
     */
    @FormUrlEncoded
    @POST("logout")
    Observable<Result<Void>> logout(@Field("token") String token);

    /**
     * Unlike getSetting, the data is parsed by Gson straight into User objects.
     */
    @FormUrlEncoded
    @POST("users/list")
    Observable<Result<List<User>>> getUserList(@Field("token") String token);

    /** Adds a person. */
    @FormUrlEncoded
    @POST("users/add")
    Observable<Result<Void>> addUser(@Field("token") String token, @Field("name") String name,
                                     @Field("birthday") long birthday,
                                     @Field("calender_type") String calenderType, @Field("sex") String sex,
                                     @Field("leap_month") String leapMonth, @Field("remark") String remark);

    /** Deletes several people (ids: JSON array of id strings). */
    @FormUrlEncoded
    @POST("users/delete-batch")
    Observable<Result<Void>> deleteUsers(@Field("token") String token, @Field("ids") String ids);

    /** Updates a person. */
    @FormUrlEncoded
    @POST("users/update")
    Observable<Result<Void>> updateUser(@Field("token") String token, @Field("id") String id, @Field("name") String name,
                                     @Field("birthday") long birthday, @Field("calender_type") String calenderType,
                                     @Field("sex") String sex, @Field("leap_month") String leapMonth,
                                     @Field("remark") String remark);

    /**
     * Single-id variant; deleteUsers takes a JSON array of ids instead.
     */
    @FormUrlEncoded
    @POST("users/delete")
    Observable<Result<Void>> deleteUser(@Field("token") String token, @Field("id") String id);
}
