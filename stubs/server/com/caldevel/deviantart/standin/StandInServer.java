// Stand-in for the art site's REST API v1 and its sign-in pages, used because the real site can't
// be reached here. This file is the HTTP server and the API's routes.
package com.caldevel.deviantart.standin;

import com.caldevel.deviantart.standin.StandInSite.Comment;
import com.caldevel.deviantart.standin.StandInSite.Deviation;
import com.caldevel.deviantart.standin.StandInSite.Folder;
import com.caldevel.deviantart.standin.StandInSite.User;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

import static com.caldevel.deviantart.standin.StandInSite.object;

/**
 * A small HTTP server on 127.0.0.1 playing the art site: the API v1 paths the app's
 * DeviantArtService declares, the OAuth 2 authorize page and token endpoints, and one-colour
 * placeholder images under /images/. All content comes from data.json; the state (tokens,
 * comments, favourites, watches) lives in memory and starts afresh with every {@link #start}.
 * <p>
 * Lists page with offset and limit and answer has_more and next_offset (absent on the last page).
 * Errors are JSON: {"error", "error_description", "status": "error"}; 401 for a missing, unknown,
 * revoked or expired token, 403 for a client token on a call that acts as a user (see
 * StandInOAuth.checkUser); 404 for an unknown path, deviation, user or folder.
 */
public final class StandInServer {
	private static final String API = "/api/v1/oauth2/";
	private static final int DEFAULT_PORT = 8089;
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	/** An answer the API gives as a JSON error with an HTTP status. */
	static final class ApiException extends Exception {
		private static final long serialVersionUID = 1L;
		final int status;
		final String error;

		ApiException(int status, String error, String description) {
			super(description);
			this.status = status;
			this.error = error;
		}
	}

	/** One request: its method, path below the API prefix, query and form parameters and token. */
	private static final class Request {
		final String method;
		final String[] segments;
		final Map<String, List<String>> params;
		/** The path segment that a "*" of the last matching pattern stood for. */
		String arg;
		boolean wrongMethod;

		Request(String method, String path, Map<String, List<String>> params) {
			this.method = method;
			this.segments = path.split("/", -1);
			this.params = params;
		}

		/** Whether the path fits the pattern ("*" is one segment) and the method is the one given. */
		boolean on(String method, String pattern) {
			String[] parts = pattern.split("/", -1);
			if (parts.length != segments.length) return false;
			String found = null;
			for (int i = 0; i < parts.length; i++) {
				if (parts[i].equals("*") && !segments[i].isEmpty()) found = decode(segments[i]);
				else if (!parts[i].equals(segments[i])) return false;
			}
			wrongMethod |= !this.method.equals(method);
			arg = found;
			return this.method.equals(method);
		}

		String get(String name) {
			List<String> values = params.get(name);
			return values == null || values.isEmpty() ? null : values.get(0);
		}

		List<String> all(String name) {
			return params.containsKey(name) ? params.get(name) : Collections.<String>emptyList();
		}

		/** The access token, from the query or the form. */
		String token() {
			// Only the access_token parameter is read here, though the site also takes the token
			// as a Bearer token in the Authorization header.
			return get("access_token");
		}

		int number(String name, int fallback) throws ApiException {
			String value = get(name);
			try {
				return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
			} catch (NumberFormatException e) {
				throw new ApiException(400, "invalid_request", name + " must be a number.");
			}
		}

		boolean flag(String name) {
			return "true".equalsIgnoreCase(get(name)) || "1".equals(get(name));
		}

		String required(String name) throws ApiException {
			String value = get(name);
			if (value == null || value.isEmpty()) throw new ApiException(400, "invalid_request", name + " is required.");
			return value;
		}
	}

	private final HttpServer server;
	private final ExecutorService executor;
	private final String baseUrl;
	private final StandInSite site;
	private final StandInOAuth oauth;

	private StandInServer(HttpServer server, ExecutorService executor) {
		this.server = server;
		this.executor = executor;
		// Plain HTTP on the loopback address, where the site serves its API only over HTTPS.
		this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
		this.site = new StandInSite(baseUrl);
		this.oauth = new StandInOAuth(site);
	}

	/**
	 * Starts a server with freshly loaded data on 127.0.0.1; requests are served by a pool of
	 * daemon threads.
	 * @param port the port, or 0 for any free one
	 * @throws UncheckedIOException when the port cannot be bound
	 */
	public static StandInServer start(int port) {
		try {
			HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
			ExecutorService executor = Executors.newFixedThreadPool(8, runnable -> {
				Thread thread = new Thread(runnable, "stand-in-server");
				thread.setDaemon(true);
				return thread;
			});
			StandInServer standIn = new StandInServer(http, executor);
			http.setExecutor(executor);
			http.createContext("/", standIn::serve);
			http.start();
			return standIn;
		} catch (IOException e) {
			throw new UncheckedIOException("Cannot start the stand-in server on port " + port, e);
		}
	}

