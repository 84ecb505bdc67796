// Stand-in for the art site's REST API v1 and its sign-in pages, used because the real site can't
// be reached here. This file holds the OAuth 2 part: the authorize page, tokens and revoking.
package com.caldevel.deviantart.standin;

import com.caldevel.deviantart.standin.StandInServer.ApiException;
import com.caldevel.deviantart.standin.StandInSite.User;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The site's OAuth 2: an authorize page that approves at once for the data file's signed-in user,
 * the token endpoint (client_credentials, authorization_code, refresh_token), revoking, and the
 * check every API call makes on its access token. Not thread-safe: StandInServer lets one request
 * at a time in.
 */
final class StandInOAuth {
	static final int EXPIRES_IN = 3600;

	/**
	 * What one grant gave: a client token (no user, no refresh token) or a signed-in session, whose
	 * refresh token is replaced at every refresh. An unused authorization code points at a grant
	 * too, with the redirect_uri it was issued for.
	 */
	static final class Grant {
		final User user;
		final String scope;
		String redirectUri, refreshToken;
		final Set<String> accessTokens = new HashSet<>();

		Grant(User user, String scope) {
			this.user = user;
			this.scope = scope;
		}
	}

	private final StandInSite site;
	private final SecureRandom random = new SecureRandom();
	private final Map<String, Grant> accessTokens = new HashMap<>(), refreshTokens = new HashMap<>(), codes = new HashMap<>();
	private final Map<String, Long> expiries = new HashMap<>();

	StandInOAuth(StandInSite site) {
		this.site = site;
	}

	/**
	 * /oauth2/authorize: signs the data file's user in at once and answers the address to redirect
	 * to, carrying a fresh one-use code and the state.
	 */
	String authorize(String responseType, String clientId, String redirectUri, String scope, String state) throws ApiException {
		if (!String.valueOf(site.clientId).equals(clientId)) throw new ApiException(400, "invalid_client", "Unknown client_id.");
		if (redirectUri == null || redirectUri.isEmpty()) throw new ApiException(400, "invalid_request", "redirect_uri is required.");
		StringBuilder location = new StringBuilder(redirectUri).append(redirectUri.contains("?") ? '&' : '?');
		// The site shows a log-in and consent page before it redirects. This one never shows a
		// page and redirects at once.
		if ("code".equals(responseType)) {
			String code = newSecret();
			Grant grant = new Grant(site.signedInUser, scope == null || scope.isEmpty() ? "basic" : scope);
			grant.redirectUri = redirectUri;
			codes.put(code, grant);
			location.append("code=").append(code);
		} else {
			// Every response_type but code is refused here, the implicit grant's token included,
			// though the site also offers the implicit grant.
			location.append("error=unsupported_response_type");
		}
		if (state != null) location.append("&state=").append(encode(state));
		return location.toString();
	}

	/** /oauth2/token. The client's id and secret must match the data file's for every grant type. */
	JsonObject token(Map<String, String> params) throws ApiException {
		String grantType = params.get("grant_type");
		if (grantType == null) throw new ApiException(400, "invalid_request", "grant_type is required.");
		if (!String.valueOf(site.clientId).equals(params.get("client_id")) || !site.clientSecret.equals(params.get("client_secret"))) {
			throw new ApiException(401, "invalid_client", "Client authentication failed: wrong client_id or client_secret.");
		}
		switch (grantType) {
			case "client_credentials":
				return issue(new Grant(null, null));
			case "authorization_code": {
				Grant grant = params.get("code") == null ? null : codes.get(params.get("code"));
				if (grant == null) throw new ApiException(400, "invalid_grant", "Incorrect authorization code.");
				if (!grant.redirectUri.equals(params.get("redirect_uri"))) {
					throw new ApiException(400, "invalid_grant", "redirect_uri differs from the one the code was issued for.");
				}
				codes.remove(params.get("code"));
				return issue(grant);
			}
			case "refresh_token": {
				Grant grant = params.get("refresh_token") == null ? null : refreshTokens.remove(params.get("refresh_token"));
				if (grant == null) throw new ApiException(400, "invalid_grant", "Incorrect refresh_token.");
				return issue(grant);
			}
			default:
				throw new ApiException(400, "unsupported_grant_type", "Unknown grant_type " + grantType + ".");
		}
	}

	/** Issues an access token on the grant, and for a user grant a new refresh token. */
	private JsonObject issue(Grant grant) {
		String accessToken = newSecret();
		accessTokens.put(accessToken, grant);
		expiries.put(accessToken, System.currentTimeMillis() + EXPIRES_IN * 1000L);
		grant.accessTokens.add(accessToken);
		if (grant.user != null) {
			// Refresh tokens carry no expiry here and stay valid until they are used or revoked.
			// The site's refresh tokens do expire.
			grant.refreshToken = newSecret();
			refreshTokens.put(grant.refreshToken, grant);
		}
		return StandInSite.object("expires_in", EXPIRES_IN, "status", "success", "access_token", accessToken,
				"token_type", "Bearer", "refresh_token", grant.refreshToken, "scope", grant.scope);
	}

	/**
	 * /oauth2/revoke: the given token (access or refresh) stops working, and so does its grant's
	 * refresh token, which ends the session. With revoke_refresh_only false every access token of
	 * the grant stops working too. An unknown token gets the same answer (RFC 7009).
	 */
	JsonObject revoke(String token, boolean refreshOnly) throws ApiException {
		if (token == null || token.isEmpty()) throw new ApiException(400, "invalid_request", "token is required.");
		Grant grant = accessTokens.containsKey(token) ? accessTokens.remove(token) : refreshTokens.get(token);
		if (grant != null) {
			if (grant.refreshToken != null) refreshTokens.remove(grant.refreshToken);
			grant.refreshToken = null;
			if (!refreshOnly) accessTokens.keySet().removeAll(grant.accessTokens);
		}
		return StandInSite.object("success", true);
	}

	/**
	 * The grant behind an access token; 401 invalid_token when there is none, when it was revoked
	 * or when it has expired (in the site's wording, which the app looks for).
	 */
	Grant check(String accessToken) throws ApiException {
		if (accessToken == null || accessToken.isEmpty()) throw new ApiException(401, "invalid_token", "No access token was given.");
		Grant grant = accessTokens.get(accessToken);
		if (grant == null) throw new ApiException(401, "invalid_token", "Invalid token.");
		if (System.currentTimeMillis() > expiries.get(accessToken)) {
			accessTokens.remove(accessToken);
			throw new ApiException(401, "invalid_token", grant.user != null
					? "Expired oAuth2 user token. The client should request a new one with an access code or a refresh token."
					: "Expired oAuth2 client token. The client should request a new one with the client credentials.");
		}
		return grant;
	}

	/**
	 * The signed-in user behind an access token, for the calls that act as a user. A client token
	 * carries no user scope, so it is refused as RFC 6750 says: 403 insufficient_scope.
	 */
	User checkUser(String accessToken) throws ApiException {
		Grant grant = check(accessToken);
		if (grant.user == null) throw new ApiException(403, "insufficient_scope", "This call needs a user token, not a client token.");
		return grant.user;
	}

	private String newSecret() {
		return String.format("%040x", new BigInteger(160, random));
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
