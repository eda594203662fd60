/*
 * Drives the profile tab: it shows the logged-in phone number or a placeholder, plus a VIP card
 * whose text and upgrade link depend on membership, and it refreshes both through updateStatus on
 * every resume. All clickable rows share one onClick, which routes to login, to web pages opened
 * through goWeb, to VIP purchase, settings, the user's own track, sharing or emergency contacts.
 * Actions that need an account check UserManager.isLogin first and send logged-out users to
 * LoginActivity instead. Pull to refresh loads nothing; it only warns logged-out users and stops
 * the spinner.
 */
package com.dalrerio.location.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.umeng.analytics.MobclickAgent;
import com.dalrerio.location.R;
import com.dalrerio.location.StringFog;
import com.dalrerio.location.UserManager;
import com.dalrerio.location.activity.AddContactActivity;
import com.dalrerio.location.activity.AddFriendActivity;
import com.dalrerio.location.activity.LoginActivity;
import com.dalrerio.location.activity.PayVIPActivity;
import com.dalrerio.location.activity.SettingActivity;
import com.dalrerio.location.activity.TraceActivity;
import com.dalrerio.location.activity.WebViewActivity;
import com.dalrerio.location.bean.FriendInfo;
import com.dalrerio.location.utils.ShareHelper;
import com.dalrerio.location.utils.ToastUtils;

public class FragmentMine extends BaseFragment implements View.OnClickListener {

    private TextView mNameView;
    private TextView tv_update_username;
    private TextView id_user_fragment_card_desc;
    private TextView text_kefu;
    private RelativeLayout id_customer_service_layout;
    private SwipeRefreshLayout mRefreshLayout;
    private TextView id_user_top_jump_member_view;
    private TextView id_user_fragment_card_title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = View.inflate(getContext(), R.layout.fragment_new_user, null);
        contentView.findViewById(R.id.id_fragment_user_un_login).setOnClickListener(this);
        contentView.findViewById(R.id.user_member_my_experience).setOnClickListener(this);
        contentView.findViewById(R.id.id_user_using_tutorials_layout).setOnClickListener(this);
        contentView.findViewById(R.id.layout_vip).setOnClickListener(this);
        contentView.findViewById(R.id.id_user_location_permission_settings_layout).setOnClickListener(this);
        contentView.findViewById(R.id.id_user_share_layout).setOnClickListener(this);
        contentView.findViewById(R.id.id_user_top_settings_btn).setOnClickListener(this);
        contentView.findViewById(R.id.id_user_emergency_contact_layout).setOnClickListener(this);
        id_user_fragment_card_title = contentView.findViewById(R.id.id_user_fragment_card_title);


        id_customer_service_layout = contentView.findViewById(R.id.id_customer_service_layout);
        id_customer_service_layout.setOnClickListener(this);
        text_kefu = contentView.findViewById(R.id.text_kefu);

