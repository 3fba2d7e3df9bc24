/*
 * Searches locations by typed text and returns the picked one to the caller as a SearchLocation
 * under the "data" extra with RESULT_OK. Pressing search on the keyboard sends the query to
 * WeatherLoader.searchLocation, whose callbacks switch to the UI thread to hide the progress
 * spinner and refill or empty the adapter. The back and clear buttons both hide the keyboard and
 * leave with RESULT_CANCELED.
 */
package com.ralrefen.openlauncher.activity;

import base.BaseActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.adapter.SearchLocationAdapter;
import app.adapter.SearchLocationListener;
import app.analytics.WeatherLoader;
import app.device.LauncherHelper;
import app.ui.binding.SearchListBinding2;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.SearchLocation;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;

import java.util.ArrayList;

public class WeatherSearchLocation extends BaseActivity {

    private SearchListBinding2 binding;
    private SearchLocationAdapter resultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchListBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Like the back button, this cancels and leaves rather than clearing the text.
        findViewById(R.id.ivClearAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherHelper.hideKeyboard(WeatherSearchLocation.this, binding.searchInput);
                setResult(Activity.RESULT_CANCELED);
                onBackPressed();
            }
        });
        findViewById(R.id.ivBackBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherHelper.hideKeyboard(WeatherSearchLocation.this, binding.searchInput);
                setResult(Activity.RESULT_CANCELED);
                onBackPressed();
            }
        });
        // The keyboard opens on entry so the search field is ready for input.
        LauncherHelper.showKeyboard(this, binding.searchInput);

        binding.list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.list.setHasFixedSize(true);

        resultAdapter = new SearchLocationAdapter(this);
        resultAdapter.setListener(new SearchLocationListener() {
            @Override
            public void onLocationSelected(SearchLocation location) {
                LauncherHelper.hideKeyboard(WeatherSearchLocation.this, binding.searchInput);
                Intent intent = new Intent();
                intent.putExtra("data", location);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onSearchTouched() {
                LauncherHelper.hideKeyboard(WeatherSearchLocation.this, binding.searchInput);
            }
        });
        binding.list.setAdapter(resultAdapter);

        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; other actions return false and
                // fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Spaces become %20 for the request, e.g. "New York" becomes "New%20York";
                    // other characters pass unchanged, and a field of only spaces is not empty
                    // after this.
                    String query = binding.searchInput.getText().toString().replaceAll(" ","%20");
                    if (query.isEmpty()) return false;
                    // The empty message is hidden while the search runs and shown again only on
                    // failure.
                    binding.progress.setVisibility(View.VISIBLE);
                    binding.emptyText.setVisibility(View.GONE);
                    WeatherLoader.searchLocation(query, new WeatherLoader.SearchCallback() {
                        @Override
                        public void onSearchResult(ArrayList<SearchLocation> results) {
                            // The callback may arrive off the main thread, so view and adapter
                            // changes are posted to the UI thread.
                            runOnUiThread(() -> {
                                binding.progress.setVisibility(View.GONE);
                                // Results replace the previous list rather than append; an empty
                                // result leaves an empty list with the empty message still hidden.
                                resultAdapter.locations.clear();
                                resultAdapter.locations.addAll(results);
                                resultAdapter.notifyDataSetChanged();
                            });
                        }

                        @Override
                        public void onFailure(String error) {
                            runOnUiThread(() -> {
                                binding.progress.setVisibility(View.GONE);
                                binding.emptyText.setVisibility(View.VISIBLE);
                                // A failure also clears old results, so stale matches are not left
                                // under the empty message.
                                resultAdapter.locations.clear();
                                resultAdapter.notifyDataSetChanged();
                            });
                        }
                    });
                    return true;
                }
                return false;
            }
        });
    }
}
