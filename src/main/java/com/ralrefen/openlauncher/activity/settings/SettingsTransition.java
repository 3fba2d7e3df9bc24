package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import com.ralrefen.openlauncher.activity.Home;

import app.adapter.ChoiceListAdapter;
import app.adapter.PageChangeListener;
import app.util.Logger;

/**
 * The page transition of the Home Screen pages: the list of DefaultApps.transitionEffects; the
 * chosen one is stored by ChoiceListAdapter and put on the desktop at once.
 */
public class SettingsTransition extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ChoiceListAdapter(this, new PageChangeListener() {
            @Override
            public void onPageSelected(ViewPager.PageTransformer transformer) {
                try {
                    if (Home.instance != null && Home.instance.binding != null) {
                        Home.instance.binding.desktop.setPageTransformer(true, transformer);
                    }
                } catch (Exception e) {
                    Logger.error("SettingsTransition apply", e);
                }
            }
        }));
        setContentView(list);
    }
}
