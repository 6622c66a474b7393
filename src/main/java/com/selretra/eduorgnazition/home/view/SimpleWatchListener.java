/*
 * A TextWatcher whose three callbacks do nothing, so a subclass overrides only the one it needs.
 */
package com.selretra.eduorgnazition.home.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher 的空实现，只重写需要的方法
 */
public class SimpleWatchListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
