/*
 * Base for fragments. onCreateView builds the root with initView, passes it to findView, then runs
 * iniData, all before the view is returned to the framework. It also provides toast, RecyclerView
 * setup, title selection and a progress-dialog pair like the activity base, with the host activity
 * as context.
 */
package com.selretra.eduorgnazition.base.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 碎片基类: onCreateView 中依次调用 initView(), findView(view) 和 iniData()
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 标题控件, 配合 selectorUtils 使用
     */
    protected List<TextView> tvLists = new ArrayList<>();

    /**
     * Created on the first show with the host activity as context, then reused for later show and
     * close calls.
     */
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater and container are not passed on, so initView builds its own root. findView
        // runs on that root before iniData.
        View view = initView();
        findView(view);
        iniData();
        return view;
    }

    /**
     * @return 碎片的根布局
     */
    public abstract View initView();

    /**
     * 查找控件
     */
    protected abstract void findView(View view);

    /**
     * 加载数据
     */
    public abstract void iniData();

    public void toastUtils(String msg) {
        // Unlike the activity version, this does not switch threads. Call it on the UI thread
        // while the fragment is attached, because getActivity is null once the fragment is
        // detached.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void initRecycler(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 选中第 position 个标题, 其余取消选中 (颜色由布局中的 selector 决定)
     */
    public void selectorUtils(List<TextView> textViews, int position) {
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setSelected(i == position);
        }
    }

    public void showProgessDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中,请稍后~!");
        }
        progressDialog.show();
    }

    public void closeProgessDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
