/*
 * Abstract watcher that leaves only afterTextChanged for subclasses to implement. Its static
 * helper attaches one watcher instance to several fields, so a single callback reacts to edits in
 * any of them.
 */
package com.selretra.eduorgnazition.android.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.selretra.eduorgnazition.home.view.SimpleWatchListener;

/**
 * 只关心输入完成后的TextWatcher
 */
public abstract class AfterTextWatcher extends SimpleWatchListener {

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
    public abstract void afterTextChanged(Editable s);
}
