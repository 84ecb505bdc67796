/*
 * Holds the subscription product IDs used by the store screen and builds the license key string
 * that StoreActivity hands to IabHelper. getBase64EncodedKey builds that key by calling getIterC
 * three times and joining the results. getIterC uses its mode to choose which numbered strings
 * from getIterA and getIterB to join, and in what order. All methods are static and keep no state,
 * so every call returns the same key.
 */
package com.caldevel.deviantart.deviantartbrowser.store;

public class DeviantStore {

    /**
     * Subscription ID for ad removal. applyPurchase switches on this exact value, so changing it
     * here changes which purchase clears the ad preference.
     */
    public static final String SKU_REMOVE_ADS = "no_ads_subscription";
    /**
     * Subscription ID for watermark removal, matched by applyPurchase in the same way.
     */
    public static final String SKU_REMOVE_WATERMARK = "no_watermark_subscription";
    /**
     * Static test product ID. applyPurchase treats it as unlocking both ads and watermark removal,
     * though no click listener here launches it.
     */
    public static final String SKU_TEST = "android.test.purchased";

    /**
     * The accessors return the constants unchanged. The click listeners go through them, while
     * applyPurchase compares against the constants directly.
     */
    public static String getSkuRemoveAds () {
        return SKU_REMOVE_ADS;
    }

    public static String getSkuRemoveWatermark () {
        return SKU_REMOVE_WATERMARK;
    }

    /**
     * Traced: getIterC(9, 1, 0) and getIterC(0, 7, 8) both reach the default branch and return
     * empty strings, while getIterC(2, 9, 2) returns getIterA(2) followed by getIterB(9). The key
     * is therefore exactly those two strings joined. Changing any argument, or the order of the
     * three calls, changes the key IabHelper receives.
     */
    public static String getBase64EncodedKey () {
        return getIterC(9, 1, 0) + getIterC(2, 9 , 2) + getIterC(0, 7, 8);
    }

    /**
     * Mode sets the source and order: 1 joins A(paramA)+B(paramB); 2 joins A(paramB)+B(paramA); 3
     * is mode 2 reversed, B(paramA)+A(paramB); 4 joins B(paramB)+B(paramA); 5 repeats A(paramA); 6
     * joins A(paramB)+B(paramB) and ignores paramA; 7 repeats B(paramA); 8 repeats B(paramB). Mode
     * 9 and any other value, including 0, return an empty string.
     */
    public static String getIterC (int mode, int paramA, int paramB) {
        String result = "";
        String a;
        String b;
        switch (mode) {
            case 1:
                a = getIterA(paramA);
                b = getIterB(paramB);
                result = a + b;
                break;
            case 2:
                a = getIterA(paramB);
                b = getIterB(paramA);
                result = a + b;
                break;
            case 3:
                a = getIterA(paramB);
                b = getIterB(paramA);
                result = b + a;
                break;
            case 4:
                a = getIterB(paramB);
                b = getIterB(paramA);
                result = a + b;
                break;
            case 5:
                a = getIterA(paramA);
                result = a + a;
                break;
            case 6:
                a = getIterA(paramB);
                result = a + getIterB(paramB);
                break;
            case 7:
                b = getIterB(paramA);
                result = b + b;
                break;
            case 8:
                b = getIterB(paramB);
                result = b + b;
                break;
            case 9:
            default:
                result = "";
                break;
        }
        return result;
    }

