// Stand-in for androidx.viewbinding:viewbinding's ViewBinding (the artifact is not served): the type that the
// colour picker's dialog binding (com.github.skydoves:colorpickerview) implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}
