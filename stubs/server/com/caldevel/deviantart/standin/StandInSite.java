// Stand-in for the art site's REST API v1 and its sign-in pages, used because the real site can't
// be reached here. This file holds the site's content and state and renders its JSON.
package com.caldevel.deviantart.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The site's content and state in memory: artists, deviations, comments, gallery and collection
 * folders and who watches whom, loaded fresh from data.json. It answers the queries the API needs
 * and renders the JSON the API v1 sends, with the field names the app's Gson models read. Not
 * thread-safe: StandInServer lets one request at a time in.
 */
final class StandInSite {
	private static final Gson GSON = new Gson();

	/** The watch options a watch request may set, as "watch[name]" form fields. */
	static final List<String> WATCH_OPTIONS = Arrays.asList("friend", "deviations", "journals",
			"forum_threads", "critiques", "scraps", "activity", "collections");

	static final class User {
		String id, name;
		/** The user's entry in data.json. */
		JsonObject data;
		Deviation profilePic;
		/** Watched user's lower-case name to the watch options, in the order they were watched. */
		final Map<String, JsonObject> watching = new LinkedHashMap<>();
		final List<Folder> gallery = new ArrayList<>(), collections = new ArrayList<>();
	}

	static final class Deviation {
		String id, key, categoryPath;
		/** The deviation's entry in data.json, for what never changes (title, image, tags...). */
		JsonObject data;
		User author;
		long published;
		int favourites;
		boolean mature;
		final List<Comment> comments = new ArrayList<>();
	}

	static final class Comment {
		String id, parentId, body, posted;
		User user;
	}

	static final class Folder {
		String id, name;
		final List<Deviation> items = new ArrayList<>();
	}

	final String baseUrl;
	final int clientId;
	final String clientSecret;
	final User signedInUser;
	/** The publication time of the newest deviation: "now" for popular's time ranges and hot. */
	final long newestTime;
	private final Map<String, User> users = new LinkedHashMap<>();
	private final Map<String, Deviation> deviations = new LinkedHashMap<>();
	private final Map<String, Folder> folders = new HashMap<>();
	/** The HTML texts of the policies, by name: "tos", "privacy" and "submission". */
	final JsonObject policies;

	/**
	 * Loads data.json from the classpath.
	 * @param baseUrl the server's own address, which every image URL starts with
	 */
	StandInSite(String baseUrl) {
		this.baseUrl = baseUrl;
		JsonObject root;
		try (InputStream in = StandInSite.class.getResourceAsStream("data.json")) {
			if (in == null) throw new IllegalStateException("data.json is not on the classpath");
			root = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read data.json", e);
		}
		clientId = root.getAsJsonObject("client").get("client_id").getAsInt();
		clientSecret = text(root.getAsJsonObject("client"), "client_secret");
		policies = root.getAsJsonObject("policies");
		for (JsonElement element : root.getAsJsonArray("users")) {
			User user = new User();
			user.data = element.getAsJsonObject();
			user.name = text(user.data, "username");
			user.id = uuid("user:" + user.name);
			users.put(user.name.toLowerCase(Locale.ROOT), user);
		}
		Map<String, Deviation> byKey = new HashMap<>();
		for (JsonElement element : root.getAsJsonArray("deviations")) {
			Deviation d = new Deviation();
			d.data = element.getAsJsonObject();
			d.key = text(d.data, "key");
			d.id = uuid("deviation:" + d.key);
			d.author = user(text(d.data, "author"));
			d.categoryPath = text(d.data, "category_path");
			d.published = d.data.get("published_time").getAsLong();
			d.favourites = d.data.get("favourites").getAsInt();
			d.mature = d.data.has("mature") && d.data.get("mature").getAsBoolean();
			JsonArray comments = d.data.has("comments") ? d.data.getAsJsonArray("comments") : new JsonArray();
			for (int i = 0; i < comments.size(); i++) {
				JsonObject c = comments.get(i).getAsJsonObject();
				Comment comment = new Comment();
				comment.id = uuid("comment:" + d.key + ":" + i);
				comment.user = user(text(c, "user"));
				comment.body = text(c, "body");
				comment.posted = text(c, "posted");
				if (c.has("reply_to")) comment.parentId = d.comments.get(c.get("reply_to").getAsInt()).id;
				d.comments.add(comment);
			}
			byKey.put(d.key, d);
			deviations.put(d.id, d);
		}
		newestTime = Collections.max(deviations.values(), Comparator.comparingLong(d -> d.published)).published;
		for (User user : users.values()) {
			user.profilePic = byKey.get(text(user.data, "profile_pic"));
			for (JsonElement name : user.data.getAsJsonArray("watching")) {
				user.watching.put(name.getAsString().toLowerCase(Locale.ROOT), watchFlags(option -> true));
			}
			readFolders(user, "gallery", user.gallery, byKey);
			readFolders(user, "collections", user.collections, byKey);
		}
		signedInUser = user(text(root, "signed_in_user"));
	}

