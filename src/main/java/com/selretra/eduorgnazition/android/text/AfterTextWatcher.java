package com.selretra.eduorgnazition.android.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 只关心输入完成后的TextWatcher
 */
public abstract class AfterTextWatcher implements TextWatcher {

    /**
     * 给多个输入框添加同一个监听
     *
     * @param watcher 监听
     * @param views   输入框
     */
    public static void addTextChangedListener(TextWatcher watcher, EditText... views) {
        for (EditText view : views) {
            view.addTextChangedListener(watcher);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public abstract void afterTextChanged(Editable s);
}