    /**
     * Returns one of ten fixed strings for positions 0 through 9. Any other position, including a
     * negative one, leaves result as the empty string because the switch has no default.
     */
    public static String getIterA (int position) {
        String result = "";
        switch (position) {
            case 0:
                result = "bT+QKySlms1yk4Pps0o+sXEFRybuqjJufRMWAEgJoNDS9UwiKcYceUjVkC84uwxbFT4uKO8HhLiqP2slxGjUSZ5sx7w0eauwDug6GPdsmGAeZHwI71d8x8Y6TbT+QKySlms1yk4PsqDXiyAjVkC84uwxbVXUaH0bIUqJIyaMccWumfs/LM2niVAbDJwBJwIDAQAB";
                break;
            case 1:
                result = "mGAeZHwI71d8x8Y6TbT+QKySlms1yk4Pps0o+sXEFRybuqjJufRMWAEgJoNDS9UwiKcYceU1c5V0GuFUxRcZAqXAYfBEnYVWXS8x8Y6TbT+QKySlms1yk4Pps0o+sXEFRybuqjJIc+a1uIkNPd9f5WTRjO3oP9HH0bIUqJIyaMccWumfs/LM2nidsmGAeZHwI71d";
                break;
            // Position 2 supplies the first part of the key built by getBase64EncodedKey.
            case 2:
                result = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgpNkMps0o+sXEFRybuqjJufRMWA6GanYVWXSMbVPCqDGrCcjSnF1S3smD3/QJDfmyI6zAjqcCdILfhjarjA4JKyI6OOzzfg+fyUPoXJoHFT4uKO8HhLiqP2sl3O2xnQzqFqbFPmjDw4CzidNxQfMiUJb";
                break;
            case 3:
                result = "8x8Y6TbT+QKySlms1yk4Pps0o+sXEFRybuqjJIc+a1uIkNPd9f5WTRjO3oP9HH0bIUqJIyaMccWumfs/LM2nidsmGAeZHwI71dQKySlms1yk4PsqDXiyAjVkC84uwxbFT4uKO8HhLiqP2sl3O2xnQzqFqbFPmjDw4CzidNxQfM8Y6TbT+QKySlms1yk4Pps0o+sX";
                break;
            case 4:
                result = "QKySlms1yk4PsqDXiyAjVkC84uwxbFT4uKO8HhLiqP2sl3O2xnQzqFqbFPmjDw4CzidNxQfM8Y6TbT+QKySlms1yk4Pps0o+sXIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEgJoNDS9UwiKcYceU1c5V0GuFUxRcZAqXAYfBEOLiqP2sl3O2xnQzqFqb";
                break;
            case 5:
                result = "g6GPdsmGAeZHwI71d8x8Y6TbT+QKySlms1yk4PsqDXiyAjVkC84uwxbVXUaH0bIUqJIyaMccWumfs/LM2niVAbDJwBJwIDAQABEFRybuqjJufRMWAEgJoNDSoP9HUzHcpxGjUSZ5sx7w0eauwDukmGAeZHwI71d8x8Y6TbT+QKySlms1yk4PsqDXiyAjVkC84gJo";
                break;
            case 6:
                result = "IIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEgJoNDS9UwiKcYceU1c5V0GuFUxRcZAqXAYfBEOLiqP2sl3O2xnQzqFqbMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgpNkMps0o+sXEFRybuqjJufRMWA6GanYVWXSMbVPCqDGrCcjSnF1S3";
                break;
            case 7:
                result = "smD3/QJDfmyI6zAjqcCdILfhjarjA4JKyI6OOzzfg+fyUPoXJoHFT4uKO8HhLiqP2sl3O2xnQzqFqbFPmjDw4CzidNxQfMiUJbbT+QKySlms1yk4Pps0o+sXEFRybuqjJufRMWAEgJoNDS9UwiKcYceUjVkC84uwxbFT4uKO8HhLiqP2slxGjUSZ5sx7w0eauwDu";
                break;
            case 8:
                result = "EFRybuqjJufRMWAEgJoNDSoP9HUzHcpxGjUSZ5sx7w0eauwDukmGAeZHwI71d8x8Y6TbT+QKySlms1yk4PsqDXiyAjVkC84gJoEgJoNDS9UwiKcYceU1c5V0GuFUxRcZAqXAYfBEOP+6KCt9Edc9Ic+a1uIkNPd9f5WTRjO3oP9HUzHcpxGjUSZ5sx7w0eauwDuk";
                break;
            case 9:
                result = "EgJoNDS9UwiKcYceU1c5V0GuFUxRcZAqXAYfBEOP+6KCt9Edc9Ic+a1uIkNPd9f5WTRjO3oP9HUzHcpxGjUSZ5sx7w0eauwDukmGAeZHwI71d8x8Y6TbT+QKySlms1yk4Pps0o+sXEFRybuqjJufRMWAEgJoNDS9UwiKcYceU1c5V0GuFUxRcZAqXAYfBEnYVWXS";
        }
        return result;
    }

