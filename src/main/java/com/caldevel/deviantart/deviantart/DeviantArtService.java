/*
 * Declares every HTTP call the app makes to the site as a Retrofit interface method that returns a
 * Call. Callers either run the Call synchronously with execute(), as the authenticator does, or
 * run it with enqueue() and a callback, as the sign-in does. The browse, collection, gallery,
 * deviation, user and data calls send the access token as a query parameter, or as a form field on
 * POSTs. The OAuth 2 calls instead post the client id and secret to the token endpoint and return
 * the tokens those other calls need. Offset and limit page through results, and mature_content is
 * passed through as given.
 */
package com.caldevel.deviantart.deviantart;

import com.caldevel.deviantart.deviantart.models.collections.ApiBatchCollections;
import com.caldevel.deviantart.deviantart.models.comments.ApiBatchComments;
import com.caldevel.deviantart.deviantart.models.comments.ApiComment;
import com.caldevel.deviantart.deviantart.models.deviation.ApiBatchDeviations;
import com.caldevel.deviantart.deviantart.models.deviation.ApiDeviation;
import com.caldevel.deviantart.deviantart.models.deviation.metadata.ApiBatchMetadata;
import com.caldevel.deviantart.deviantart.models.favourite.ApiFavResponse;
import com.caldevel.deviantart.deviantart.models.friends.ApiFriendsInfo;
import com.caldevel.deviantart.deviantart.models.logout.ApiLogout;
import com.caldevel.deviantart.deviantart.models.placebo.ApiPlacebo;
import com.caldevel.deviantart.deviantart.models.policy.ApiPolicy;
import com.caldevel.deviantart.deviantart.models.preview.ApiPreview;
import com.caldevel.deviantart.deviantart.models.token.ApiAuthToken;
import com.caldevel.deviantart.deviantart.models.token.ApiToken;
import com.caldevel.deviantart.deviantart.models.user.ApiUser;
import com.caldevel.deviantart.deviantart.models.user.ApiUserProfile;
import com.caldevel.deviantart.deviantart.models.user.ApiWhoIsResponse;
import com.caldevel.deviantart.deviantart.models.watch.ApiWatchResponse;
import com.caldevel.deviantart.deviantart.models.watch.ApiWatching;

import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * The site's REST API v1 as Retrofit sees it. Every call takes the access token as its last
 * argument; DeviantArtApi picks which token to send. Retrofit wants a @Path before any @Query.
 */
public interface DeviantArtService {

	//region Browse
	@GET("/api/v1/oauth2/browse/dailydeviations")
	Call<ApiBatchDeviations> daily(@Query("mature_content") boolean mature_content, @Query("access_token") String accesstoken);

	@GET("/api/v1/oauth2/browse/hot")
	Call<ApiBatchDeviations> hot(@Query("category_path") String category, @Query("offset") int offset, @Query("limit") int limit, @Query("mature_content") boolean mature_content, @Query("access_token") String accesstoken);

	/**
	 * seed carries a deviation id. The category here is sent under the name category, not
	 * category_path as in the other browse calls.
	 */
	@GET("/api/v1/oauth2/browse/morelikethis")
	Call<ApiBatchDeviations> moreLikeThis(@Query("seed") String seed, @Query("category") String category, @Query("offset") int offset, @Query("limit") int limit, @Query("mature_content") boolean mature_content, @Query("access_token") String accesstoken);

	/**
	 * One response with no paging parameters; PreviewFragment's two rows are both built from it.
	 */
	@GET("/api/v1/oauth2/browse/morelikethis/preview")
	Call<ApiPreview> moreLikeThisPreview(@Query("seed") String seed, @Query("mature_content") boolean mature_content, @Query("access_token") String accesstoken);

	/**
	 * q is a free-text search term; a null q is left out of the URL.
	 */
	@GET("/api/v1/oauth2/browse/newest")
	Call<ApiBatchDeviations> newest(@Query("q") String q, @Query("category_path") String category, @Query("offset") int offset, @Query("limit") int limit, @Query("mature_content") boolean mature_content, @Query("access_token") String accesstoken);

