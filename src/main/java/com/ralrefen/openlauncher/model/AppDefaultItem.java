/*
 * Pairs a numeric action id with the App chosen to handle it. Ids 1 through 10 each stand for a
 * common action: web search, new calendar event, photo capture, new alarm, gallery, file picking,
 * audio recording, email, dialer and contacts. getIntent builds the implicit Intent for an id and
 * getName gives its display string. Both switch on the same numbering, so a new action needs a
 * case in each.
 */
package com.ralrefen.openlauncher.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.AlarmClock;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import com.ralrefen.openlauncher.R;

public class AppDefaultItem {
    private int id;
    private App app;

    public AppDefaultItem(int id, App app) {
        this.id = id;
        this.app = app;
    }

    /**
     * Static so an intent can be built from an id alone. Any id outside 1 to 10 returns null,
     * which callers must handle before launching.
     */
    public static Intent getIntent(int id) {
        Intent intent = null;
        switch (id) {
            case 1:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
                break;
            case 2:
                intent = new Intent(Intent.ACTION_EDIT);
                // The item MIME type together with ACTION_EDIT opens a calendar event editor;
                // title and description are prefilled from the extras.
                intent.setType("vnd.android.cursor.item/event");
                intent.putExtra(CalendarContract.Events.TITLE, "Some title");
                intent.putExtra(CalendarContract.Events.DESCRIPTION, "Some description");
                break;
            case 3:
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                break;
            case 4:
                intent = new Intent(AlarmClock.ACTION_SET_ALARM);
                break;
            case 5:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("content://media/internal/images/media"));
                break;
            case 6:
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                // A wildcard subtype under "file" asks any content picker to offer a file.
                intent.setType("file/*");
                break;
            case 7:
                intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                break;
            case 8:
                // ACTION_SENDTO with a bare mailto: Uri limits handlers to email apps; the
                // recipient, subject and body extras prefill the draft.
                intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                intent.putExtra(Intent.EXTRA_EMAIL, "someone@mail.example");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                intent.putExtra(Intent.EXTRA_TEXT, "I'm email body.");
                break;
            case 9:
                // Builds a tel: Uri, so the dialer opens with the number filled in rather than
                // placing a call.
                intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+10000000000", null));
                break;
            case 10:
                intent = new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI);
                break;
        }
        return intent;
    }

    public App getApp() {
        return app;
    }

    public int getId() {
        return id;
    }

    public String getName(Context context) {
        // Uses the same numbering as getIntent; any other id, including 0, shows the "none"
        // string.
        switch (id) {
            case 1:
                return context.getString(R.string.web_search);
            case 2:
                return context.getString(R.string.new_event);
            case 3:
                return context.getString(R.string.take_photo);
            case 4:
                return context.getString(R.string.new_alarm);
            case 5:
                return context.getString(R.string.browse_the_gallery);
            case 6:
                return context.getString(R.string.select_files);
            case 7:
                return context.getString(R.string.new_audio_record);
            case 8:
                return context.getString(R.string.write_an_email);
            case 9:
                return context.getString(R.string.numpad_title);
            case 10:
                return context.getString(R.string.view_contacts);
            default:
                return context.getString(R.string.none);
        }
    }

    public void setApp(App app) {
        this.app = app;
    }

    public void setId(int id) {
        this.id = id;
    }
}
