/*
 * Lists the available typefaces and opens a detail screen for the one the user taps. A single list
 * object is built once, handed to the adapter, and then only cleared and refilled in place before
 * each notifyDataSetChanged. The header icon switches between showing all styles and only those
 * FontPrefs marks as selected. After the detail screen returns, the list is rebuilt with the
 * current font pinned first.
 */
package com.ralrefen.openlauncher.activity.settings;

import app.ui.binding.BannerRecyclerBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.alnolor.base.dao.BaseTypeface;
import com.alnolor.base.dao.BaseTypeface.STYLE;

import app.adapter.TypefaceAdapter;
import app.adapter.TypefaceSelectListener;

import app.util.FontPrefs;

import java.util.ArrayList;

public class SettingsFonts extends BaseActivity {
    /**
     * Raw list holding STYLE values; every read casts back to STYLE.
     */
    private ArrayList styles = new ArrayList();
    private TypefaceAdapter adapter;
    private BannerRecyclerBinding binding;
    private boolean showInstalledOnly = false;

    private void bindListeners() {
        binding.buttonsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the filter and swaps the icon. Unlike setupList and onActivityResult,
                // this path does not move the current font to the front.
                showInstalledOnly = !showInstalledOnly;
                if (showInstalledOnly) {
                    binding.iconImage.setImageResource(R.drawable.ic_font_icon_installed);
                    styles.clear();
                    for (STYLE i : BaseTypeface.getAlls()) {
                        if (FontPrefs.getInstance().isSelected(i.name())) {
                            styles.add(i);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    binding.iconImage.setImageResource(R.drawable.ic_font_icon);
                    styles.clear();
                    styles.addAll(BaseTypeface.getAlls());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void setupList() {
        styles.addAll(BaseTypeface.getAlls());
        // If no style's name matches the current font, Roboto is used as the one pinned first.
        STYLE foundStyle = STYLE.Roboto;
        for (int i = 0; i < styles.size(); i++) {
            if (FontPrefs.getInstance().getCurrentFont().equals(((STYLE) styles.get(i)).name())) {
                foundStyle = (STYLE) styles.get(i);
                break;
            }
        }
        // Removing and then inserting at index 0 moves the current font to the top without
        // duplicating it.
        styles.remove(foundStyle);
        styles.add(0, foundStyle);
        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapter = new TypefaceAdapter(this, styles, new TypefaceSelectListener() {
            @Override
            public void onStyleSelected(STYLE style) {
                Intent intent = new Intent(SettingsFonts.this, SettingsFontsDetail.class);
                intent.putExtra("style", style);
                // Any result coming back from the detail screen lands in onActivityResult, which
                // reloads the list.
                startActivityForResult(intent, 1234);
            }
        });
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        afterSetup();
    }

    private void afterSetup() {
    }

    /**
     * requestCode and resultCode are not checked, so any returning result rebuilds the list under
     * the active filter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The adapter is created in setupList; the null check skips the rebuild if that has not
        // happened yet.
        if (adapter != null) {
            if (showInstalledOnly) {
                styles.clear();
                for (STYLE i : BaseTypeface.getAlls()) {
                    if (FontPrefs.getInstance().isSelected(i.name())) {
                        styles.add(i);
                    }
                }
            } else {
                styles.clear();
                styles.addAll(BaseTypeface.getAlls());
            }
            // In filtered mode, if the current font is not among the selected styles, Roboto is
            // still inserted at the top. If Roboto is not selected, this adds it to the filtered
            // list.
            STYLE foundStyle = STYLE.Roboto;
            for (int i = 0; i < styles.size(); i++) {
                if (FontPrefs.getInstance().getCurrentFont().equals(((STYLE) styles.get(i)).name())) {
                    foundStyle = (STYLE) styles.get(i);
                    break;
                }
            }
            styles.remove(foundStyle);
            styles.add(0, foundStyle);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BannerRecyclerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupList();
        bindListeners();
    }
}
