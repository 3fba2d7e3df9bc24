package com.ralrefen.openlauncher.al;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

// The A-Z index beside the App Library's alphabetic list: touching or sliding over a letter jumps to it.
public class FastScrollView extends LinearLayout {

    public interface LetterListener {
        void onLetterSelected(String letter);
    }

    private final List<String> letters = new ArrayList<>();
    private LetterListener listener;
    private String selected;

    public FastScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setListener(LetterListener listener) {
        this.listener = listener;
    }

    public void setLetters(List<String> newLetters) {
        letters.clear();
        letters.addAll(newLetters);
        removeAllViews();
        for (String letter : letters) {
            TextView view = new TextView(getContext());
            view.setText(letter);
            view.setTextColor(Color.WHITE);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            view.setGravity(Gravity.CENTER);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                int index = (int) (event.getY() / Math.max(1, getHeight()) * letters.size());
                index = Math.max(0, Math.min(letters.size() - 1, index));
                String letter = letters.get(index);
                if (!letter.equals(selected)) {
                    selected = letter;
                    if (listener != null) listener.onLetterSelected(letter);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = null;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
