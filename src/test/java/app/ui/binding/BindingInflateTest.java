package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingInflateTest {

    @Test
    public void textItemInflatesItsPinnedLayout() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        TextItemBinding binding = TextItemBinding.inflate(inflater, null, false);
        assertSame(binding.getRoot(), binding.text);
        assertEquals(0x7f0d004f, com.ralrefen.openlauncher.R.layout.layout_7f0d004f);
    }
}
