/*
 * Plain holder for one contact entry: display name, phone number, a Uri identifying the person and
 * a Uri for the thumbnail image. Values are stored as given without checks, and every field can be
 * replaced through its setter.
 */
package com.ralrefen.openlauncher.model;

import android.net.Uri;

public class ContactItem {
    private Uri uriPerson;
    private Uri uriThumbnail;
    private String name;
    private String phoneNumber;

    /**
     * Argument order is name, number, person Uri, thumbnail Uri; the number is stored in
     * phoneNumber.
     */
    public ContactItem(String name, String number, Uri uriPerson, Uri uriThumbnail) {
        this.name = name;
        this.phoneNumber = number;
        this.uriThumbnail = uriThumbnail;
        this.uriPerson = uriPerson;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Uri getUriPerson() {
        return uriPerson;
    }

    public Uri getUriThumbnail() {
        return uriThumbnail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUriPerson(Uri uriPerson) {
        this.uriPerson = uriPerson;
    }

    public void setUriThumbnail(Uri uriThumbnail) {
        this.uriThumbnail = uriThumbnail;
    }
}
