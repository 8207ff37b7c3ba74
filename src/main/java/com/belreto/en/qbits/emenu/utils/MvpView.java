/*
 * Calls a presenter can make on its screen for progress, input, toasts and dialogs; showToast
 * takes a non-null message.
 */
package com.belreto.en.qbits.emenu.utils;

import org.jetbrains.annotations.NotNull;

public interface MvpView {
    void hideProgressBar();
    void replaceInput();
    void showToast(@NotNull String message);
    void showDialog();
    void showSuccessDialog();
}
