/*
 * Help screen about the lock screen. It offers a shortcut to the system's set-new-password screen
 * and, on API 28 and up, bolds parts of six instruction strings. The spans are applied in onCreate
 * before the listeners, and any failure in either step is swallowed, so the screen still opens.
 */
package com.ralrefen.openlauncher.activity.settings;

import app.ui.binding.TextListBinding;

import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import android.text.style.TypefaceSpan;
import base.BaseActivity;

import com.ralrefen.openlauncher.R;
import com.alnolor.base.dao.BaseTypeface;

public class SettingsHelpDisableLS extends BaseActivity {
    private TextListBinding binding;

    private void bindListeners() {
        binding.linearPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // This view is looked up by id instead of through the binding.
        findViewById(R.id.layout_change_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting ACTION_SET_NEW_PASSWORD throws if no activity handles it; the catch
                // turns the tap into a no-op.
                try {
                    startActivity(new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD));
                } catch (Exception e) {
                }
            }
        });
    }

    private void applySpans() {
        try {
            // The TypefaceSpan constructor that takes a Typeface exists only from API 28, so on
            // older versions the views keep their layout text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                SpannableString kitkat = new SpannableString(getString(R.string.homescreen_4_4));
                // The offsets are fixed character positions, end exclusive; here characters 9 to
                // 16 are bolded. Each string must be at least as long as its end offset. A shorter
                // one throws, and the catch then skips that view and every view after it.
                kitkat.setSpan(new TypefaceSpan(BaseTypeface.getBold()), 9, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tv1.setText(kitkat);

                SpannableString lollipop = new SpannableString(getString(R.string.homescreen_5_0));
                lollipop.setSpan(new TypefaceSpan(BaseTypeface.getBold()), 4, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The second span runs to the end of the string, so it grows with the text instead
                // of relying on a fixed end.
                lollipop.setSpan(new TypefaceSpan(BaseTypeface.getBold()), 16, lollipop.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tv2.setText(lollipop);

                SpannableString marshmallow = new SpannableString(getString(R.string.homescreen_6_0));
                marshmallow.setSpan(new TypefaceSpan(BaseTypeface.getBold()), 4, marshmallow.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tv3.setText(marshmallow);

                SpannableString nougat = new SpannableString(getString(R.string.homescreen_7_0));
                nougat.setSpan(new TypefaceSpan(BaseTypeface.getBold()), 11, nougat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tv4.setText(nougat);

                SpannableString oreo = new SpannableString(getString(R.string.homescreen_8_0));
                oreo.setSpan(new TypefaceSpan(BaseTypeface.getBold()), 4, oreo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tv5.setText(oreo);

                SpannableString pie = new SpannableString(getString(R.string.homescreen_9_0));
                pie.setSpan(new TypefaceSpan(BaseTypeface.getBold()), 4, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tv6.setText(pie);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TextListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Spans are set before the listeners are bound, and a failure in applySpans does not stop
        // the listeners from being attached.
        applySpans();
        bindListeners();
    }
}
