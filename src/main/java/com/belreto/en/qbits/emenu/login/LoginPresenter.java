package com.belreto.en.qbits.emenu.login;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.account.UserProfile;

/**
 * Login Presenter
 */
public final class LoginPresenter implements LoginInteractor.LoginCallback, LoginInteractor.PasswordVisibilityView {

    private final LoginInteractor interactor;
    /**
     * Set to null by detachView. Every callback checks for null, so interactor results that arrive
     * after detaching are dropped.
     */
    private LoginView view;

    public LoginPresenter(@Nullable LoginView view, @NotNull LoginInteractor loginInteractor) {
        this.view = view;
        this.interactor = loginInteractor;
    }

    public final void login(@NotNull String email, @NotNull String password) {
        if (view != null) {
            view.showProgress();
        }

        // This runs even without a view. The outcome comes back through the LoginCallback
        // callbacks on this presenter.
        this.interactor.login(email, password, this);
    }

    @Override
    public void onInvalidEmail() {
        if (this.view != null) {
            // Marks the e-mail field, then hides the progress shown by login().
            view.showInvalidEmail();
            view.hideProgress();
        }

    }

    @Override
    public void onInvalidPassword() {
        if (this.view != null) {
            view.showInvalidPassword();
            view.hideProgress();
        }

    }

    @Override
    public void onError(@NotNull String message) {
        if (this.view != null) {
            view.showError(message);
            view.hideProgress();
        }

    }

    @Override
    public void onLicenseError(@NotNull String message) {
        if (this.view != null) {
            view.showError(message);
            view.hideProgress();
        }

    }

    @Override
    public void onLoginSuccess(@NotNull UserProfile userProfile) {
        if (this.view != null) {
            // On success the profile is handed to the view, and hideProgress is not called on this
            // path.
            view.openHome(userProfile);
        }

    }

    @Override
    public void updatePasswordIcon(boolean isVisible, int icon) {
        if (this.view != null) {
            // Forwards the interactor's visibility result and icon to the view unchanged.
            view.setPasswordVisible(isVisible, icon);
        }

    }

    public final void detachView() {
        this.view = null;
    }

    public final void togglePasswordVisibility(boolean isVisible) {
        // Toggling is skipped once detached. The interactor replies through updatePasswordIcon.
        if (this.view != null)
            this.interactor.togglePasswordVisibility(isVisible, this);
    }
}
