/*
 * Screen operations the login presenter calls: showing and hiding progress, flagging field errors,
 * switching password visibility with its icon, and opening home with the profile.
 */
package com.belreto.en.qbits.emenu.login;

import org.jetbrains.annotations.NotNull;

import app.account.UserProfile;

/**
 * Login View interface
 */
public interface LoginView {
    void showProgress();

    void showInvalidEmail();

    void hideProgress();

    void setPasswordVisible(boolean isVisible, int icon);

    void showError(@NotNull String errorMessage);

    void showInvalidPassword();

    void openHome(@NotNull UserProfile userProfile);
}
