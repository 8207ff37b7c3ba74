/*
 * Checks form input against fixed regular expressions for passwords, emails, names and ten-digit
 * phone numbers. validaPass reads two EditText fields and first requires them to match. It then
 * runs isPasswordValid on each, and on failure it calls the isOneX helpers in a fixed order to
 * choose the resource string it sets as that field's error. The other checks take plain strings,
 * have no side effects, and compile their pattern on every call.
 */
package com.belreto.en.qbits.emenu.utils

import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import com.belreto.qbitsapp.todo.reportes.R
import java.util.regex.Pattern

object ValidationLogin
{

    //Valida que el valor pasdo como parametro para password coincida
    fun validaPass(
        passInput: EditText,
        confirmPassInput: EditText,
        context: Context
    ): Boolean
    {
        // The confirmation block runs after the password block and overwrites this, so the value
        // returned is whatever the confirmation check last set.
        var valida = false

        val pass = passInput.text.toString()
        val confirmPass = confirmPassInput.text.toString()

        // A mismatch is checked first: only the confirmation field gets an error and no rule
        // checks run, so rule errors appear only once both fields hold the same text.
        if (pass == confirmPass)
        {

            if (TextUtils.isEmpty(pass))
            {
                passInput.error = context.getString(R.string.ErrorFieldRequired)
                valida = false

            } else if (!isPasswordValid(pass))
            {
                valida = false

                // Each isOneX pattern is the full rule minus one lookahead. After isPasswordValid
                // fails, a match names the single missing requirement; no match means two are
                // missing or a character is not allowed. Length is tested first because every
                // pattern needs 8-20 characters.
                if (pass.length !in 8..20)
                {
                    passInput.error =
                        context.getString(
                            R.string.ErrorMinLength
                        )
                } else if (isOneUpper(pass))
                {
                    passInput.error =
                        context.getString(
                            R.string.ErrorMinUpper
                        )
                } else if (isOneLower(pass))
                {
                    // Example: "ABCDEFG1" fails isPasswordValid and also isOneUpper because it has
                    // no lowercase letter, but it matches isOneLower, so this lowercase error is
                    // shown.
                    passInput.error =
                        context.getString(
                            R.string.ErrorMinLower
                        )
                } else if (isOneNumber(pass))
                {
                    passInput.error =
                        context.getString(
                            R.string.ErrorMinNumber
                        )
                } else
                {
                    // Reached when two or more kinds are missing or a character is outside the
                    // allowed set, e.g. "abcdefgh" has no uppercase letter and no digit, and
                    // "Abcdefg1á" contains á.
                    passInput.error =
                        context.getString(
                            R.string.ErrorPasswordRule
                        )
                }
            } else
            {
                valida = true
            }

            // Both strings are equal here, so this repeats the same checks on the same text and
            // gives the confirmation field the same error and valida the same value. Example:
            // "abc" in both gives ErrorMinLength on each and returns false, while "Abcdefg1"
            // returns true.
            if (TextUtils.isEmpty(confirmPass))
            {
                confirmPassInput.error =
                    context.getString(
                        R.string.ErrorFieldRequired
                    )
                valida = false
            } else if (!isPasswordValid(confirmPass))
            {
                valida = false

                if (confirmPass.length !in 8..20)
                {
                    confirmPassInput.error =
                        context.getString(
                            R.string.ErrorMinLength
                        )
                } else if (isOneUpper(confirmPass))
                {
                    confirmPassInput.error =
                        context.getString(
                            R.string.ErrorMinUpper
                        )
                } else if (isOneLower(confirmPass))
                {
                    confirmPassInput.error =
                        context.getString(
                            R.string.ErrorMinLower
                        )
                } else if (isOneNumber(confirmPass))
                {
                    confirmPassInput.error =
                        context.getString(
                            R.string.ErrorMinNumber
                        )
                } else
                {
                    confirmPassInput.error =
                        context.getString(
                            R.string.ErrorPasswordRule
                        )
                }
            } else
            {
                valida = true
            }

        } else
        {
            confirmPassInput.error =
                context.getString(
                    R.string.ErrorPasswordMatch
                )
            valida = false
        }

        return valida
    }


    fun isEmailValid(email: String): Boolean
    {
        return Pattern.compile("^[\\w!#$%&'*+/=?`{|}~^-]+(?:\\.[\\w!#$%&'*+/=?`{|}~^-]+)*@(?!-)(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}$")
            .matcher(email).matches()
    }

    fun isPasswordValid(password: String): Boolean
    {
        // Requires a lowercase letter (ñ counts), an uppercase letter (Ñ counts) and a digit, with
        // 8 to 20 characters drawn only from ASCII letters, Ñ/ñ, digits and the listed symbols;
        // matches() requires the whole string to fit.
        val passwordPattern =
            ("^(?=.*[a-zñ])(?=.*[A-ZÑ])(?=.*\\d)[a-zA-ZÑñ\\d!@#$%&=?^*+-._]{8,20}$")
        val pattern = Pattern.compile(passwordPattern)
        val matcher = pattern.matcher(password)
        return matcher.matches()
    }

    // Drops only the lowercase lookahead; the uppercase, digit, length and character-set
    // requirements still apply.
    fun isOneLower(password: String): Boolean
    {
        val passwordPattern =
            ("^(?=.*[A-ZÑ])(?=.*\\d)[a-zA-ZÑñ\\d!@#$%&=?^*+-._]{8,20}$")
        val pattern = Pattern.compile(passwordPattern)
        val matcher = pattern.matcher(password)
        return matcher.matches()
    }

    // Drops only the uppercase lookahead; because it is tried first, an input missing just its
    // uppercase letter is reported as such.
    fun isOneUpper(password: String): Boolean
    {
        val passwordPattern =
            ("^(?=.*[a-zñ])(?=.*\\d)[a-zA-ZÑñ\\d!@#$%&=?^*+-._]{8,20}$")
        val pattern = Pattern.compile(passwordPattern)
        val matcher = pattern.matcher(password)
        return matcher.matches()
    }

    // Drops the digit lookahead, e.g. "Abcdefgh" matches here but fails isPasswordValid and both
    // earlier helpers, so it gets ErrorMinNumber.
    fun isOneNumber(password: String): Boolean
    {
        val passwordPattern =
            ("^(?=.*[a-zñ])(?=.*[A-ZÑ])[a-zA-ZÑñ\\d!@#$%&=?^*+-._]{8,20}$")
        val pattern = Pattern.compile(passwordPattern)
        val matcher = pattern.matcher(password)
        return matcher.matches()
    }

    fun isTextValid(name: String): Boolean
    {
        // Accepts one or more letters, including Ñ/ñ and accented vowels, plus dots, plus signs,
        // spaces and hyphens; an empty string or any digit fails, e.g. "Ñu azul" passes and "Ana2"
        // fails.
        return name.matches(("[A-Za-zÑñáéíóúÁÉÍÓÚ.+ -]+").toRegex())
    }

    fun isCellPhoneNumberValid(number: String): Boolean
    {
        // String.matches needs the whole input to be exactly ten ASCII digits, so spaces, dashes
        // or a leading + make it fail.
        return number.matches(("[0-9]{10}").toRegex())
    }

}
