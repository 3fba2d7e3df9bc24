package com.ralrefen.openlauncher.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.ui.binding.ImageTextPairBinding;
import app.util.Logger;
import base.BaseActivity;

import com.alnolor.base.dao.BaseConfig;
import com.bumptech.glide.Glide;

import java.io.Serializable;

// The page of an app of the maker that is not installed ("more_app": icon, title, description; a tap opens its
// store page) or of a game ("ig_game": icon and title).
public class MoreAppActivity extends BaseActivity {
    private ImageTextPairBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImageTextPairBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());

        Serializable app = getIntent().getSerializableExtra("more_app");
        Serializable game = getIntent().getSerializableExtra("ig_game");
        if (app instanceof BaseConfig.more_apps) {
            showApp((BaseConfig.more_apps) app);
        } else if (game instanceof BaseConfig.ig_games) {
            showGame((BaseConfig.ig_games) game);
        } else {
            finish();
        }
    }

    private void showApp(final BaseConfig.more_apps item) {
        loadIcon(item.getIcon());
        binding.titleText.setText(item.getTitle());
        binding.subtitleText.setText(item.getDescription());
        binding.container.setOnClickListener(v -> openStore(item.getPackagename()));
    }

    private void showGame(BaseConfig.ig_games item) {
        loadIcon(item.getIcon());
        binding.titleText.setText(item.getTitle());
        binding.subtitleText.setVisibility(View.GONE);
    }

    private void loadIcon(String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(binding.image);
        }
    }

    // the app's page in the Play Store app, else on the web
    private void openStore(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            if (intent.resolveActivity(getPackageManager()) == null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            }
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
            Logger.error("openStore", e);
        }
    }
}
