/*
 * Process-wide holder of the logged-in user, created lazily through a holder class. The user is
 * stored as Gson JSON under "user" in the private "userShared" preferences. restoreUser reads it
 * back and then re-authenticates in the background, and saveUser writes it and updates the
 * in-memory copy. A VIP flag of 1 from either path switches AdConfig.showAd off. Server replies
 * with code 200 are saved through saveUser, with the local password copied in.
 */
package com.selrilio.shix.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selrilio.shix.App;
import com.selrilio.shix.ad.AdConfig;
import com.selrilio.shix.entity.ApiModel;
import com.selrilio.shix.entity.User;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.rxjava3.observers.DefaultObserver;

import j.f.i.p;

public class UserManager {

    /**
     * Null until restoreUser parses a stored user or saveUser is called.
     */
    private User currentUser;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void restoreUser() {
        SharedPreferences shared = App.getInstance().getSharedPreferences("userShared", Context.MODE_PRIVATE);
        final String strUser = shared.getString("user", "");
        try {
            currentUser = new Gson().fromJson(strUser, User.class);
            // This code only ever turns showAd off, so a non-VIP user leaves whatever value
            // AdConfig already holds.
            if(currentUser!=null&&currentUser.getIsVip()==1)
                AdConfig.showAd=false;
        } catch (JsonSyntaxException e) {
            // On malformed JSON the exception is swallowed and currentUser keeps its previous
            // value.
            e.printStackTrace();
        }
        // Called outside the try, so a parse failure still reaches the login check, which needs a
        // non-null user with a password.
        loginWithSavedUser();
    }

    public void saveUser(User user) {
        if (user == null) {
            return;
        }
        try {
            SharedPreferences shared = App.getInstance().getSharedPreferences("userShared", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();
            // The in-memory copy changes before the write, so it is updated even if saving then
            // throws.
            currentUser=user;
            if(user!=null&&user.getIsVip()==1)
                AdConfig.showAd=false;
            editor.putString("user", new Gson().toJson(user));
            // commit writes synchronously and blocks the calling thread until the preferences are
            // persisted.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loginWithSavedUser() {
        // Nothing is sent unless a user with a non-empty password is held.
        if (currentUser != null && !TextUtils.isEmpty(currentUser.getPassword())) {
            // A VIP purchase marked as failed, with both vipType and orderNo present, is retried
            // through api/updateVip instead of a normal login.
            if (currentUser.isOpenVipFaild() && !TextUtils.isEmpty(currentUser.getVipType()) && !TextUtils.isEmpty(currentUser.getOrderNo())) {
                p.n("api/updateVip")
                        .d("appid", "YOUR_APP_ID")
                        .d("username", currentUser.getUsername())
                        .d("psw", currentUser.getPassword())
                        .d("vipType", currentUser.getVipType())
                        .d("orderNo", currentUser.getOrderNo())
                        .b(ApiModel.class)
                        .subscribe(new DefaultObserver<ApiModel>() {
                            @Override
                            public void onNext(ApiModel apiModel) {

                                // Only code 200 replaces the saved user; other codes and errors
                                // (onError is empty) leave the stored user unchanged.
                                if (apiModel.getCode() == 200) {
                                    User user = apiModel.getObj();
                                    // The current password is copied onto the returned user before
                                    // saving, so the next restore can log in again.
                                    user.setPassword(currentUser.getPassword());
                                    UserManager.getInstance().saveUser(user);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                // Same flow for a normal login, except that the password is sent as pwd rather
                // than psw.
                p.n("api/dologin")
                        .d("appid", "YOUR_APP_ID")
                        .d("username", currentUser.getUsername())
                        .d("pwd", currentUser.getPassword())
                        .b(ApiModel.class)
                        .subscribe(new DefaultObserver<ApiModel>() {
                            @Override
                            public void onNext(ApiModel apiModel) {

                                if (apiModel.getCode() == 200) {
                                    User user = apiModel.getObj();
                                    user.setPassword(currentUser.getPassword());
                                    UserManager.getInstance().saveUser(user);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

        }
    }

    private static final class InstanceHolder {
        /**
         * Created by the JVM when InstanceHolder is first touched, that is, on the first
         * getInstance call.
         */
        private static UserManager INSTANCE = new UserManager();
    }
}