        mNameView = contentView.findViewById(R.id.id_fragment_user_un_login);
        tv_update_username = contentView.findViewById(R.id.id_fragment_user_member_text);
        id_user_fragment_card_desc = contentView.findViewById(R.id.id_user_fragment_card_desc);
        id_user_top_jump_member_view = contentView.findViewById(R.id.id_user_top_jump_member_view);
        mRefreshLayout = contentView.findViewById(R.id.id_fragment_user_refresh_layout);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!UserManager.getInstance().isLogin()) {
                    ToastUtils.showShortCenter(StringFog.decrypt(""));
                }
                // Stops the spinner at once because nothing is loaded.
                mRefreshLayout.setRefreshing(false);
            }
        });
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Hides the tutorial row while leaving its click handler registered.
        contentView.findViewById(R.id.id_user_using_tutorials_layout).setVisibility(View.GONE);

        return contentView;
    }


    @Override
    public void onResume() {
        super.onResume();
        updateStatus();
    }

    /**
     * Only changes tv_update_username; updateStatus never touches that view, so the name stays
     * until this is called again.
     */
    public void modifyNickname(String nickname) {
        tv_update_username.setText(nickname);
    }

    /**
     * Recomputes the header from UserManager each time, so login or VIP changes made on other
     * screens show up when the tab resumes.
     */
    public void updateStatus() {
        if (UserManager.getInstance().isLogin()) {
            mNameView.setText(UserManager.getInstance().getSelfInfo().userInfo.phoneNum);
        } else {
            mNameView.setText(StringFog.decrypt(""));
        }
        // Members get a new title and description and lose the upgrade link; non-members get the
        // link back, and only their description is changed.
        if (UserManager.isVip()) {
            id_user_fragment_card_title.setText(StringFog.decrypt(""));
            id_user_fragment_card_desc.setText(StringFog.decrypt(""));
            id_user_top_jump_member_view.setVisibility(View.GONE);
        } else {
            id_user_fragment_card_desc.setText(StringFog.decrypt(""));
            id_user_top_jump_member_view.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_fragment_user_un_login:
                // Tapping the name opens login only when logged out; when logged in it does
                // nothing.
                if (!UserManager.getInstance().isLogin()) {
                    //弹出登录界面
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.id_customer_service_layout:
                //跳转到客服
                if (!UserManager.getInstance().isLogin()) {
                    //提示先登录/注册
                    ToastUtils.showShortCenter(StringFog.decrypt(""));
                    // Shows the hint, opens login, and returns from onClick at once.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // The support page URL embeds the user's phone number and a saved order id, with a
                // fixed fallback when none is stored.
                String tel = UserManager.getInstance().getSelfInfo().userInfo.phoneNum;
                String orderId = ShareHelper.getInstance().getString(StringFog.decrypt(""), "");
                // TextUtils.isEmpty covers both a missing key, which yields the default "", and a
                // stored empty value.
                if (TextUtils.isEmpty(orderId)) {
                    orderId = StringFog.decrypt("");
                }
                String url = StringFog.decrypt("") + tel + StringFog.decrypt("") + orderId + StringFog.decrypt("");
                goWeb(StringFog.decrypt(""), url);
                break;
            case R.id.id_user_using_tutorials_layout:
                //使用教程，这里点击进入网页
                MobclickAgent.onEvent(getActivity(), StringFog.decrypt(""));
                goWeb(StringFog.decrypt(""), StringFog.decrypt(""));
                break;
            case R.id.id_user_location_permission_settings_layout:
                //权限说明
                goWeb(StringFog.decrypt(""), StringFog.decrypt(""));
                break;
            case R.id.layout_vip:
                if (!UserManager.getInstance().isLogin()) {
                    //弹出登录界面
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // Members tapping the VIP row get no action; only non-members go to payment.
                if (!UserManager.isVip()) {
                    //支付
                    Intent intent = new Intent(getActivity(), PayVIPActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.id_user_top_settings_btn:
                //设置
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.user_member_my_experience:
                MobclickAgent.onEvent(getActivity(), StringFog.decrypt(""));
                FriendInfo myInfo = UserManager.getInstance().getSelfInfo();
                TraceActivity.goGuijiActivity(getActivity(), myInfo);
                break;
            case R.id.id_user_share_layout:
                // Sharing goes through AddFriendActivity's static helper and needs no login.
                AddFriendActivity.wxShare(getActivity());
                break;
            case R.id.id_user_emergency_contact_layout:
                // Unlike the customer service row, this one sends logged-out users to login
                // without showing a hint.
                if (UserManager.getInstance().isLogin()) {
                    Intent intent1 = new Intent(getActivity(), AddContactActivity.class);
                    startActivity(intent1);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            default:
                break;


        }

    }


    /**
     * Every web row opens WebViewActivity with the URL and title passed as extras under fixed
     * keys.
     */
    private void goWeb(String title, String url) {
        Intent intentForNews = new Intent(getActivity(), WebViewActivity.class);
        intentForNews.putExtra(StringFog.decrypt(""), url);
        intentForNews.putExtra(StringFog.decrypt(""), title);
        startActivity(intentForNews);
    }


}
