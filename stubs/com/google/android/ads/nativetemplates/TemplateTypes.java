// Stand-in for the template types of the app's customised Google nativetemplates module (not served here); only the type the app uses.
package com.google.android.ads.nativetemplates;

public enum TemplateTypes {
    defaultType
}
