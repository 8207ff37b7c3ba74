/*
 * Gson body for a password reset, carrying a confirmation code, confirmation type, email and new
 * password; @Keep keeps the class and its fields through shrinking.
 */
package com.belreto.en.qbits.emenu.utils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UserResetPasswordRequest{

    @SerializedName("code")
    private String code;

    @SerializedName("confirmationType")
    private int confirmationType;

    @SerializedName("email")
    String email;

    /**
     * password has no getter or setter, so only the constructor sets it and only Gson reads it.
     */
    @SerializedName("password")
    String password;
    /**
     * All four values are set here; code, type and email can be changed later through the setters.
     */
    public UserResetPasswordRequest(String code, int confirmationType, String email, String password) {
        this.code = code;
        this.confirmationType = confirmationType;
        this.email = email;
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public int getConfirmationType() {
        return confirmationType;
    }

    public String getEmail() {
        return email;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConfirmationType(int confirmationType) {
        this.confirmationType = confirmationType;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
