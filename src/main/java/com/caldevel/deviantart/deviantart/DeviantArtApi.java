/*
 * Wraps a Retrofit service for the site's HTTP API and attaches tokens held by Android's
 * AccountManager. Most read methods follow one order: check the network, take the account from
 * DeviantArt.getDefaultAccount, block for a token of the chosen type, execute the call
 * synchronously, let handleAuthFailure evict a rejected token, then return the body. Commenting,
 * faving, watching and logout instead peek at a cached token and return an unexecuted Call for the
 * caller to run. The token endpoints build calls from the client id and secret held in string
 * resources. Blocking methods wait on the account manager and the network, so they belong off the
 * main thread.
 */
package com.caldevel.deviantart.deviantart;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.caldevel.deviantart.deviantart.models.collections.ApiBatchCollections;
import com.caldevel.deviantart.deviantart.models.collections.BatchCollections;
import com.caldevel.deviantart.deviantart.models.comments.ApiBatchComments;
import com.caldevel.deviantart.deviantart.models.comments.ApiComment;
import com.caldevel.deviantart.deviantart.models.comments.BatchComments;
import com.caldevel.deviantart.deviantart.models.deviation.ApiBatchDeviations;
import com.caldevel.deviantart.deviantart.models.deviation.ApiDeviation;
import com.caldevel.deviantart.deviantart.models.deviation.BatchDeviations;
import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantart.models.deviation.metadata.ApiBatchMetadata;
import com.caldevel.deviantart.deviantart.models.deviation.metadata.BatchMetadata;
import com.caldevel.deviantart.deviantart.models.favourite.ApiFavResponse;
import com.caldevel.deviantart.deviantart.models.friends.ApiFriendsInfo;
import com.caldevel.deviantart.deviantart.models.friends.FriendsInfo;
import com.caldevel.deviantart.deviantart.models.logout.ApiLogout;
import com.caldevel.deviantart.deviantart.models.placebo.Placebo;
import com.caldevel.deviantart.deviantart.models.policy.ApiPolicy;
import com.caldevel.deviantart.deviantart.models.policy.Policy;
import com.caldevel.deviantart.deviantart.models.preview.ApiPreview;
import com.caldevel.deviantart.deviantart.models.preview.Preview;
import com.caldevel.deviantart.deviantart.models.token.ApiAuthToken;
import com.caldevel.deviantart.deviantart.models.token.ApiToken;
import com.caldevel.deviantart.deviantart.models.user.ApiUser;
import com.caldevel.deviantart.deviantart.models.user.ApiUserProfile;
import com.caldevel.deviantart.deviantart.models.user.ApiWhoIsResponse;
import com.caldevel.deviantart.deviantart.models.user.User;
import com.caldevel.deviantart.deviantart.models.user.UserProfile;
import com.caldevel.deviantart.deviantart.models.user.WhoIsResponse;
import com.caldevel.deviantart.deviantart.models.watch.ApiWatchResponse;
import com.caldevel.deviantart.deviantart.models.watch.ApiWatching;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class DeviantArtApi {
	/**
	 * Built once by the constructor through newService; every request method goes through this
	 * instance.
	 */
	private DeviantArtService service;
	private AccountManager accountManager;
	private Context context;

	/**
	 * The context supplies the AccountManager, string resources and the connectivity service, so
	 * it must stay usable for this object's lifetime.
	 */
	public DeviantArtApi(Context context) {
		this.context = context;
		this.accountManager = AccountManager.get(this.context);
		this.service = newService();
	}

	//region DeviantArt API
	public enum TimeRange {
		/**
		 * Each constant overrides toString to give the text sent as the time range, so for example
		 * HOURS_8 is sent as 8hr rather than its enum name.
		 */
		HOURS_8 {
			@Override
			public String toString() {
				return "8hr";
			}
		},
		HOURS_24 {
			public String toString() {
				return "24hr";
			}
		},
		DAYS_3 {
			public String toString() {
				return "3days";
			}
		},
		WEEK_1 {
			public String toString() {
				return "1week";
			}
		},
		MONTH_1 {
			public String toString() {
				return "1month";
			}
		},
		ALL_TIME {
			public String toString() {
				return "alltime";
			}
		}
	}

	/**
	 * The site's address, unless the system property "deviantart.api.url" points elsewhere.
	 */
	public static String getBaseUrl() {
		// The property is read each time this runs, so changing it affects only services built
		// afterwards, not one already held by an instance.
		return System.getProperty("deviantart.api.url", "https://www.deviantart.com");
	}

	/**
	 * Each call builds a new Retrofit with its own Gson converter; the constructor uses this, and
	 * static callers can build a service without an account.
	 */
	public static DeviantArtService newService() {
		return new Retrofit.Builder()
				.baseUrl(getBaseUrl())
				.addConverterFactory(GsonConverterFactory.create())
				.build()
				.create(DeviantArtService.class);
	}

	/**
	 * The service takes folderid before username, so the arguments are swapped relative to this
	 * method's own order.
	 */
	public BatchDeviations collections(String username, String folderid, int offset, int limit, boolean mature_content) throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		// With notifyAuthFailure set to true, a failed authentication posts a notification and
		// yields a null token instead of prompting, and that null is still passed to the request.
		String accesstoken = accountManager.blockingGetAuthToken(account, getGrantType(account), true);
		Response<ApiBatchDeviations> response = service.collections(folderid, username, offset, limit, mature_content, accesstoken).execute();
		// Runs before the body is read so a rejected token leaves the cache and the next call
		// obtains a new one; for an error response the returned body is null.
		handleAuthFailure(response, account, accesstoken);
		return response.body();
	}

	public BatchCollections collectionsFolders(String username, boolean use_preload, boolean ext_preload, int offset, int limit, boolean mature_content) throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		// Unlike collections, this always asks for the client-credentials token type, even when
		// the default account is user created.
		String accesstoken = accountManager.blockingGetAuthToken(account, Client_Credentials, true);
		Response<ApiBatchCollections> response = service.collectionsFolders(username, use_preload, ext_preload, offset, limit, mature_content, accesstoken).execute();
		handleAuthFailure(response, account, accesstoken);
		return response.body();
	}

	/**
	 * peekAuthToken only reads the cache and never calls the authenticator, so the token is null
	 * when no authorization-code token is stored; nothing is sent until the caller executes the
	 * Call.
	 */
	public Call<ApiComment> commentDeviation(String deviationid, String body) throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		String accesstoken = accountManager.peekAuthToken(account, Authorization_Code);
		return service.postDeviationComment(deviationid, body, accesstoken);
	}

	public BatchDeviations daily(boolean mature_content) throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		// getGrantType picks the token type from the account, so a user-created account reads the
		// feed with its own token.
		String accesstoken = accountManager.blockingGetAuthToken(account, getGrantType(account), true);
		Response<ApiBatchDeviations> response = service.daily(mature_content, accesstoken).execute();
		handleAuthFailure(response, account, accesstoken);
		return response.body();
	}

	public Deviation deviation(String deviationid) throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		String accesstoken = accountManager.blockingGetAuthToken(account, getGrantType(account), true);
		Response<ApiDeviation> response = service.deviation(deviationid, accesstoken).execute();
		handleAuthFailure(response, account, accesstoken);
		return response.body();
	}

	public BatchComments deviationComments(String deviationid, int offset, int limit) throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		String accesstoken = accountManager.blockingGetAuthToken(account, Client_Credentials, true);
		// The second service argument is fixed at 0 for every request; paging is controlled only
		// by offset and limit.
		Response<ApiBatchComments> response = service.deviationComments(deviationid, 0, offset, limit, accesstoken).execute();
		handleAuthFailure(response, account, accesstoken);
		return response.body();
	}

	public BatchMetadata deviationMetadata(List<String> deviationids) throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		String accesstoken = accountManager.blockingGetAuthToken(account, Client_Credentials, true);
		// The batch call sends all ids in one request with the flag fixed to false.
		Response<ApiBatchMetadata> response = service.deviationMetadata(deviationids, false, accesstoken).execute();
		handleAuthFailure(response, account, accesstoken);
		return response.body();
	}

	public Call<ApiFavResponse> faveDeviation(String deviationid) throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		String accesstoken = accountManager.peekAuthToken(account, Authorization_Code);
		// As with commentDeviation, the Call is returned unexecuted and auth failures are not
		// handled here.
		return service.faveDeviation(deviationid, accesstoken);
	}

	public FriendsInfo friends(String username, int offset, int limit) throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		String accesstoken = accountManager.blockingGetAuthToken(account, Client_Credentials, true);
		Response<ApiFriendsInfo> response = service.friends(username, offset, limit, accesstoken).execute();
		handleAuthFailure(response, account, accesstoken);
		return response.body();
	}

	public BatchDeviations gallery(String username, int offset, int limit, boolean mature_content) throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		String accesstoken = accountManager.blockingGetAuthToken(account, getGrantType(account), true);
		Response<ApiBatchDeviations> response = service.gallery(username, offset, limit, mature_content, accesstoken).execute();
		handleAuthFailure(response, account, accesstoken);
		return response.body();
	}

	/**
	 * This overload also hands folderid to the service before username, matching collections.
	 */
	public BatchDeviations gallery(String username, String folderid, int offset, int limit, boolean mature_content) throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		String accesstoken = accountManager.blockingGetAuthToken(account, getGrantType(account), true);
		Response<ApiBatchDeviations> response = service.gallery(folderid, username, offset, limit, mature_content, accesstoken).execute();
		handleAuthFailure(response, account, accesstoken);
		return response.body();
	}

	public Call<ApiAuthToken> getAuthToken(String code) {
		// Exchanges an authorization code for tokens with a fixed grant type and redirect URI.
		// Under OAuth 2 the redirect must equal the one used to obtain the code. There is no
		// network check here.
		return service.getAuthToken(getClientId(), getClientSecret(), "authorization_code", code, "com.example.deviantart://oauth2");
	}

	public Call<ApiToken> getClientToken() {
		// Requests an app-level token with only the client id and secret, so no user account is
		// involved.
		return service.getClientToken(getClientId(), getClientSecret(), "client_credentials");
	}

	public Policy getPrivacyPolicy() throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		// The three policy methods differ only in the service call; each always uses the
		// client-credentials token.
		String accesstoken = accountManager.blockingGetAuthToken(account, Client_Credentials, true);
		Response<ApiPolicy> response = service.getPrivacyPolicy(accesstoken).execute();
		handleAuthFailure(response, account, accesstoken);
		return response.body();
	}

	public Policy getSubmissionPolicy() throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		String accesstoken = accountManager.blockingGetAuthToken(account, Client_Credentials, true);
		Response<ApiPolicy> response = service.getSubmissionPolicy(accesstoken).execute();
		handleAuthFailure(response, account, accesstoken);
		return response.body();
	}

	public Policy getTermsOfService() throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		String accesstoken = accountManager.blockingGetAuthToken(account, Client_Credentials, true);
		Response<ApiPolicy> response = service.getTermsOfService(accesstoken).execute();
		handleAuthFailure(response, account, accesstoken);
		return response.body();
	}

	public BatchDeviations hot(String category, int offset, int limit, boolean mature_content) throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		String accesstoken = accountManager.blockingGetAuthToken(account, getGrantType(account), true);
		Response<ApiBatchDeviations> response = service.hot(category, offset, limit, mature_content, accesstoken).execute();
		handleAuthFailure(response, account, accesstoken);
		return response.body();
	}

	/**
	 * The authorization-code token is evicted only for a user-created account, since getGrantType
	 * never assigns that type to a default account. The client-credentials token is evicted for
	 * every account. For a default account, only one invalidation happens.
	 */
	public void invalidateTokens() {
		Account account = DeviantArt.getDefaultAccount(context);

		if (!DeviantArt.isDefaultAccount(context, account)) {
			String accesstoken = accountManager.peekAuthToken(account, Authorization_Code);
			accountManager.invalidateAuthToken(account.type, accesstoken);
		}

		String accesstoken = accountManager.peekAuthToken(account, Client_Credentials);
		accountManager.invalidateAuthToken(account.type, accesstoken);
	}

	public boolean isValidAccessToken(String accesstoken) throws IOException {
		boolean isValid = false;

		// Null or empty tokens return false without any request. Otherwise the placebo endpoint
		// decides, and a null body from an error response counts as invalid.
		if (accesstoken != null && accesstoken.compareTo("") != 0) {
			Placebo placebo = service.placebo(accesstoken).execute().body();
			isValid = placebo == null ? false : placebo.isValid();
		}

		return isValid;
	}

	public Call<ApiLogout> logout() throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		// Peeks at the token of whichever type the account uses and leaves executing the logout
		// call to the caller.
		String accesstoken = accountManager.peekAuthToken(account, getGrantType(account));
		return service.logout(true, accesstoken);
	}

	public BatchDeviations moreLikeThis(String seed, String category, int offset, int limit, boolean mature_content) throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		// Related-deviation listings always use the client-credentials token, whatever kind of
		// account is in use.
		String accesstoken = accountManager.blockingGetAuthToken(account, Client_Credentials, true);
		Response<ApiBatchDeviations> response = service.moreLikeThis(seed, category, offset, limit, mature_content, accesstoken).execute();
		handleAuthFailure(response, account, accesstoken);
		return response.body();
	}

	public Preview moreLikeThisPreview(String seed, boolean mature_content) throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		String accesstoken = accountManager.blockingGetAuthToken(account, Client_Credentials, true);
		Response<ApiPreview> response = service.moreLikeThisPreview(seed, mature_content, accesstoken).execute();
		handleAuthFailure(response, account, accesstoken);
		return response.body();
	}

	public BatchDeviations newest(String category, String q, int offset, int limit, boolean mature_content) throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		String accesstoken = accountManager.blockingGetAuthToken(account, getGrantType(account), true);
		// The service takes q before category, so the two are swapped here, as they are in
		// popular.
		Response<ApiBatchDeviations> response = service.newest(q, category, offset, limit, mature_content, accesstoken).execute();
		handleAuthFailure(response, account, accesstoken);
		return response.body();
	}

	public BatchDeviations popular(String category, String q, TimeRange timeRange, int offset, int limit, boolean mature_content) throws AuthenticatorException, OperationCanceledException, IOException {
		// Converts the enum through its toString, so for example WEEK_1 becomes 1week before
		// delegating; a null timeRange throws NullPointerException at this line.
		return popular(category, q, timeRange.toString(), offset, limit, mature_content);
	}

	public BatchDeviations popular(String category, String q, String timeRange, int offset, int limit, boolean mature_content) throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		String accesstoken = accountManager.blockingGetAuthToken(account, getGrantType(account), true);
		Response<ApiBatchDeviations> response = service.popular(q, category, timeRange, offset, limit, mature_content, accesstoken).execute();
		handleAuthFailure(response, account, accesstoken);
		return response.body();
	}

	public Call<ApiAuthToken> refreshAuthToken(String refreshToken) {
		// Trades a stored refresh token for a new token pair; the caller executes the Call and
		// stores the result.
		return service.refreshToken(getClientId(), getClientSecret(), "refresh_token", refreshToken);
	}

	public BatchDeviations undiscovered(String category, int offset, int limit, boolean mature_content) throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		String accesstoken = accountManager.blockingGetAuthToken(account, getGrantType(account), true);
		Response<ApiBatchDeviations> response = service.undiscovered(category, offset, limit, mature_content, accesstoken).execute();
		handleAuthFailure(response, account, accesstoken);
		return response.body();
	}

	public Call<ApiFavResponse> unfaveDeviation(String deviationid) throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		String accesstoken = accountManager.peekAuthToken(account, Authorization_Code);
		return service.unfaveDeviation(deviationid, accesstoken);
	}

	/**
	 * Watch-related calls peek at the authorization-code token, so they need a user-created
	 * account that already holds one.
	 */
	public Call<ApiWatchResponse> unwatchUser(String username) throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		String accesstoken = accountManager.peekAuthToken(account, Authorization_Code);
		return service.unwatchUser(username, accesstoken);
	}

	public UserProfile userProfile(String username) throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		String accesstoken = accountManager.blockingGetAuthToken(account, Client_Credentials, true);
		Response<ApiUserProfile> response = service.userProfile(username, accesstoken).execute();
		handleAuthFailure(response, account, accesstoken);
		return response.body();
	}

	/**
	 * Builds a new map on each call with all eight watch flags set to true, so watchUser always
	 * subscribes to every listed category.
	 */
	private Map<String,Boolean> watchOptions() {
		HashMap<String, Boolean> options = new HashMap<>();
		options.put("watch[friend]", true);
		options.put("watch[deviations]", true);
		options.put("watch[journals]", true);
		options.put("watch[forum_threads]", true);
		options.put("watch[critiques]", true);
		options.put("watch[scraps]", true);
		options.put("watch[activity]", true);
		options.put("watch[collections]", true);
		return options;
	}

	public Call<ApiWatchResponse> watchUser(String username) throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		String accesstoken = accountManager.peekAuthToken(account, Authorization_Code);
		return service.watchUser(username, watchOptions(), accesstoken);
	}

	public Call<ApiWatching> watching(String username) throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		String accesstoken = accountManager.peekAuthToken(account, Authorization_Code);
		return service.watching(username, accesstoken);
	}

	/**
	 * Uses the caller's account instead of the default one. A null account, or one of another
	 * type, returns null before any network check or request.
	 */
	public User whoAmI(Account account) throws AuthenticatorException, OperationCanceledException, IOException {
		User user = null;

		if (isDeviantArtAccount(account)) {
			checkNetworkAvailable();
			// Always requests an authorization-code token, because the profile scope needs a
			// signed-in user.
			String accesstoken = accountManager.blockingGetAuthToken(account, Authorization_Code, true);
			Response<ApiUser> response = service.whoAmI("user.profile", accesstoken).execute();
			handleAuthFailure(response, account, accesstoken);
			user = response.body();
		}
		return user;
	}

	public WhoIsResponse whoIs(List<String> usernames) throws AuthenticatorException, OperationCanceledException, IOException {
		checkNetworkAvailable();
		Account account = DeviantArt.getDefaultAccount(context);
		// Uses the authorization-code type even when the default account lacks user-created data,
		// so getGrantType is bypassed here.
		String accesstoken = accountManager.blockingGetAuthToken(account, Authorization_Code, true);
		Response<ApiWhoIsResponse> response = service.whois(usernames, "user.profile", accesstoken).execute();
		handleAuthFailure(response, account, accesstoken);
		return response.body();
	}
	//endregion

	//region Authentication Parameters
	private final static String Client_Credentials = "Client_Credentials";
	/**
	 * These two strings are the authTokenType keys given to AccountManager, so each account caches
	 * one token per type.
	 */
	private final static String Authorization_Code = "Authorization_Code";
	//endregion

	private void handleAuthFailure(Response response, Account account, String accesstoken) {
		// A 401 only evicts the access token so the next blockingGetAuthToken asks the
		// authenticator again. A 403 also clears the stored ARG_REFRESH_TOKEN user data before
		// evicting. Any other status, including success, changes nothing.
		switch (response.code()) {
			case 401:
				accountManager.invalidateAuthToken(account.type, accesstoken);
				break;
			case 403:
				accountManager.setUserData(account, "ARG_REFRESH_TOKEN", null);
				accountManager.invalidateAuthToken(account.type, accesstoken);
				break;
		}
	}

	private boolean isDeviantArtAccount(Account account) {
		// The type must match the resource string exactly; a null account gives false without
		// touching the resource.
		return account != null && account.type.compareTo(context.getString(R.string.deviantart_account_type)) == 0;
	}

	private String getClientSecret() {
		return context.getString(R.string.deviantart_secret);
	}

	private String getGrantType(Account account) {
		// A default account (no ARG_ACCOUNT_USER_CREATED data) gets client-credentials tokens,
		// while a user-created account gets authorization-code tokens.
		return DeviantArt.isDefaultAccount(context, account) ? Client_Credentials : Authorization_Code;
	}

	private int getClientId() {
		// The resource must hold a decimal integer; otherwise parseInt throws an unchecked
		// NumberFormatException from getAuthToken, getClientToken or refreshAuthToken.
		return Integer.parseInt(context.getString(R.string.deviantart_client));
	}

	private void checkNetworkAvailable() throws IOException {
		final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo network = manager.getActiveNetworkInfo();
		// Fails when there is no active network or when it is not connected or not available. It
		// throws IOException before any account or token work, so callers treat it like a failed
		// request.
		if (network == null || !network.isConnected() || !network.isAvailable()) {
			throw new IOException("Network not available");
		}
	}
}
