/*
 * Stores API model objects through the ContentResolver at DeviantArtProvider URIs and reads them
 * back as Db wrappers built from a context and a key. Saves turn each model into ContentValues,
 * writing booleans as 1 or 0 and writing related rows first: a deviation's author when asked, then
 * one object row per thumbnail and one for the content, whose generated ids go into the deviation
 * row. A user's profile is inserted first and may pull in its profile picture as a deviation.
 * Whether a row exists is decided by building a wrapper and testing its id for null.
 */
package com.caldevel.deviantart.deviantartbrowser.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;
import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantart.models.deviation.DeviationObject;
import com.caldevel.deviantart.deviantart.models.preview.Preview;
import com.caldevel.deviantart.deviantart.models.user.User;
import com.caldevel.deviantart.deviantart.models.user.UserProfile;
import com.caldevel.deviantart.deviantartbrowser.database.models.DbArtist;
import com.caldevel.deviantart.deviantartbrowser.database.models.DbDeviation;
import com.caldevel.deviantart.deviantartbrowser.database.models.DbDeviationObject;
import com.caldevel.deviantart.deviantartbrowser.database.models.DbPreview;
import com.caldevel.deviantart.deviantartbrowser.database.models.DbUser;
import com.caldevel.deviantart.deviantartbrowser.database.models.DbUserProfile;

import java.util.ArrayList;
import java.util.List;

public class DeviantArtData {
	Context context;
	public DeviantArtData(Context context) {
		this.context = context;
	}

	/**
	 * Every object row carries the owning deviation's id; transparency is stored as 1 or 0.
	 */
	private ContentValues buildObjectValues(Deviation deviation, DeviationObject object) {
		ContentValues result = new ContentValues();
		result.put("deviationid", deviation.getDeviationId());
		result.put("src", object.getSrc());
		result.put("height", object.getHeight());
		result.put("width", object.getWidth());
		if (object.isTransparent()) {
			result.put("transparency", 1);
		} else {
			result.put("transparency", 0);
		}

		return result;
	}

	/**
	 * Only the ids of related deviations are stored, as JSON string arrays such as ["a","b"]; the
	 * deviations themselves are not written here, and an empty list gives [].
	 */
	private ContentValues buildPreviewValues(Preview preview) {
		ContentValues result = new ContentValues();
		result.put("seed", preview.getSeed());
		result.put("authorid", preview.getAuthor().getUserId());

		Gson gson = new Gson();
		List<String> authorDeviationIds = new ArrayList<>();
		for (Deviation deviation : preview.getMoreFromArtist()) {
			authorDeviationIds.add(deviation.getDeviationId());
		}
		result.put("authordeviationids", gson.toJson(authorDeviationIds));

		List<String> daDeviationIds = new ArrayList<>();
		for (Deviation deviation : preview.getMoreLikeThis()) {
			daDeviationIds.add(deviation.getDeviationId());
		}
		result.put("dadeviationids", gson.toJson(daDeviationIds));


		return result;
	}

	/**
	 * A non-null profile is inserted as a new row on each call, and the last segment of the
	 * returned URI becomes profileid.
	 */
	private ContentValues buildUserValues(User user) {
		ContentValues artistValues = new ContentValues();
		artistValues.put("authorid", user.getUserId());
		artistValues.put("username", user.getUsername());
		artistValues.put("usericon", user.getUserIcon());
		artistValues.put("type", user.getType());

		if (user.getProfile() != null) {
			Uri profileUri = saveUserProfile(user.getProfile());
			artistValues.put("profileid", profileUri.getLastPathSegment());
		}

		return artistValues;
	}

