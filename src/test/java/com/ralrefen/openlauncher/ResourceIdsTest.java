package com.ralrefen.openlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceIdsTest {

    @Test
    public void numericIdsKeepTheirValues() {
        assertEquals(0x7f0d004f, R.layout.layout_7f0d004f);
        assertEquals(0x7f0d0072, R.layout.layout_7f0d0072);
        assertEquals(0x7f0a0177, R.id.id_7f0a0177);
        assertEquals(0x7f0a0105, R.id.viewId7f0a0105);
        assertEquals(0x7f130061, R.string.string_7f130061);
        assertEquals(0x7f1305c5, R.string.string_7f1305c5);
        assertEquals(0x7f08011b, R.drawable.drawable_7f08011b);
        assertEquals(0x7f0603eb, R.color.color_7f0603eb);
        assertEquals(0x7f07066a, R.dimen.dimen_7f07066a);
        assertEquals(0x7f050005, R.bool.bool_7f050005);
        assertEquals(0x7f14019c, R.style.style_7f14019c);
        assertEquals(0x7f100000, R.mipmap.mipmap_7f100000);
        assertEquals(0x7f010026, R.anim.anim_7f010026);
    }

    @Test
    public void numericIdsResolveToTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        // the weather pseudo-app is labelled with string 0x7f1305c5 (AppManager)
        assertEquals("Weather", context.getString(2131953093));
        // a popup text the code fills in with replace("xxxxxx", ...)
        assertEquals("Please enable Open Launcher to continue.",
                context.getString(2131952577).replace("xxxxxx", context.getString(R.string.tutorial_title)));
        assertFalse(context.getResources().getBoolean(2131034117));
        assertEquals(48f * context.getResources().getDisplayMetrics().density,
                context.getResources().getDimension(2131166826), 0.01f);
    }
}