	/** The server's address without a trailing slash, for example http://127.0.0.1:8089. */
	public String getBaseUrl() {
		return baseUrl;
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	/** Runs the server until the process ends; the port comes from the first argument (8089). */
	public static void main(String[] args) {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT).getBaseUrl());
	}

	/** Answers one request; all but images are answered one at a time, holding the lock. */
	private void serve(HttpExchange exchange) throws IOException {
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] body;
		try {
			String path = exchange.getRequestURI().getRawPath();
			Map<String, List<String>> params = new HashMap<>();
			parseForm(exchange.getRequestURI().getRawQuery(), params);
			String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
				parseForm(new String(StandInSite.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
			}
			Request r = new Request(exchange.getRequestMethod(), path.startsWith(API) ? path.substring(API.length()) : "", params);
			if (path.startsWith("/images/") && path.endsWith(".png")) {
				body = site.imageBytes(path.substring("/images/".length(), path.length() - ".png".length()));
				if (body == null) throw new ApiException(404, "not_found", "No such image.");
				type = "image/png";
			} else if (path.equals("/oauth2/authorize")) {
				synchronized (this) {
					exchange.getResponseHeaders().set("Location", oauth.authorize(r.get("response_type"), r.get("client_id"),
							r.get("redirect_uri"), r.get("scope"), r.get("state")));
				}
				status = 302;
				type = "text/html; charset=utf-8";
				body = "<html><body>Signed in.</body></html>".getBytes(StandardCharsets.UTF_8);
			} else {
				JsonElement json;
				synchronized (this) {
					json = answer(path, r);
				}
				body = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
			}
		} catch (ApiException | RuntimeException e) {
			if (!(e instanceof ApiException)) e.printStackTrace();
			ApiException error = e instanceof ApiException ? (ApiException) e : new ApiException(500, "server_error", String.valueOf(e));
			status = error.status;
			body = GSON.toJson(object("error", error.error, "error_description", error.getMessage(), "status", "error"))
					.getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private JsonElement answer(String path, Request r) throws ApiException {
		switch (path) {
			case "/oauth2/token": {
				Map<String, String> params = new HashMap<>();
				for (String name : r.params.keySet()) params.put(name, r.get(name));
				return oauth.token(params);
			}
			case "/oauth2/revoke":
				return oauth.revoke(r.get("token"), r.flag("revoke_refresh_only"));
			default:
				if (!path.startsWith(API)) throw new ApiException(404, "not_found", "No such path: " + path);
				return api(r);
		}
	}

	/**
	 * The API v1 calls. The token is checked first, before the path is looked at; the viewer is
	 * its signed-in user, or null for a client token. mature_content is false when absent.
	 */
	private JsonElement api(Request r) throws ApiException {
		User viewer = oauth.check(r.token()).user;
		boolean mature = r.flag("mature_content");
		if (r.on("GET", "placebo")) return object("status", "success");

		//region Browse
		if (r.on("GET", "browse/dailydeviations")) return deviations(site.daily(r.get("date"), mature), r, viewer);
		if (r.on("GET", "browse/popular")) {
			String timerange = r.get("timerange") == null || r.get("timerange").isEmpty() ? "24hr" : r.get("timerange");
			long range = StandInSite.timeRangeSeconds(timerange);
			if (range < 0) throw new ApiException(400, "invalid_request", "Unknown timerange " + timerange + ".");
			return deviations(site.popular(r.get("category_path"), r.get("q"), range, mature), r, viewer);
		}
		if (r.on("GET", "browse/newest")) return deviations(site.newest(r.get("category_path"), r.get("q"), mature), r, viewer);
		if (r.on("GET", "browse/hot")) return deviations(site.hot(r.get("category_path"), mature), r, viewer);
		if (r.on("GET", "browse/undiscovered")) return deviations(site.undiscovered(r.get("category_path"), mature), r, viewer);
		if (r.on("GET", "browse/morelikethis")) {
			Deviation seed = deviation(r.required("seed"));
			return deviations(site.moreLikeThis(seed, r.get("category"), mature), r, viewer);
		}
		if (r.on("GET", "browse/morelikethis/preview")) {
			Deviation seed = deviation(r.required("seed"));
			JsonArray fromArtist = new JsonArray(), fromOthers = new JsonArray();
			for (Deviation d : site.moreLikeThis(seed, null, mature)) {
				JsonArray list = d.author == seed.author ? fromArtist : fromOthers;
				if (list.size() < 6) list.add(site.deviationJson(d, viewer));
			}
			return object("seed", seed.id, "author", site.userJson(seed.author, ""), "more_from_artist", fromArtist, "more_from_da", fromOthers);
		}
		//endregion

		//region Gallery and collections
		if (r.on("GET", "gallery/all")) return deviations(site.gallery(owner(r, viewer), mature), r, viewer);
		if (r.on("GET", "gallery/*")) {
			return deviations(StandInSite.contents(folder(r.arg, owner(r, viewer).gallery), mature), r, viewer);
		}
		if (r.on("GET", "collections/folders")) {
			boolean preload = r.flag("ext_preload");
			return page(owner(r, viewer).collections, r, 50, 10, "results",
					(folder, page) -> page.add(site.folderJson(folder, preload, mature, viewer)));
		}
		if (r.on("POST", "collections/fave") || r.on("POST", "collections/unfave")) {
			User user = oauth.checkUser(r.token());
			Deviation deviation = deviation(r.required("deviationid"));
			if (r.segments[1].equals("fave")) {
				List<Folder> into = new ArrayList<>();
				for (String id : r.all("folderid[]")) into.add(folder(id, user.collections));
				site.fave(user, deviation, into);
			} else {
				StandInSite.unfave(user, deviation);
			}
			return object("success", true, "favourites", deviation.favourites);
		}
		if (r.on("GET", "collections/*")) {
			Folder folder = folder(r.arg, owner(r, viewer).collections);
			JsonObject json = deviations(StandInSite.contents(folder, mature), r, viewer);
			json.addProperty("name", folder.name);
			return json;
		}
		//endregion

		//region Deviations and comments
		if (r.on("GET", "deviation/metadata")) {
			if (r.all("deviationids[]").isEmpty()) throw new ApiException(400, "invalid_request", "deviationids[] is required.");
			JsonArray metadata = new JsonArray();
			for (String id : r.all("deviationids[]")) metadata.add(site.metadataJson(deviation(id), viewer));
			return object("metadata", metadata);
		}
		if (r.on("GET", "deviation/*")) return site.deviationJson(deviation(r.arg), viewer);
		if (r.on("GET", "comments/deviation/*")) {
			Deviation deviation = deviation(r.arg);
			int maxdepth = r.number("maxdepth", 0);
			// Pages count top-level comments; each is followed by its replies, down to maxdepth.
			JsonObject json = page(StandInSite.topComments(deviation), r, 50, 10, "thread", (comment, page) -> {
				List<Comment> withReplies = new ArrayList<>(Collections.singletonList(comment));
				StandInSite.addReplies(deviation, comment, maxdepth, withReplies);
				for (Comment c : withReplies) page.add(site.commentJson(deviation, c));
			});
			int offset = Math.max(0, r.number("offset", 0));
			json.addProperty("has_less", offset > 0);
			if (offset > 0) json.addProperty("prev_offset", Math.max(0, offset - limit(r, 50, 10)));
			return json;
		}
		if (r.on("POST", "comments/post/deviation/*")) {
			User user = oauth.checkUser(r.token());
			Deviation deviation = deviation(r.arg);
			String body = r.required("body");
			Comment parent = r.get("commentid") == null ? null : StandInSite.comment(deviation, r.get("commentid"));
			if (r.get("commentid") != null && parent == null) throw new ApiException(400, "invalid_request", "No such commentid here.");
			if (!StandInSite.allowsComments(deviation)) throw new ApiException(400, "invalid_request", "Comments are closed here.");
			return site.commentJson(deviation, StandInSite.postComment(deviation, user, body, parent));
		}
		//endregion

		//region Users
		if (r.on("GET", "user/whoami")) return site.userJson(oauth.checkUser(r.token()), r.get("expand"));
		if (r.on("POST", "user/whois")) {
			JsonArray results = new JsonArray();
			for (String name : r.all("usernames[]")) {
				if (site.user(name) != null) results.add(site.userJson(site.user(name), r.get("expand")));
			}
			return object("results", results);
		}
		if (r.on("GET", "user/profile/*")) {
			User user = user(r.arg);
			JsonObject json = site.profileJson(user, viewer);
			json.add("user", site.userJson(user, ""));
			json.addProperty("is_watching", StandInSite.watches(viewer, user));
			return json;
		}
		if (r.on("GET", "user/friends/watching/*")) {
			return object("watching", StandInSite.watches(oauth.checkUser(r.token()), user(r.arg)));
		}
		if (r.on("POST", "user/friends/watch/*") || r.on("GET", "user/friends/unwatch/*")) {
			User user = oauth.checkUser(r.token());
			User other = user(r.arg);
			if (other == user) throw new ApiException(400, "invalid_request", "You cannot watch yourself.");
			String key = other.name.toLowerCase(Locale.ROOT);
			if (r.segments[2].equals("watch")) {
				// Without any watch[...] option every option is on.
				boolean none = StandInSite.WATCH_OPTIONS.stream().noneMatch(option -> r.get("watch[" + option + "]") != null);
				user.watching.put(key, StandInSite.watchFlags(option -> none || r.flag("watch[" + option + "]")));
			} else {
				user.watching.remove(key);
			}
			return object("success", true);
		}
		if (r.on("GET", "user/friends/*")) {
			User owner = user(r.arg);
			List<User> friends = new ArrayList<>();
			for (String name : owner.watching.keySet()) friends.add(site.user(name));
			return page(friends, r, 50, 10, "results", (friend, page) -> page.add(site.friendJson(owner, friend)));
		}
		//endregion

		if (r.on("GET", "data/*") && site.policies.has(r.arg)) return object("text", site.policies.get(r.arg));
		if (r.wrongMethod) throw new ApiException(405, "invalid_request", r.method + " is not allowed here.");
		throw new ApiException(404, "not_found", "No such API call.");
	}

	//region Helpers
	/** The username parameter's user, or the signed-in user when it is absent. */
	private User owner(Request r, User viewer) throws ApiException {
		String name = r.get("username");
		if (name != null && !name.isEmpty()) return user(name);
		if (viewer == null) throw new ApiException(400, "invalid_request", "username is required.");
		return viewer;
	}

	private User user(String name) throws ApiException {
		User user = site.user(name);
		if (user == null) throw new ApiException(404, "not_found", "User not found.");
		return user;
	}

	private Deviation deviation(String id) throws ApiException {
		Deviation deviation = site.deviation(id);
		if (deviation == null) throw new ApiException(404, "not_found", "Deviation not found.");
		return deviation;
	}

	/** One of the given folders, by id. */
	private Folder folder(String id, List<Folder> among) throws ApiException {
		Folder folder = site.folder(id);
		if (folder == null || !among.contains(folder)) throw new ApiException(404, "not_found", "Folder not found.");
		return folder;
	}

	/** The limit parameter; below 1 (or absent) it is the fallback, above max it is max. */
	private static int limit(Request r, int max, int fallback) throws ApiException {
		int limit = r.number("limit", fallback);
		return Math.min(limit < 1 ? fallback : limit, max);
	}

	/** A page of deviations, 10 unless the limit says otherwise (up to 120), as the viewer sees them. */
	private JsonObject deviations(List<Deviation> list, Request r, User viewer) throws ApiException {
		JsonObject json = page(list, r, 120, 10, "results", (d, page) -> page.add(site.deviationJson(d, viewer)));
		json.addProperty("estimated_total", list.size());
		return json;
	}

	/** One page of a list: has_more, next_offset (only when there is more) and the items under the given name. */
	private static <T> JsonObject page(List<T> list, Request r, int max, int fallback, String name,
			BiConsumer<T, JsonArray> render) throws ApiException {
		int offset = Math.max(0, r.number("offset", 0));
		int end = (int) Math.min((long) offset + limit(r, max, fallback), list.size());
		JsonArray items = new JsonArray();
		for (int i = offset; i < end; i++) render.accept(list.get(i), items);
		JsonObject json = object("has_more", end < list.size());
		if (end < list.size()) json.addProperty("next_offset", end);
		json.add(name, items);
		return json;
	}

	private static void parseForm(String raw, Map<String, List<String>> into) {
		if (raw == null || raw.isEmpty()) return;
		for (String pair : raw.split("&")) {
			if (pair.isEmpty()) continue;
			int equals = pair.indexOf('=');
			String name = decode(equals < 0 ? pair : pair.substring(0, equals));
			into.computeIfAbsent(name, key -> new ArrayList<>()).add(equals < 0 ? "" : decode(pair.substring(equals + 1)));
		}
	}

	private static String decode(String raw) {
		try {
			return URLDecoder.decode(raw, "UTF-8");
		} catch (IOException | IllegalArgumentException e) {
			return raw;
		}
	}
	//endregion
}