	/**
	 * Update or insert, keyed on deviation id: a stored wrapper whose id is non-null means the row
	 * exists. A null deviation gives null.
	 */
	private Uri saveDeviation(Deviation deviation, boolean fetchAuthor) {
		Uri deviationUri = null;
		if (deviation != null) {
			Deviation savedDeviation = getDeviation(deviation.getDeviationId());
			if (savedDeviation.getDeviationId() != null) {
				return updateDeviation(deviation, fetchAuthor, savedDeviation);
			} else {
				ContentValues deviationValues = buildDeviationValues(deviation, fetchAuthor);
				deviationUri = context.getContentResolver().insert(DeviantArtProvider.DEVIATION_URI, deviationValues);
			}
		}
		return deviationUri;
	}

	/**
	 * Rebuilding the values runs their side effects again, so each update inserts new thumbnail
	 * and content object rows rather than reusing the old ones.
	 */
	private Uri updateDeviation(Deviation deviation, boolean fetchAuthor, Deviation savedDeviation) {
		Uri deviationUri;
		deviationUri = DeviantArtProvider.getDeviationUri(savedDeviation.getDeviationId());
		ContentValues deviationValues = buildDeviationValues(deviation, fetchAuthor);
		context.getContentResolver().update(deviationUri, deviationValues, null, null);
		return deviationUri;
	}

	/**
	 * Writes to the URI of the stored artist's user id, so the row found by the lookup is the one
	 * that gets updated.
	 */
	private Uri updateArtist(User user, User savedArtist) {
		Uri artistUri = DeviantArtProvider.getUserUri(savedArtist.getUserId());
		ContentValues artistValues = buildUserValues(user);
		context.getContentResolver().update(artistUri, artistValues, null, null);
		return artistUri;
	}

	/**
	 * Always inserts a new row; a null profile gives null and nothing is written.
	 */
	private Uri saveUserProfile(UserProfile profile) {
		if (profile != null) {
			ContentValues userProfileValues = buildUserProfileValues(profile);
			return context.getContentResolver().insert(DeviantArtProvider.USER_PROFILE_URI, userProfileValues);
		}
		return null;
	}

	/**
	 * The row is addressed by the profile's database object id, so this works only for a profile
	 * loaded from the database.
	 */
	private void deleteUserProfile(DbUserProfile dbUserProfile) {
		Uri profileUri = DeviantArtProvider.getUserProfileUri(dbUserProfile.getDatabaseObjectId());
		context.getContentResolver().delete(profileUri, null, null);
	}

	/**
	 * Order matters: the author is saved before its id is written, and each thumbnail is inserted
	 * before its id can be listed. Example: thumbnails inserted at .../41 and .../42 give
	 * thumbsids [41,42]; contentid is left out when there is no content.
	 */
	private ContentValues buildDeviationValues(Deviation deviation, boolean fetchAuthor) {
		ContentValues deviationValues = new ContentValues();
		deviationValues.put("deviationid", deviation.getDeviationId());
		deviationValues.put("printid", deviation.getPrintId());
		deviationValues.put("url", deviation.getUrl());
		deviationValues.put("title", deviation.getTitle());
		deviationValues.put("category", deviation.getCategory());
		deviationValues.put("categorypath", deviation.getCategoryPath());
		if (deviation.isFavourited()) {
			deviationValues.put("isfavourited", 1);
		} else {
			deviationValues.put("isfavourited", 0);
		}
		if (deviation.isDeleted()) {
			deviationValues.put("isdeleted", 1);
		} else {
			deviationValues.put("isdeleted", 0);
		}

		if (fetchAuthor && deviation.getAuthor() != null) {
			saveUser(deviation.getAuthor());
		}
		deviationValues.put("authorid", deviation.getAuthor().getUserId());

		if (deviation.isMature()) {
			deviationValues.put("ismature", 1);
		} else {
			deviationValues.put("ismature", 0);
		}

		List<Integer> thumbIds = new ArrayList<>();
		for (DeviationObject object : deviation.getThumbs()) {
			Uri thumbUri = saveDeviationObject(deviation, object);
			// The provider must return a URI ending in a numeric id, or parseInt throws
			// NumberFormatException.
			Integer thumbId = Integer.parseInt(thumbUri.getLastPathSegment());
			thumbIds.add(thumbId);
		}
		Gson gson = new Gson();
		deviationValues.put("thumbsids", gson.toJson(thumbIds));

		Uri contentObjectUri = saveDeviationObject(deviation, deviation.getContent());
		if (contentObjectUri != null) {
			deviationValues.put("contentid", contentObjectUri.getLastPathSegment());
		}

		return deviationValues;
	}

