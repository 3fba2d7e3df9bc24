package com.alnolor.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.alnolor.base.dao.BaseTypeface;

// EditText in the app font (BaseTypeface).
public class EditTextExt extends AppCompatEditText {

    public EditTextExt(Context context) {
        super(context);
        init();
    }

    public EditTextExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (isInEditMode()) return;
        Typeface current = getTypeface();
        setTypeface(current != null && current.isBold() ? BaseTypeface.getBold() : BaseTypeface.getRegular());
    }
}
