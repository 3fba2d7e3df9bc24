/*
 * Live search for the slide menu: each edit either restores the menu when the field is empty or
 * starts a background search. runSearch collects up to eight apps whose search label contains the
 * normalized query and sorts them by recent use. It also gathers up to six phone entries from
 * contacts whose normalized name matches, then posts both lists back to the view. updateResults
 * fills the app and contact adapters of slideMenuNew, toggles their sections and builds an inline
 * completion hint from the top app.
 */
package com.ralrefen.openlauncher.view;

import app.util.Logger;
import app.util.TaskRunner;
import app.util.ViewUtils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.ContactItem;

import java.util.ArrayList;
import java.util.Collections;

import app.device.AppManager;

class SearchTextWatcher implements TextWatcher {
    private final SlideMenuNew slideMenuNew;

    SearchTextWatcher(SlideMenuNew slideMenuNew) {
        this.slideMenuNew = slideMenuNew;
    }

    /**
     * Runs on the UI thread through post. If the app adapter or binding is missing it returns
     * before touching either list, so the contacts are left unchanged as well.
     */
    private void updateResults(ArrayList<App> filteredApps, ArrayList<ContactItem> contacts) {
        if (slideMenuNew.appAdapter == null || slideMenuNew.binding == null) {
            return;
        }

        slideMenuNew.appAdapter.getApps().clear();
        slideMenuNew.appAdapter.getApps().addAll(filteredApps);
        slideMenuNew.appAdapter.setPlainFirst(false);

        if (slideMenuNew.appAdapter.getApps().size() == 0) {
            slideMenuNew.binding.appbarLayout.setVisibility(View.GONE);
            slideMenuNew.binding.content.setVisibility(View.GONE);
            slideMenuNew.binding.tvSearch.setText("");
        } else {
            slideMenuNew.binding.appbarLayout.setVisibility(View.VISIBLE);
            slideMenuNew.binding.content.setVisibility(View.VISIBLE);
            slideMenuNew.binding.title.setText(slideMenuNew.getContext().getString(2131952017));
            // btnApps is shown only for five or more matches, and runSearch caps the list at
            // eight.
            if (slideMenuNew.appAdapter.getApps().size() > 4) {
                slideMenuNew.binding.btnApps.setVisibility(View.VISIBLE);
            } else {
                slideMenuNew.binding.btnApps.setVisibility(View.GONE);
            }

            final String searchText = slideMenuNew.binding.edtSearch.getText().toString();
            // The completion hint is built only for queries shorter than 20 characters. It uses
            // the first app, which after sorting is the most used match.
            if(!TextUtils.isEmpty(searchText) && searchText.length() < 20) {
                String appName = filteredApps.get(0).getLabel();
                String suggestion = " - " + slideMenuNew.getContext().getString(2131952323) + " ";
                String name =  " ";
                try {
                    // The raw field text is searched in the lower-cased label, so a query typed
                    // with capitals never counts as a prefix. Example: for label Camera, query ca
                    // gives index 0 and name mera. Query me gives index 2, which the thrown
                    // exception routes to the catch, so name becomes a space followed by Camera.
                    int index = appName.toLowerCase().indexOf(searchText);
                    if(index == 0) {
                        name = appName.substring(index + searchText.length());
                    }
                    else {
                        throw new RuntimeException("index " + index + " khác 0");
                    }
                }
                catch (Exception e)
                {
                    name =  " " + appName;
                }
                SpannableString suggest = new SpannableString(name + suggestion);
                // name is empty when the query equals the whole label, and then no white span is
                // set. The hint text after name always gets the resource colour.
                if (name.length() >= 1)
                    suggest.setSpan(new ForegroundColorSpan(Color.WHITE), 0, name.length() - 1, 0);
                suggest.setSpan(new ForegroundColorSpan(ContextCompat.getColor(slideMenuNew.getContext(), 2131100659)),
                        name.length(), suggest.length() - 1,  0);
                slideMenuNew.binding.tvSearch.setText(suggest);
            }
            else {
                slideMenuNew.binding.tvSearch.setText("");
            }
        }


        if (slideMenuNew.contactAdapter == null || slideMenuNew.binding == null) {
            return;
        }

        slideMenuNew.contactAdapter.getContacts().clear();
        slideMenuNew.contactAdapter.getContacts().addAll(contacts);
        slideMenuNew.contactAdapter.notifyDataSetChanged();

        if (slideMenuNew.contactAdapter.getContacts().size() == 0) {
            slideMenuNew.binding.rlNotification.setVisibility(View.GONE);
        } else {
            slideMenuNew.binding.rlNotification.setVisibility(View.VISIBLE);
            slideMenuNew.binding.sm1.setText(slideMenuNew.getContext().getString(2131952019));
            if (slideMenuNew.contactAdapter.getContacts().size() > 3) {
                slideMenuNew.binding.keyClose.setVisibility(View.VISIBLE);
            } else {
                slideMenuNew.binding.keyClose.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passed to TaskRunner.execute, so it only reads the view and builds lists. Every view change
     * is posted back through slideMenuNew.post at the end.
     */
    private void runSearch() {
        String q = "";
        // If normalizing fails, q stays empty. Every string contains the empty string, so all apps
        // and contacts then match, up to the caps.
        try
        {
             q = ViewUtils.normalize(slideMenuNew.binding.edtSearch.getText().toString(), true, true);
        }
        catch (Exception e)
        {
            Logger.error("qValue SM", e);
        }


        ArrayList<App> filteredApps = new ArrayList<>();
        for (App app : (ArrayList<App>) AppManager.getInstance(slideMenuNew.getContext()).getShowApps()) {
            // Apps are taken in getShowApps order and the scan stops at eight. Sorting by usage
            // therefore only reorders these first eight matches, not the most used apps overall.
            if (filteredApps.size() >= 8) {
                break;
            }
            if (app.get_labelSearch().contains(q)) {
                filteredApps.add(app);
            }
        }

        Collections.sort(filteredApps, new AppUsageComparator(this));

        ArrayList<ContactItem> contacts = new ArrayList<>();
        // Any failure, such as a missing contacts permission, ends the scan silently, and the
        // contacts found so far are still posted.
        try {
            ContentResolver cr = slideMenuNew.getContext().getContentResolver();
            Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                        // In a do-while loop, continue jumps to the moveToNext condition, so a
                        // skipped contact still advances the cursor.
                        if (!ViewUtils.normalize(name, true, true).contains(q)) continue;
                        if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                            Cursor pCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{id}, null);
                            if (pCursor == null) continue;

                            if (pCursor.moveToFirst()) {
                                do {
                                    String phoneNo =
                                            pCursor.getString(pCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                    if (!TextUtils.isEmpty(phoneNo)) {
                                        // One ContactItem is added per non-empty number, so a
                                        // contact with two numbers yields two entries. Its photo
                                        // URI is the contact URI with the photo directory
                                        // appended.
                                        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(id));
                                        contacts.add(new ContactItem(name, phoneNo, contactUri, Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)));
                                        // This break leaves only the phone loop. The check below
                                        // then ends the contact loop, so the total stays at six.
                                        if (contacts.size() >= 6) {
                                            break;
                                        }
                                    }
                                } while (pCursor.moveToNext());
                            }
                            pCursor.close();
                        }

                        if (contacts.size() >= 6) {
                            break;
                        }
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        } catch (Exception e) {
        }

        slideMenuNew.post(() -> updateResults(filteredApps, contacts));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An empty field restores the full menu through refresh, puts back the placeholder hint
        // and skips the search.
        if (slideMenuNew.binding.edtSearch.getText().toString().isEmpty()) {
            slideMenuNew.refresh();
            slideMenuNew.binding.tvSearch.setText("");
            slideMenuNew.binding.edtSearch.setHint(2131952623);
            return;
        } else {
            slideMenuNew.binding.btnClose.setVisibility(View.VISIBLE);
            slideMenuNew.binding.edtSearch.setHint("");
        }
        TaskRunner.execute("smn afterTextChanged", this::runSearch);
    }
}
