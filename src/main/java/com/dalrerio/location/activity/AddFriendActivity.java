/*
 * Shows a phone-entry screen that lists the numbers of bound friends and adds a number on each
 * confirmed tap, with a static helper that offers the share text through the system chooser.
 * onCreate fills the list from loadPhones once, and each tap then saves through addPhone and
 * appends to the adapter, so the list matches storage without a reload. Subclasses change where
 * the numbers are kept by overriding those two methods.
 */
package com.dalrerio.location.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.dalrerio.location.R;
import com.dalrerio.location.bean.FriendInfo;
import com.dalrerio.location.utils.GsonUtil;
import com.dalrerio.location.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddFriendActivity extends Activity {

    /**
     * Wraps a plain-text ACTION_SEND in a chooser so the user picks which app receives the text.
     */
    public static void wxShare(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        final EditText phoneView = findViewById(R.id.phone);
        // ArrayAdapter keeps this list and adapter.add appends to it, so loadPhones must return a
        // new, modifiable list.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, loadPhones());
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, so a field holding only spaces counts as empty and shows
                // the input_phone toast.
                String phone = phoneView.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortCenter(getString(R.string.input_phone));
                    return;
                }
                // Storage is written before the screen is updated; a number that is already
                // present is stored and listed a second time.
                addPhone(phone);
                adapter.add(phone);
                phoneView.setText("");
            }
        });
    }

    protected List<String> loadPhones() {
        List<String> phones = new ArrayList<>();
        List<FriendInfo> friends = GsonUtil.getBindFriendList();
        if (friends != null) {
            for (FriendInfo friend : friends) {
                phones.add(friend.userInfo.phoneNum);
            }
        }
        return phones;
    }

    protected void addPhone(String phone) {
        // When no list is saved yet, an empty one is used; the whole list is read, extended and
        // saved back on every add.
        List<FriendInfo> friends = GsonUtil.getBindFriendList();
        if (friends == null) {
            friends = new ArrayList<>();
        }
        FriendInfo friend = new FriendInfo();
        friend.userInfo.phoneNum = phone;
        friends.add(friend);
        GsonUtil.saveBindFriendList(friends);
    }
}
