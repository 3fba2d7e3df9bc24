package app.adapter;

public interface OnRefreshListener {
    void onRefresh();
}
