/*
 * Validates password input on every text change and mirrors the result onto a button's enabled
 * state and an optional listener. In bind mode a single field is checked. In bindInputs mode both
 * fields are watched, and each change re-reads both fields rather than the text that changed.
 * Binding runs one check at once, so the button starts in the correct state.
 */
package com.obdera.ruidalawmaster.login.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Checks a password field as the user types: valid when it holds only letters and digits and at
 * least one of each. The button is enabled only while the input is valid; a listener may refine
 * that (for example with a length rule).
 */
public class PasswordInputValidator implements TextWatcher {

    public interface ValidateListener {
        /**
         * Calls onValidate by default, so a listener that overrides either method receives the
         * result.
         */
        default void onValidateResult(boolean isValid) {
            onValidate(isValid);
        }

        /** Same result under the name some screens use. */
        default void onValidate(boolean isValid) {
        }
    }

    private final Button button;
    private ValidateListener validateListener;
    /** With {@link #bindInputs}: the account field, which must not be empty. */
    private EditText accountInput;
    private EditText passwordInput;

    public PasswordInputValidator(Button button) {
        this.button = button;
    }

    public void bind(EditText editText) {
        editText.addTextChangedListener(this);
        // The first check runs at bind time; without it the button keeps whatever state it had
        // until the first keystroke.
        validate(editText.getText());
    }

    /**
     * Watches an account field and a password field: valid while the account is not empty and
     * the password is.
     */
    public void bindInputs(EditText account, EditText password) {
        accountInput = account;
        passwordInput = password;
        account.addTextChangedListener(this);
        password.addTextChangedListener(this);
        // Both fields notify this watcher. The check re-reads both, so typing in the account field
        // also updates the result.
        validate(password.getText());
    }

    public void setValidateListener(ValidateListener listener) {
        this.validateListener = listener;
    }

    public static boolean isValid(CharSequence text) {
        // Null or empty text is invalid.
        if (text == null || text.length() == 0) {
            return false;
        }
        boolean letter = false;
        boolean digit = false;
        // Only ASCII letters and digits pass: "abc123" is valid, "abcdef" lacks a digit, "123456"
        // lacks a letter, and "abc 12" fails at the space, as any other character would.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digit = true;
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                letter = true;
            } else {
                return false;
            }
        }
        return letter && digit;
    }

    private void validate(CharSequence text) {
        boolean valid;
        if (passwordInput != null) {
            // In bindInputs mode the passed text is ignored; the account must not be empty and the
            // password must pass isValid.
            valid = accountInput.getText().length() > 0 && isValid(passwordInput.getText());
        } else {
            valid = isValid(text);
        }
        if (button != null) {
            button.setEnabled(valid);
        }
        if (validateListener != null) {
            validateListener.onValidateResult(valid);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit of a bound field, including programmatic setText.
        validate(s);
    }
}
