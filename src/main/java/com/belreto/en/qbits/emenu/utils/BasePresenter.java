/*
 * Holds one nullable view for a presenter: attachView sets it, detachView clears it, and callers
 * check isViewAttached before using getView.
 */
package com.belreto.en.qbits.emenu.utils;

import org.jetbrains.annotations.Nullable;

public abstract  class BasePresenter<T> {

    @Nullable
    private T view;

    public final void attachView(T view) {
        this.view = view;
    }


    public final void detachView() {
        this.view = null;
    }


    @Nullable
    public final T getView() {
        return view;
    }

    public final boolean isViewAttached() {
        return this.view != null;
    }
}
