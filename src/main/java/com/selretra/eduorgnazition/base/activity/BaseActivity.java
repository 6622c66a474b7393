/*
 * Base for screens. onCreate calls initView and then initDatas, so subclasses set the layout and
 * find their views before data loading starts. Subclasses also get shared helpers: toasts posted
 * to the UI thread, an async POST handed to HttpUtils, typed readers for the launching intent's
 * extras, tab-title selection and fragment replacement. Show and close calls reuse one lazily
 * created progress dialog.
 */
package com.selretra.eduorgnazition.base.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selretra.eduorgnazition.utils.HttpUtils;

import java.io.Serializable;
import java.util.List;

import okhttp3.Callback;
import okhttp3.RequestBody;

/**
 * 页面基类: onCreate 中依次调用 initView() 和 initDatas()
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created on the first showProgessDialog call and kept for the activity's life, so repeated
     * show and close calls reuse the same dialog.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before initDatas, so views found there are ready when data loading begins.
        initView();
        initDatas();
    }

    /**
     * 设置布局, 查找控件
     */
    protected abstract void initView();

    /**
     * 加载数据
     */
    protected abstract void initDatas();

    public BaseActivity getThis() {
        return this;
    }

    /**
     * 显示 Toast, 可在任意线程调用
     */
    public void toastUtils(final String msg) {
        // runOnUiThread lets callbacks on worker threads, such as network responses, show a toast.
        // When already on the UI thread, it runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 异步 post 请求
     */
    public void asyncHttp4Post(String url, RequestBody body, Callback callback) {
        HttpUtils.asyncHttp4Post(url, body, callback);
    }

    public String getStringExtra(String key) {
        return getIntent().getStringExtra(key);
    }

    /**
     * @return 传入的值, 没有时为 defaultValue
     */
    public String getStringExtra(String key, String defaultValue) {
        String value = getIntent().getStringExtra(key);
        return value == null ? defaultValue : value;
    }

    /**
     * 读取 int 或 Integer 类型的 extra
     *
     * @return 传入的值, 没有时为 defaultValue
     */
    public Integer getIntegerExtra(String key, Integer defaultValue) {
        // Reading the extra as a Serializable and checking instanceof returns defaultValue instead
        // of throwing. For example, putExtra(key, 5) gives 5, while putExtra(key, "5") or a
        // missing key gives defaultValue.
        Serializable value = getIntent().getSerializableExtra(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public int getIntExtra(String key, int defaultValue) {
        return getIntent().getIntExtra(key, defaultValue);
    }

    public boolean getBooleanExtra(String key) {
        return getIntent().getBooleanExtra(key, false);
    }

    /**
     * 布局中的返回按钮
     */
    public void back(View view) {
        finish();
    }

    public void initRecycler(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 选中第 position 个标题, 其余取消选中 (颜色由布局中的 selector 决定)
     */
    public void selectorUtils(List<TextView> textViews, int position) {
        for (int i = 0; i < textViews.size(); i++) {
            // Every title is set, so only the one at position ends up selected; a position outside
            // the list leaves all of them unselected.
            textViews.get(i).setSelected(i == position);
        }
    }

    protected void replaceFragment(int containerViewId, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(containerViewId, fragment);
        // Uses commit, so this must run before the activity saves its state; after that, commit
        // throws IllegalStateException.
        transaction.commit();
    }

    public void showProgessDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中,请稍后~!");
        }
        progressDialog.show();
    }

    public void closeProgessDialog() {
        // The isShowing check lets close be called when no dialog was ever shown or it is already
        // dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
