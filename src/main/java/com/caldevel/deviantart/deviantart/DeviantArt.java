/*
 * Picks the Android account, of the app's own account type, whose tokens the API layer uses. An
 * account with the ARG_ACCOUNT_USER_CREATED user-data key counts as user created; any other counts
 * as the default. getDefaultAccount prefers a user-created account and falls back to the first one
 * listed. When none exist, it registers a password-less account named Default, so it never returns
 * null.
 */
package com.caldevel.deviantart.deviantart;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class DeviantArt {

	public static Account getDefaultAccount(Context context) {
		AccountManager manager = AccountManager.get(context);
		Account[] accounts = manager.getAccountsByType(context.getString(R.string.deviantart_account_type));
		Account account;

		if (accounts.length > 0) {
			account = findUserCreatedAccount(manager, accounts);
			// If there was no user created account, just use the first account
			if (account == null) {
				account = accounts[0];
			}
		} else {
			// No account of this type exists yet, so one is registered; the returned object is
			// built here whatever addAccountExplicitly reports.
			account = createDefaultAccount(context, manager);
		}

		return account;
	}

	public static Account getUserAccount(Context context) {
		AccountManager manager = AccountManager.get(context);
		Account[] accounts = manager.getAccountsByType(context.getString(R.string.deviantart_account_type));
		return findUserCreatedAccount(manager, accounts);
	}

	public static boolean isDefaultAccount(Context context, Account account) {
		// Only the key's presence is tested and its value is never read, so any stored string
		// makes the account user created.
		return AccountManager.get(context).getUserData(account, "ARG_ACCOUNT_USER_CREATED") == null;
	}

	private static Account findUserCreatedAccount(AccountManager manager, Account[] accounts) {
		for (Account account : accounts) {
			String userCreated = manager.getUserData(account, "ARG_ACCOUNT_USER_CREATED");
			if (userCreated != null) {
				return account;
			}
		}

		return null;
	}

	private static Account createDefaultAccount(Context context, AccountManager manager) {
		Account account = new Account("Default", context.getString(R.string.deviantart_account_type));
		manager.addAccountExplicitly(account, null, null);
		return account;
	}
}
