/*
 * Reuses the phone-entry screen for emergency contacts, which are kept as one comma-joined string
 * under the contacts key rather than in the bound friend list.
 */
package com.dalrerio.location.activity;

import android.text.TextUtils;

import com.dalrerio.location.utils.ShareHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddContactActivity extends AddFriendActivity {
    private static final String KEY_CONTACTS = "contacts";

    @Override
    protected List<String> loadPhones() {
        String contacts = ShareHelper.getInstance().getString(KEY_CONTACTS, "");
        if (TextUtils.isEmpty(contacts)) {
            return new ArrayList<>();
        }
        // The copy into an ArrayList is needed because Arrays.asList is fixed-size and both
        // addPhone and the adapter append to this list.
        return new ArrayList<>(Arrays.asList(contacts.split(",")));
    }

    @Override
    protected void addPhone(String phone) {
        // Rereads storage, appends and rewrites the whole string, so "a,b" plus "c" is stored as
        // "a,b,c".
        List<String> contacts = loadPhones();
        contacts.add(phone);
        ShareHelper.getInstance().putString(KEY_CONTACTS, TextUtils.join(",", contacts));
    }
}
