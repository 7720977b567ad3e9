/*
 * Sets the field up in its constructor as a masked numeric input capped at PIN_LENGTH characters,
 * and attaches one TextWatcher that passes each edit to the single registered listener.
 * afterTextChanged always calls onPINChanged first, then calls onPINEntered only when the text is
 * exactly PIN_LENGTH long. setPIN writes through setText, so a value set in code fires the same
 * callbacks as typing.
 */
package com.qualedex.aquila.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A four-digit PIN field. Every change is reported to the listener, and a complete PIN is
 * reported once the fourth digit is typed.
 */
public class PINView extends AppCompatEditText {

    public static final int PIN_LENGTH = 4;

    public interface OnPINEnteredListener {
        void onPINEntered(PINView pinView);

        /**
         * Empty by default, so a listener only has to implement onPINEntered.
         */
        default void onPINChanged(PINView pinView) {
        }
    }

    private OnPINEnteredListener listener;

    public PINView(Context context) {
        this(context, null);
    }

    public PINView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The password variation of the number class masks the digits as they are typed.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter shortens inserted text to fit, so pasting 123456 into an empty field
        // leaves 1234.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener the edit still lands, but nothing is reported.
                if (listener == null) {
                    return;
                }
                listener.onPINChanged(PINView.this);
                if (s.length() == PIN_LENGTH) {
                    listener.onPINEntered(PINView.this);
                }
            }
        });
    }

    public void setOnPINEnteredListener(OnPINEnteredListener listener) {
        this.listener = listener;
    }

    /** The digits typed so far, or an empty string. */
    public String getPIN() {
        Editable text = getText();
        return text == null ? "" : text.toString();
    }

    /** Replaces the digits; null clears the field. */
    public void setPIN(String pin) {
        setText(pin == null ? "" : pin);
    }
}
