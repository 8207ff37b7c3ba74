/*
 * Request body with a confirmation type and an email, which Gson writes under the names given in
 * @SerializedName; @Keep stops shrinking from removing or renaming the class.
 */
package com.belreto.en.qbits.emenu.utils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ConfirmationCodeGenerateRequest {

    @SerializedName("confirmationType")
    private int confirmationType;

    @SerializedName("email")
    private String email;

    /**
     * The no-argument form leaves confirmationType at 0 and email null until the setters run.
     */
    public ConfirmationCodeGenerateRequest() {
    }

    public int getConfirmationType() {
        return confirmationType;
    }

    public String getEmail() {
        return email;
    }

    public void setConfirmationType(int confirmationType) {
        this.confirmationType = confirmationType;
    }

    public void setEmail(String email) {
        this.email = email;
    }
    public ConfirmationCodeGenerateRequest(int confirmationType, String email) {
        this.confirmationType = confirmationType;
        this.email = email;
    }
}