	/**
	 * timerange is passed through as a string whose value the caller chooses; paging works as in
	 * hot.
	 */
	@GET("/api/v1/oauth2/browse/popular")
	Call<ApiBatchDeviations> popular(@Query("q") String q, @Query("category_path") String category, @Query("timerange") String timeRange, @Query("offset") int offset, @Query("limit") int limit, @Query("mature_content") boolean mature_content, @Query("access_token") String accesstoken);

	/**
	 * Same category and paging parameters as hot.
	 */
	@GET("/api/v1/oauth2/browse/undiscovered")
	Call<ApiBatchDeviations> undiscovered(@Query("category_path") String category, @Query("offset") int offset, @Query("limit") int limit, @Query("mature_content") boolean mature_content, @Query("access_token") String accesstoken);
	//endregion

	//region Collections and gallery
	@GET("/api/v1/oauth2/collections/{folderid}")
	Call<ApiBatchDeviations> collections(@Path("folderid") String folderid, @Query("username") String username, @Query("offset") int offset, @Query("limit") int limit, @Query("mature_content") boolean mature_content, @Query("access_token") String accesstoken);

	/**
	 * Retrofit writes each boolean flag as true or false in the query.
	 */
	@GET("/api/v1/oauth2/collections/folders")
	Call<ApiBatchCollections> collectionsFolders(@Query("username") String username, @Query("use_preload") boolean use_preload, @Query("ext_preload") boolean ext_preload, @Query("offset") int offset, @Query("limit") int limit, @Query("mature_content") boolean mature_content, @Query("access_token") String accesstoken);

	/**
	 * Form-encoded POST: the deviation id and the access token go in the request body rather than
	 * the URL.
	 */
	@FormUrlEncoded
	@POST("/api/v1/oauth2/collections/fave")
	Call<ApiFavResponse> faveDeviation(@Field("deviationid") String deviationid, @Field("access_token") String accesstoken);

	/**
	 * Mirror of faveDeviation on the unfave path; both answer with ApiFavResponse.
	 */
	@FormUrlEncoded
	@POST("/api/v1/oauth2/collections/unfave")
	Call<ApiFavResponse> unfaveDeviation(@Field("deviationid") String deviationid, @Field("access_token") String accesstoken);

	/**
	 * This overload, without a folder id, requests the all folder; the overload below takes the
	 * folder as a path segment.
	 */
	@GET("/api/v1/oauth2/gallery/all")
	Call<ApiBatchDeviations> gallery(@Query("username") String username, @Query("offset") int offset, @Query("limit") int limit, @Query("mature_content") boolean mature_content, @Query("access_token") String accesstoken);

	/**
	 * folderid is inserted into the path, and Retrofit URL-encodes it.
	 */
	@GET("/api/v1/oauth2/gallery/{folderid}")
	Call<ApiBatchDeviations> gallery(@Path("folderid") String folderid, @Query("username") String username, @Query("offset") int offset, @Query("limit") int limit, @Query("mature_content") boolean mature_content, @Query("access_token") String accesstoken);
	//endregion

	//region Deviation and comments
	@GET("/api/v1/oauth2/deviation/{deviationid}")
	Call<ApiDeviation> deviation(@Path("deviationid") String deviationid, @Query("access_token") String accesstoken);

	/**
	 * Retrofit repeats deviationids[] once per list element, so a whole batch of ids goes in one
	 * request.
	 */
	@GET("/api/v1/oauth2/deviation/metadata")
	Call<ApiBatchMetadata> deviationMetadata(@Query("deviationids[]") List<String> deviationids, @Query("ext_stats") boolean ext_stats, @Query("access_token") String accesstoken);

	/**
	 * The deviation id goes in the path; maxdepth, offset and limit are passed through unchanged.
	 */
	@GET("/api/v1/oauth2/comments/deviation/{deviationid}")
	Call<ApiBatchComments> deviationComments(@Path("deviationid") String deviationid, @Query("maxdepth") int maxdepth, @Query("offset") int offset, @Query("limit") int limit, @Query("access_token") String accesstoken);

