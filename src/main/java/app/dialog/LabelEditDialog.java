package app.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.Item;

/**
 * Asks for a new label of a launcher item (group or widget) and hands it to the callback.
 */
public class LabelEditDialog {

    public static void show(Item item, Activity activity, Consumer<String> onLabel) {
        final EditText input = new EditText(activity);
        input.setSingleLine(true);
        input.setText(item.getLabel());
        input.setSelectAllOnFocus(true);
        new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    String label = input.getText().toString().trim();
                    if (!TextUtils.isEmpty(label)) {
                        onLabel.accept(label);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
