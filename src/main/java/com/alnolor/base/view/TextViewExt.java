package com.alnolor.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.alnolor.base.dao.BaseTypeface;

// TextView in the app font (BaseTypeface); keeps the bold/italic style given in the layout.
public class TextViewExt extends AppCompatTextView {

    public TextViewExt(Context context) {
        super(context);
        init();
    }

    public TextViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (isInEditMode()) return;
        Typeface current = getTypeface();
        setTypeFaceInt(current != null ? current.getStyle() : Typeface.NORMAL);
    }

    // style = Typeface.NORMAL / BOLD / ITALIC / BOLD_ITALIC
    public void setTypeFaceInt(int style) {
        switch (style) {
            case Typeface.BOLD:
                setTypeface(BaseTypeface.getBold());
                break;
            case Typeface.ITALIC:
                setTypeface(BaseTypeface.getItalic());
                break;
            case Typeface.BOLD_ITALIC:
                setTypeface(Typeface.create(BaseTypeface.getBold(), Typeface.BOLD_ITALIC));
                break;
            default:
                setTypeface(BaseTypeface.getRegular());
                break;
        }
    }

    // style as in setTypeFaceInt; styleExt picks a lighter or heavier face of the font: 1 = medium, 2 = thin, else by style
    public void applyTypeface(int style, int styleExt) {
        if (styleExt == 1) {
            setTypeface(BaseTypeface.getMedium());
        } else if (styleExt == 2) {
            setTypeface(BaseTypeface.getThin());
        } else {
            setTypeFaceInt(style);
        }
    }
}
