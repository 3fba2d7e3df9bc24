package com.ralrefen.openlauncher.activity;

import android.os.Bundle;

import app.adapter.ThemePagerAdapter;
import app.ui.binding.TabPagerBinding;

import base.BaseActivity;

/**
 * The theme store, opened from the "Theme" icon, the Home banner and the style chooser: one page of
 * themes per category (ThemeCategoryFragment). The program has no source for the catalogue (no
 * loader and no address), so it opens with no category.
 */
public class ThemeActivity extends BaseActivity {
    protected TabPagerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TabPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.contentPager.setAdapter(new ThemePagerAdapter(getSupportFragmentManager()));
    }
}