	/**
	 * The comment text travels as the body form field, next to the access token.
	 */
	@FormUrlEncoded
	@POST("/api/v1/oauth2/comments/post/deviation/{deviationid}")
	Call<ApiComment> postDeviationComment(@Path("deviationid") String deviationid, @Field("body") String body, @Field("access_token") String accesstoken);
	//endregion

	//region User
	@GET("/api/v1/oauth2/user/friends/{username}")
	Call<ApiFriendsInfo> friends(@Path("username") String username, @Query("offset") int offset, @Query("limit") int limit, @Query("access_token") String accesstoken);

	@GET("/api/v1/oauth2/user/profile/{username}")
	Call<ApiUserProfile> userProfile(@Path("username") String username, @Query("access_token") String accesstoken);

	@GET("/api/v1/oauth2/user/friends/unwatch/{username}")
	Call<ApiWatchResponse> unwatchUser(@Path("username") String username, @Query("access_token") String accesstoken);

	@FormUrlEncoded
	@POST("/api/v1/oauth2/user/friends/watch/{username}")
	Call<ApiWatchResponse> watchUser(@Path("username") String username, @FieldMap Map<String, Boolean> options, @Field("access_token") String accesstoken);

	@GET("/api/v1/oauth2/user/friends/watching/{username}")
	Call<ApiWatching> watching(@Path("username") String username, @Query("access_token") String accesstoken);

	/**
	 * expand is passed through as given; LoginActivity passes user.profile.
	 */
	@GET("/api/v1/oauth2/user/whoami")
	Call<ApiUser> whoAmI(@Query("expand") String expand, @Query("access_token") String accesstoken);

	/**
	 * Each username becomes its own usernames[] form field.
	 */
	@FormUrlEncoded
	@POST("/api/v1/oauth2/user/whois")
	Call<ApiWhoIsResponse> whois(@Field("usernames[]") List<String> usernames, @Field("expand") String expand, @Field("access_token") String accesstoken);
	//endregion

	//region Data
	@GET("/api/v1/oauth2/data/privacy")
	Call<ApiPolicy> getPrivacyPolicy(@Query("access_token") String accesstoken);

	/**
	 * The three data calls take only the token and share the ApiPolicy response type.
	 */
	@GET("/api/v1/oauth2/data/submission")
	Call<ApiPolicy> getSubmissionPolicy(@Query("access_token") String accesstoken);

	@GET("/api/v1/oauth2/data/tos")
	Call<ApiPolicy> getTermsOfService(@Query("access_token") String accesstoken);
	//endregion

	//region OAuth 2
	@FormUrlEncoded
	@POST("/oauth2/token")
	Call<ApiAuthToken> getAuthToken(@Field("client_id") int client_id, @Field("client_secret") String client_secret, @Field("grant_type") String grant_type, @Field("code") String code, @Field("redirect_uri") String redirect_uri);

	/**
	 * Same token endpoint as getAuthToken, but without code or redirect_uri; the ApiToken answer
	 * is read for its access token only.
	 */
	@FormUrlEncoded
	@POST("/oauth2/token")
	Call<ApiToken> getClientToken(@Field("client_id") int client_id, @Field("client_secret") String client_secret, @Field("grant_type") String grant_type);

	/**
	 * Posts the stored refresh token; DeviantArtAuthenticator stores the refresh token of the
	 * answer in place of the old one.
	 */
	@FormUrlEncoded
	@POST("/oauth2/token")
	Call<ApiAuthToken> refreshToken(@Field("client_id") int client_id, @Field("client_secret") String client_secret, @Field("grant_type") String grant_type, @Field("refresh_token") String refresh_token);

	/**
	 * The only call that sends its token under the name token rather than access_token.
	 */
	@FormUrlEncoded
	@POST("/oauth2/revoke")
	Call<ApiLogout> logout(@Field("revoke_refresh_only") boolean revoke_refresh_only, @Field("token") String token);

	@GET("/api/v1/oauth2/placebo")
	Call<ApiPlacebo> placebo(@Query("access_token") String accesstoken);
	//endregion
}
