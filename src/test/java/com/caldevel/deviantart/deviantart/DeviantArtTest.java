/*
 * Checks how DeviantArt picks the account to use among those of the app's account type.
 * removeAccounts deletes every account of that type before each test, so each test starts from
 * none and adds only what it needs.
 */
package com.caldevel.deviantart.deviantart;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviantArtTest {
    private Context context;
    private AccountManager manager;
    private String type;

    @Before
    public void removeAccounts() {
        context = RuntimeEnvironment.getApplication();
        manager = AccountManager.get(context);
        type = context.getString(R.string.deviantart_account_type);
        // The application's start has already made the "Default" account.
        for (Account account : manager.getAccountsByType(type)) {
            manager.removeAccountExplicitly(account);
        }
    }

    @Test
    public void withNoAccountADefaultOneIsMade() {
        // With no accounts, getDefaultAccount creates one named Default, and the count check shows
        // it creates exactly one.
        Account account = DeviantArt.getDefaultAccount(context);

        assertEquals("Default", account.name);
        assertEquals(1, manager.getAccountsByType(type).length);
        assertTrue(DeviantArt.isDefaultAccount(context, account));
        // The new account carries no user-created marker, so there is no user account to return.
        assertNull(DeviantArt.getUserAccount(context));
    }

    @Test
    public void aUserCreatedAccountWinsOverOthers() {
        // Another account named Default is added first, so the choice has to rest on the marker,
        // not on order or name.
        Account other = new Account("Default", type);
        Account user = new Account("someone", type);
        manager.addAccountExplicitly(other, null, null);
        manager.addAccountExplicitly(user, null, null);
        // Only the marker's presence counts, not its value.
        manager.setUserData(user, "ARG_ACCOUNT_USER_CREATED", "false");

        assertEquals(user, DeviantArt.getDefaultAccount(context));
        assertEquals(user, DeviantArt.getUserAccount(context));
        // isDefaultAccount is false for the marked account but true for the one named Default,
        // even though getDefaultAccount returns the marked one.
        assertFalse(DeviantArt.isDefaultAccount(context, user));
        assertTrue(DeviantArt.isDefaultAccount(context, other));
    }
}
