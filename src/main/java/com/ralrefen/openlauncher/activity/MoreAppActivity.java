package com.ralrefen.openlauncher.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.base.dao.BaseConfig;
import com.ralrefen.openlauncher.R;
import com.bumptech.glide.Glide;

import app.util.ViewUtils;

import base.BaseActivity;

/**
 * The page of an app the launcher recommends and that is not installed (extra "more_app"): its
 * icon, title and description, and a button that opens its store page.
 */
public class MoreAppActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final BaseConfig.more_apps app = (BaseConfig.more_apps) getIntent().getSerializableExtra("more_app");
        if (app == null || TextUtils.isEmpty(app.getPackagename())) {
            finish();
            return;
        }
        int padding = ViewUtils.dpToPx(this, 24);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding * 2, padding, padding);

        ImageView icon = new ImageView(this);
        int size = ViewUtils.dpToPx(this, 96);
        root.addView(icon, new LinearLayout.LayoutParams(size, size));
        if (!TextUtils.isEmpty(app.getIcon())) {
            Glide.with(this).load(app.getIcon()).into(icon);
        }

        TextView title = new TextView(this);
        title.setTextSize(22);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(getTextColor());
        title.setText(app.getTitle());
        title.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(title);

        TextView description = new TextView(this);
        description.setGravity(Gravity.CENTER);
        description.setTextColor(getTextColor());
        description.setText(app.getDescription());
        root.addView(description);

        Button install = new Button(this);
        install.setText(TextUtils.isEmpty(app.getButton_name()) ? getString(R.string.more_app_install) : app.getButton_name());
        install.setOnClickListener(v -> ViewUtils.openPlayStore(this, app.getPackagename()));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = padding;
        root.addView(install, params);

        root.setBackgroundColor(getThemeColor());
        setContentView(root);
    }
}
