package app.ui.binding;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Inflates every binding class of the build through its own static {@code inflate}, so each
 * binding finds the views its {@code bind} looks up in the layout it names; any exception fails,
 * and all failing bindings are listed at once.
 */
@RunWith(RobolectricTestRunner.class)
public class AllBindingsInflateTest {

    @Test
    public void everyBindingFindsItsViews() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        LayoutInflater inflater = LayoutInflater.from(context);

        File dir = new File("target/classes/app/ui/binding");
        String[] names = dir.list();
        assertTrue("no compiled bindings in " + dir, names != null);
        Arrays.sort(names);

        List<String> failures = new ArrayList<>();
        for (String name : names) {
            if (!name.endsWith(".class") || name.contains("$")) {
                continue;
            }
            Class<?> type = Class.forName("app.ui.binding." + name.substring(0, name.length() - 6));
            Method inflate = findInflate(type);
            if (inflate == null) {
                continue;
            }
            try {
                invoke(inflate, inflater, new FrameLayout(context));
            } catch (InvocationTargetException e) {
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    private static Method findInflate(Class<?> type) {
        Class<?>[][] forms = {
                {LayoutInflater.class, ViewGroup.class, boolean.class},
                {LayoutInflater.class, ViewGroup.class},
                {LayoutInflater.class},
        };
        for (Class<?>[] form : forms) {
            try {
                return type.getMethod("inflate", form);
            } catch (NoSuchMethodException e) {
                // try the next form
            }
        }
        return null;
    }

    private static Object invoke(Method inflate, LayoutInflater inflater, ViewGroup parent)
            throws InvocationTargetException, IllegalAccessException {
        switch (inflate.getParameterTypes().length) {
            case 3:
                return inflate.invoke(null, inflater, parent, false);
            case 2:
                return inflate.invoke(null, inflater, parent);
            default:
                return inflate.invoke(null, inflater);
        }
    }
}
