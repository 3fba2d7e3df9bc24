package app.adapter;

import com.alnolor.base.dao.BaseTypeface;

public interface TypefaceSelectListener {

    void onStyleSelected(BaseTypeface.STYLE style);
}