	private ContentValues buildUserProfileValues(UserProfile profile) {
		ContentValues userProfileValues = new ContentValues();
		if (profile.isUserArtist()) {
			userProfileValues.put("isuserartist", 1);
		} else {
			userProfileValues.put("isuserartist", 0);
		}
		userProfileValues.put("artistlevel", profile.getArtistLevel());
		userProfileValues.put("artistespeciality", profile.getArtistSpeciality());
		userProfileValues.put("realname", profile.getRealName());
		userProfileValues.put("tagline", profile.getTagline());
		userProfileValues.put("website", profile.getWebsite());
		userProfileValues.put("coverphoto", profile.getCoverPhoto());

		// The picture is saved as a deviation without saving its author, and its row id is stored
		// as profilepic.
		Uri profilePicUri = saveDeviation(profile.getProfilePic(), false);
		if (profilePicUri != null) {
			userProfileValues.put("profilepic", profilePicUri.getLastPathSegment());
		}

		return userProfileValues;
	}

	public void deleteAuthor(User user) {
		UserProfile profile = user.getProfile();
		// Only a DbUserProfile carries a database object id; for other profile types only the user
		// row is removed.
		if (profile instanceof DbUserProfile) {
			deleteUserProfile((DbUserProfile) profile);
		}

		Uri authorUri = DeviantArtProvider.getUserUri(user.getUserId());
		context.getContentResolver().delete(authorUri, null, null);
	}

	public void deleteDeviation(Deviation deviation) {
		Uri deviationUri = DeviantArtProvider.getDeviationUri(deviation.getDeviationId());
		context.getContentResolver().delete(deviationUri, null, null);
	}

	public void deleteDeviationPreview(Preview preview) {
		Uri previewUri = DeviantArtProvider.getDeviationPreviewUri(preview.getSeed());
		context.getContentResolver().delete(previewUri, null, null);
	}

	/**
	 * Looks the artist up by username, unlike getUser, which uses the user id.
	 */
	public User getArtist(String username) {
		return new DbArtist(context, username);
	}

	/**
	 * Returns an empty list, never null, when there are no rows. Each row's author id is loaded on
	 * its own, as DbUser closes the cursor it is given.
	 */
	public List<User> getAuthors() {
		List<User> artists = null;

		Cursor cursor = context.getContentResolver().query(DeviantArtProvider.USER_URI, null, null, null, null);
		cursor.moveToFirst();
		artists = new ArrayList<User>();
		if (cursor.getCount() > 0) {
			do {
				artists.add(getUser(cursor.getString(cursor.getColumnIndexOrThrow("authorid"))));
			} while (cursor.moveToNext());
		}
		cursor.close();

		return artists;
	}

	/**
	 * Builds a wrapper without checking whether the row exists; callers such as saveDeviation test
	 * getDeviationId() for null to learn whether the row is stored.
	 */
	public Deviation getDeviation(String deviationId) {
		return new DbDeviation(context, deviationId);
	}

	public DeviationObject getDeviationObject(int objectId) {
		return new DbDeviationObject(context, objectId);
	}

	public Preview getDeviationPreview(String seed) {
		return new DbPreview(context, seed);
	}

