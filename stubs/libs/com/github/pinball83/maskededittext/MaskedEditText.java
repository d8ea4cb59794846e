package com.github.pinball83.maskededittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for the masked EditText library's MaskedEditText, written for this project from its callers
 * (the fragment_despacho binding): an EditText that lays what is typed into the mask given by the layout's
 * app:mask attribute, read by name so that no declare-styleable is needed. Each '*' of the mask takes one
 * typed character; the other mask characters are written in as typed text reaches them.
 */
public class MaskedEditText extends AppCompatEditText {

    private static final char SLOT = '*';

    private final String mask;
    private boolean formatting;

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        String value = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "mask");
        mask = value == null ? "" : value;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting || mask.isEmpty()) return;
                String masked = applyMask(s.toString());
                if (!masked.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), masked);
                    formatting = false;
                }
            }
        });
    }

    private String applyMask(String text) {
        StringBuilder typed = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (i >= mask.length() || mask.charAt(i) == SLOT || mask.charAt(i) != c) typed.append(c);
        }
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < typed.length(); i++) {
            out.append(mask.charAt(i) == SLOT ? typed.charAt(next++) : mask.charAt(i));
        }
        return out.toString();
    }
}
