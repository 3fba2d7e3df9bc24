package app.adapter;

/**
 * The rows of an item's popup menu ({@link PopupAdapter}); PopupMenuHelper acts on them.
 */
public interface PopupActionListener {

    void onEditHome();

    void onReorder();

    void onAddShortcut();

    void onUninstall();

    void onOpen();

    void onRemoveFromHome();

    void onShow();

    void onHide();

    void onAppInfo();

    void onShare();

    void onCancel();
}