	/**
	 * Same pattern as getAuthors: an empty list when there are no rows, and each row becomes a
	 * wrapper loaded again by its deviation id.
	 */
	public List<Deviation> getDeviations() {
		List<Deviation> deviations = null;

		Cursor cursor = context.getContentResolver().query(DeviantArtProvider.DEVIATION_URI, null, null, null, null);
		cursor.moveToFirst();
		deviations = new ArrayList<>();
		if (cursor.getCount() > 0) {
			do {
				deviations.add(getDeviation(cursor.getString(cursor.getColumnIndexOrThrow("deviationid"))));
			} while (cursor.moveToNext());
		}
		cursor.close();

		return deviations;
	}

	public User getUser(String userId) {
		return new DbUser(context, userId);
	}

	public UserProfile getUserProfile(int profileId) {
		return new DbUserProfile(context, profileId);
	}

	/**
	 * Finds an existing row by username and updates it by user id. A new artist is inserted at
	 * ARTIST_URI, while saveUser inserts at USER_URI. A null user gives null.
	 */
	public Uri saveArtist(User user) {
		Uri uri = null;
		if (user != null) {
			User savedArtist = getArtist(user.getUsername());
			if (savedArtist.getUsername() != null) {
				uri = updateArtist(user, savedArtist);
			} else {
				ContentValues artistValues = buildUserValues(user);
				uri = context.getContentResolver().insert(DeviantArtProvider.ARTIST_URI, artistValues);
			}
		}

		return uri;
	}

	/**
	 * Each call inserts a new row; a null object gives null, which is how buildDeviationValues
	 * comes to leave out contentid.
	 */
	public Uri saveDeviationObject(Deviation deviation, DeviationObject object) {
		Uri objectUri = null;
		if (object != null) {
			ContentValues values = buildObjectValues(deviation, object);
			objectUri = context.getContentResolver().insert(DeviantArtProvider.OBJECT_URI, values);
		}

		return objectUri;
	}

	/**
	 * Inserts without looking for an existing preview with the same seed; a null preview gives
	 * null.
	 */
	public Uri saveDeviationPreview(Preview preview) {
		Uri uri = null;
		if (preview != null) {
			ContentValues previewValues = buildPreviewValues(preview);
			uri = context.getContentResolver().insert(DeviantArtProvider.DEVIATION_PREVIEW_URI, previewValues);
		}

		return uri;
	}

	/**
	 * Saves the author as well.
	 */
	public Uri saveOnlyDeviation(Deviation deviation) {
		return saveOnlyDeviation(deviation, true);
	}

	/**
	 * Insert only: when the deviation is already stored, its row is left as it is and its URI is
	 * returned, unlike saveOrUpdateDeviation.
	 */
	public Uri saveOnlyDeviation(Deviation deviation, boolean fetchAuthor) {
		Uri deviationUri = null;
		if (deviation != null) {
			Deviation savedDeviation = getDeviation(deviation.getDeviationId());
			if (savedDeviation.getDeviationId() != null) {
				deviationUri = DeviantArtProvider.getDeviationUri(savedDeviation.getDeviationId());
			} else {
				ContentValues deviationValues = buildDeviationValues(deviation, fetchAuthor);
				deviationUri = context.getContentResolver().insert(DeviantArtProvider.DEVIATION_URI, deviationValues);
			}
		}
		return deviationUri;
	}

	/**
	 * Overwrites an existing row and saves the author as well.
	 */
	public Uri saveOrUpdateDeviation(Deviation deviation) {
		return saveDeviation(deviation, true);
	}

	/**
	 * Keyed on user id: updates the stored row when the wrapper reports an id, and otherwise
	 * inserts at USER_URI.
	 */
	public Uri saveUser(User user) {
		Uri uri = null;
		User savedUser = getUser(user.getUserId());
		if (savedUser.getUserId() != null) {
			uri = updateArtist(user, savedUser);
		} else {
			ContentValues artistValues = buildUserValues(user);
			uri = context.getContentResolver().insert(DeviantArtProvider.USER_URI, artistValues);
		}

		return uri;
	}
}