	private void readFolders(User owner, String kind, List<Folder> into, Map<String, Deviation> byKey) {
		if (!owner.data.has(kind)) return;
		for (JsonElement element : owner.data.getAsJsonArray(kind)) {
			Folder folder = newFolder(owner, kind, text(element.getAsJsonObject(), "name"));
			for (JsonElement key : element.getAsJsonObject().getAsJsonArray("items")) folder.items.add(byKey.get(key.getAsString()));
			into.add(folder);
		}
	}

	private Folder newFolder(User owner, String kind, String name) {
		Folder folder = new Folder();
		folder.id = uuid("folder:" + kind + ":" + owner.name + ":" + name);
		folder.name = name;
		folders.put(folder.id, folder);
		return folder;
	}

	//region Look-ups
	/** Usernames are matched without regard to case, as on the site. Null when unknown. */
	User user(String name) {
		return name == null ? null : users.get(name.toLowerCase(Locale.ROOT));
	}

	Deviation deviation(String id) {
		return id == null ? null : deviations.get(id.toUpperCase(Locale.ROOT));
	}

	Folder folder(String id) {
		return id == null ? null : folders.get(id.toUpperCase(Locale.ROOT));
	}

	/** The bytes of a placeholder image, or null when there is no such image. */
	byte[] imageBytes(String name) {
		if (!name.matches("[a-z0-9-]+")) return null;
		try (InputStream in = StandInSite.class.getResourceAsStream(name + ".png")) {
			return in == null ? null : readAll(in);
		} catch (IOException e) {
			return null;
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
		return out.toByteArray();
	}

	//endregion

	//region Queries
	static final Comparator<Deviation> NEWEST_FIRST = Comparator.comparingLong((Deviation d) -> d.published).reversed();
	static final Comparator<Deviation> MOST_FAVOURITED_FIRST =
			Comparator.comparingInt((Deviation d) -> d.favourites).reversed().thenComparing(NEWEST_FIRST);

	/**
	 * Deviations in the category (a path prefix by whole segments; null or empty is every
	 * category) whose title or tags hold every word of q (null or empty is any), leaving out
	 * mature ones unless asked for, and passing the test; sorted.
	 */
	List<Deviation> select(String categoryPath, String q, boolean mature, Predicate<Deviation> test, Comparator<Deviation> order) {
		String path = categoryPath == null ? "" : categoryPath.trim().replaceAll("^/+|/+$", "").toLowerCase(Locale.ROOT);
		String[] words = q == null || q.trim().isEmpty() ? new String[0] : q.trim().toLowerCase(Locale.ROOT).split("\\s+");
		List<Deviation> result = new ArrayList<>();
		for (Deviation d : deviations.values()) {
			if (!path.isEmpty() && !d.categoryPath.equals(path) && !d.categoryPath.startsWith(path + "/")) continue;
			if ((!d.mature || mature) && matchesWords(d, words) && test.test(d)) result.add(d);
		}
		Collections.sort(result, order);
		return result;
	}

	private static boolean matchesWords(Deviation d, String[] words) {
		for (String word : words) {
			boolean found = text(d.data, "title").toLowerCase(Locale.ROOT).contains(word);
			for (JsonElement tag : d.data.getAsJsonArray("tags")) found |= tag.getAsString().toLowerCase(Locale.ROOT).contains(word);
			if (!found) return false;
		}
		return true;
	}

	/** The time range popular understands, in seconds; -1 for an unknown name. */
	static long timeRangeSeconds(String timerange) {
		switch (timerange) {
			case "8hr": return 8 * 3600L;
			case "24hr": return 24 * 3600L;
			case "3days": return 3 * 24 * 3600L;
			case "1week": return 7 * 24 * 3600L;
			case "1month": return 30 * 24 * 3600L;
			case "alltime": return Long.MAX_VALUE;
			default: return -1;
		}
	}

	/** Most favourited first among those published within the range before the newest one. */
	List<Deviation> popular(String categoryPath, String q, long rangeSeconds, boolean mature) {
		return select(categoryPath, q, mature, d -> newestTime - d.published <= rangeSeconds, MOST_FAVOURITED_FIRST);
	}

	List<Deviation> newest(String categoryPath, String q, boolean mature) {
		return select(categoryPath, q, mature, d -> true, NEWEST_FIRST);
	}

	/** Favourites weighed down by age, so a new and liked deviation rises above an old classic. */
	List<Deviation> hot(String categoryPath, boolean mature) {
		return select(categoryPath, null, mature, d -> true, Comparator.comparingDouble(
				(Deviation d) -> d.favourites / Math.pow((newestTime - d.published) / 3600.0 + 2, 1.5)).reversed());
	}

	/** The least favourited first: work that few have found yet. */
	List<Deviation> undiscovered(String categoryPath, boolean mature) {
		return select(categoryPath, null, mature, d -> true, MOST_FAVOURITED_FIRST.reversed());
	}

	/** Daily deviations, the newest pick first; with a date (yyyy-mm-dd) only that day's picks. */
	List<Deviation> daily(String date, boolean mature) {
		return select(null, null, mature,
				d -> d.data.has("daily") && (date == null || dailyTime(d).startsWith(date)),
				Comparator.comparing(StandInSite::dailyTime).reversed().thenComparing(NEWEST_FIRST));
	}

	private static String dailyTime(Deviation d) {
		return text(d.data.getAsJsonObject("daily"), "time");
	}

	/**
	 * Deviations sharing the seed's author, category path or a tag, the seed left out: the more
	 * they share the earlier, then by favourites.
	 */
	List<Deviation> moreLikeThis(Deviation seed, String categoryPath, boolean mature) {
		return select(categoryPath, null, mature, d -> d != seed && likeness(seed, d) > 0,
				Comparator.comparingInt((Deviation d) -> likeness(seed, d)).reversed().thenComparing(MOST_FAVOURITED_FIRST));
	}

	private static int likeness(Deviation seed, Deviation d) {
		int shared = (d.author == seed.author ? 1 : 0) + (d.categoryPath.equals(seed.categoryPath) ? 1 : 0);
		for (JsonElement tag : d.data.getAsJsonArray("tags")) shared += seed.data.getAsJsonArray("tags").contains(tag) ? 1 : 0;
		return shared;
	}

	/** The author's deviations, newest first. */
	List<Deviation> gallery(User author, boolean mature) {
		return select(null, null, mature, d -> d.author == author, NEWEST_FIRST);
	}

	/** A folder's deviations in the folder's order, mature ones left out unless asked for. */
	static List<Deviation> contents(Folder folder, boolean mature) {
		return folder.items.stream().filter(d -> mature || !d.mature).collect(Collectors.toList());
	}

	/** Top-level comments, newest first. */
	static List<Comment> topComments(Deviation deviation) {
		List<Comment> result = deviation.comments.stream().filter(c -> c.parentId == null).collect(Collectors.toList());
		Collections.reverse(result);
		return result;
	}

	/** Replies to a comment, oldest first, each followed by its own replies, depthLeft levels deep. */
	static void addReplies(Deviation deviation, Comment parent, int depthLeft, List<Comment> into) {
		if (depthLeft <= 0) return;
		for (Comment c : deviation.comments) {
			if (parent.id.equals(c.parentId)) {
				into.add(c);
				addReplies(deviation, c, depthLeft - 1, into);
			}
		}
	}

	static Comment comment(Deviation deviation, String id) {
		return deviation.comments.stream().filter(c -> c.id.equalsIgnoreCase(id)).findFirst().orElse(null);
	}

	/** Whether one of the viewer's collection folders holds the deviation. */
	static boolean isFavourited(User viewer, Deviation deviation) {
		return viewer != null && viewer.collections.stream().anyMatch(folder -> folder.items.contains(deviation));
	}

	static boolean watches(User watcher, User watched) {
		return watcher != null && watcher.watching.containsKey(watched.name.toLowerCase(Locale.ROOT));
	}
	//endregion

	//region Changes
	/**
	 * Adds the deviation to the given collection folders of the user, or to the user's first one
	 * (a new "Featured" folder when there is none). The count rises once per user.
	 */
	void fave(User user, Deviation deviation, List<Folder> into) {
		if (!isFavourited(user, deviation)) deviation.favourites++;
		if (into.isEmpty()) {
			if (user.collections.isEmpty()) user.collections.add(newFolder(user, "collections", "Featured"));
			into = Collections.singletonList(user.collections.get(0));
		}
		for (Folder folder : into) {
			if (!folder.items.contains(deviation)) folder.items.add(0, deviation);
		}
	}

	/** Takes the deviation out of every collection folder of the user. */
	static void unfave(User user, Deviation deviation) {
		if (isFavourited(user, deviation)) deviation.favourites--;
		for (Folder folder : user.collections) folder.items.remove(deviation);
	}

	static Comment postComment(Deviation deviation, User user, String body, Comment parent) {
		Comment comment = new Comment();
		comment.id = UUID.randomUUID().toString().toUpperCase(Locale.ROOT);
		comment.user = user;
		comment.body = body;
		comment.parentId = parent == null ? null : parent.id;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		comment.posted = format.format(new Date());
		deviation.comments.add(comment);
		return comment;
	}

	/**
	 * Watch options in the JSON the app's model reads, which calls the "friend" option "friends".
	 * @param chosen which options are on
	 */
	static JsonObject watchFlags(Predicate<String> chosen) {
		JsonObject flags = new JsonObject();
		for (String option : WATCH_OPTIONS) flags.addProperty(option.equals("friend") ? "friends" : option, chosen.test(option));
		return flags;
	}
	//endregion

	//region JSON
	String imageUrl(String name) {
		return baseUrl + "/images/" + name + ".png";
	}

	/** An image object; width and height come from the PNG's header, so they are always the file's. */
	private JsonObject imageJson(String name) {
		byte[] png = imageBytes(name);
		if (png == null) throw new IllegalStateException("Missing image " + name);
		return object("src", imageUrl(name), "height", ByteBuffer.wrap(png).getInt(20),
				"width", ByteBuffer.wrap(png).getInt(16), "transparency", false);
	}

	/**
	 * A deviation as browse, gallery and the deviation call send it. is_favourited is the viewer's
	 * (false without a signed-in user). Preview, content and the one thumb are the same image.
	 */
	JsonObject deviationJson(Deviation d, User viewer) {
		String image = text(d.data, "image");
		JsonArray thumbs = new JsonArray();
		thumbs.add(imageJson(image));
		JsonObject json = object("deviationid", d.id, "url", baseUrl + "/" + d.author.name + "/art/" + d.key,
				"title", d.data.get("title"), "category", d.data.get("category"), "category_path", d.categoryPath,
				"is_favourited", isFavourited(viewer, d), "is_deleted", false, "author", userJson(d.author, ""),
				"stats", object("comments", d.comments.size(), "favourites", d.favourites),
				"published_time", d.published, "allow_comments", allowsComments(d),
				"preview", imageJson(image), "content", imageJson(image), "thumbs", thumbs,
				"is_mature", d.mature, "is_downloadable", !d.data.has("downloadable") || d.data.get("downloadable").getAsBoolean());
		if (d.data.has("daily")) {
			JsonObject daily = d.data.getAsJsonObject("daily");
			json.add("daily_deviation", object("body", daily.get("body"), "time", daily.get("time"),
					"giver", userJson(user(text(daily, "giver")), ""), "suggester", userJson(user(text(daily, "suggester")), "")));
		}
		return json;
	}

	static boolean allowsComments(Deviation d) {
		return !d.data.has("allow_comments") || d.data.get("allow_comments").getAsBoolean();
	}

	/**
	 * A deviation's metadata. The "stats" part is never sent: the app's model types it as an
	 * interface, which Gson cannot build.
	 */
	JsonObject metadataJson(Deviation d, User viewer) {
		JsonArray tags = new JsonArray();
		// Every tag is sent as unsponsored with an empty sponsor, where the site fills these in
		// for sponsored tags.
		for (JsonElement name : d.data.getAsJsonArray("tags")) tags.add(object("tag_name", name, "sponsored", false, "sponsor", ""));
		return object("deviationid", d.id, "author", userJson(d.author, ""), "title", d.data.get("title"),
				"description", d.data.get("description"), "license", d.data.get("license"), "allows_comments", allowsComments(d),
				"tags", tags, "is_favourited", isFavourited(viewer, d), "is_mature", d.mature);
	}

	/**
	 * A user; expand names the extra parts wanted, comma separated: user.details, user.geo,
	 * user.profile and user.stats.
	 */
	JsonObject userJson(User user, String expand) {
		JsonObject json = object("userid", user.id, "username", user.name,
				"usericon", imageUrl(text(user.data, "avatar")), "type", user.data.get("type"));
		List<String> parts = Arrays.asList((expand == null ? "" : expand).replace(" ", "").split(","));
		if (parts.contains("user.details")) json.add("details", pick(user.data, "sex", "age", "joindate"));
		if (parts.contains("user.geo")) json.add("geo", pick(user.data, "country", "countryid", "timezone"));
		if (parts.contains("user.profile")) json.add("profile", profileJson(user, null));
		if (parts.contains("user.stats")) {
			json.add("stats", object("watchers", users.values().stream().filter(other -> watches(other, user)).count(),
					"friends", user.watching.size()));
		}
		return json;
	}

	/**
	 * A user's profile as the app's model names its fields ("artist_speciality"). The profile
	 * picture is one of the user's deviations.
	 */
	JsonObject profileJson(User user, User viewer) {
		JsonObject json = pick(user.data, "artist_level", "artist_speciality", "real_name", "tagline", "website");
		// Always true here, where the site answers whether the user actually is an artist.
		json.addProperty("user_is_artist", true);
		json.addProperty("cover_photo", imageUrl(text(user.data, "cover")));
		json.add("profile_pic", deviationJson(user.profilePic, viewer));
		return json;
	}

	JsonObject commentJson(Deviation deviation, Comment comment) {
		return object("commentid", comment.id, "parentid", comment.parentId, "posted", comment.posted,
				"replies", deviation.comments.stream().filter(c -> comment.id.equals(c.parentId)).count(),
				"body", comment.body, "user", userJson(comment.user, ""));
	}

	/** A collection folder, with its deviations when preload is asked for. */
	JsonObject folderJson(Folder folder, boolean preload, boolean mature, User viewer) {
		JsonObject json = object("folderid", folder.id, "name", folder.name, "size", folder.items.size());
		if (preload) {
			JsonArray items = new JsonArray();
			for (Deviation d : contents(folder, mature)) items.add(deviationJson(d, viewer));
			json.add("deviations", items);
		}
		return json;
	}

	/** A friends entry: someone the owner watches, with the options and whether they watch back. */
	JsonObject friendJson(User owner, User friend) {
		return object("user", userJson(friend, ""), "is_watching", true, "watches_you", watches(friend, owner),
				"watch", owner.watching.get(friend.name.toLowerCase(Locale.ROOT)));
	}

	/** A new object from names and values; values that are not JSON yet go through Gson. Nulls are left out. */
	static JsonObject object(Object... namesAndValues) {
		JsonObject json = new JsonObject();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			Object value = namesAndValues[i + 1];
			if (value != null) json.add((String) namesAndValues[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
		}
		return json;
	}

	/** A new object with the named fields copied from a data entry. */
	static JsonObject pick(JsonObject data, String... names) {
		JsonObject json = new JsonObject();
		for (String name : names) {
			if (data.has(name)) json.add(name, data.get(name));
		}
		return json;
	}

	static String text(JsonObject object, String name) {
		JsonElement value = object.get(name);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}

	/** A stable id in the site's form (an upper-case UUID) made from a name in the data file. */
	private static String uuid(String seed) {
		return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().toUpperCase(Locale.ROOT);
	}
	//endregion
}
