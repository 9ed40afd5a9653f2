/*
 * An AppCompatEditText that passes context and layout attributes straight to its parent and adds
 * nothing; its one constructor is the one used when inflating from XML.
 */
package com.ixsadex.cptool.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The password field of the forms; its layout gives it a password input type. */
public class PasswordToggleEditText extends AppCompatEditText {
    public PasswordToggleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