    /**
     * Same contract as getIterA over its own table of ten strings, and out-of-range positions also
     * give an empty string. Its position 9 entry is the one getBase64EncodedKey appends after
     * getIterA(2).
     */
    public static String getIterB (int position) {
        String result = "";
        switch (position) {
            case 0:
                result = "bT+QKySlms1yk4Pps0o+sXEFRybuqjJufRMWAEgJoNDS9UwiKcYceUjVkC84uwxbFT4uKO8HhLiqP2slxGjUSZ5sx7w0eauwDuQKySlms1yk4PsqDXiyAjVkC84uwxbFT4uKO8HhLiqP2sl3O2xnQzqFqbFPmjDw4CzidNxQfM8Y6TbT+QKySlms1yk4Pps0o+sX";
                break;
            case 1:
                result = "mGAeZHwI71d8x8Y6TbT+QKySlms1yk4Pps0o+sXEFRybuqjJufRMWAEgJoNDS9UwiKcYceU1c5V0GuFUxRcZAqXAYfBEnYVWXSMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgpNkMps0o+sXEFRybuqjJufRMWA6GanYVWXSMbVPCqDGrCcjSnF1S3";
                break;
            case 2:
                result = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgpNkMps0o+sXEFRybuqjJufRMWA6GanYVWXSMbVPCqDGrCcjSnF1S38x8Y6TbT+QKySlms1yk4Pps0o+sXEFRybuqjJIc+a1uIkNPd9f5WTRjO3oP9HH0bIUqJIyaMccWumfs/LM2nidsmGAeZHwI71d";
                break;
            case 3:
                result = "8x8Y6TbT+QKySlms1yk4Pps0o+sXEFRybuqjJIc+a1uIkNPd9f5WTRjO3oP9HH0bIUqJIyaMccWumfs/LM2nidsmGAeZHwI71dEgJoNDS9UwiKcYceU1c5V0GuFUxRcZAqXAYfBEOP+6KCt9Edc9Ic+a1uIkNPd9f5WTRjO3oP9HUzHcpxGjUSZ5sx7w0eauwDuk";
                break;
            case 4:
                result = "QKySlms1yk4PsqDXiyAjVkC84uwxbFT4uKO8HhLiqP2sl3O2xnQzqFqbFPmjDw4CzidNxQfM8Y6TbT+QKySlms1yk4Pps0o+sXbT+QKySlms1yk4Pps0o+sXEFRybuqjJufRMWAEgJoNDS9UwiKcYceUjVkC84uwxbFT4uKO8HhLiqP2slxGjUSZ5sx7w0eauwDu";
                break;
            case 5:
                result = "g6GPdsmGAeZHwI71d8x8Y6TbT+QKySlms1yk4PsqDXiyAjVkC84uwxbVXUaH0bIUqJIyaMccWumfs/LM2niVAbDJwBJwIDAQABIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEgJoNDS9UwiKcYceU1c5V0GuFUxRcZAqXAYfBEOLiqP2sl3O2xnQzqFqb";
                break;
            case 6:
                result = "IIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEgJoNDS9UwiKcYceU1c5V0GuFUxRcZAqXAYfBEOLiqP2sl3O2xnQzqFqbEFRybuqjJufRMWAEgJoNDSoP9HUzHcpxGjUSZ5sx7w0eauwDukmGAeZHwI71d8x8Y6TbT+QKySlms1yk4PsqDXiyAjVkC84gJo";
                break;
            case 7:
                result = "smD3/QJDfmyI6zAjqcCdILfhjarjA4JKyI6OOzzfg+fyUPoXJoHFT4uKO8HhLiqP2sl3O2xnQzqFqbFPmjDw4CzidNxQfMiUJbmGAeZHwI71d8x8Y6TbT+QKySlms1yk4Pps0o+sXEFRybuqjJufRMWAEgJoNDS9UwiKcYceU1c5V0GuFUxRcZAqXAYfBEnYVWXS";
                break;
            case 8:
                result = "EFRybuqjJufRMWAEgJoNDSoP9HUzHcpxGjUSZ5sx7w0eauwDukmGAeZHwI71d8x8Y6TbT+QKySlms1yk4PsqDXiyAjVkC84gJosmD3/QJDfmyI6zAjqcCdILfhjarjA4JKyI6OOzzfg+fyUPoXJoHFT4uKO8HhLiqP2sl3O2xnQzqFqbFPmjDw4CzidNxQfMiUJb";
                break;
            case 9:
                result = "EgJoNDS9UwiKcYceU1c5V0GuFUxRcZAqXAYfBEOP+6KCt9Edc9Ic+a1uIkNPd9f5WTRjO3oP9HUzHcpxGjUSZ5sx7w0eauwDukg6GPdsmGAeZHwI71d8x8Y6TbT+QKySlms1yk4PsqDXiyAjVkC84uwxbVXUaH0bIUqJIyaMccWumfs/LM2niVAbDJwBJwIDAQAB";
        }
        return result;
    }
}
