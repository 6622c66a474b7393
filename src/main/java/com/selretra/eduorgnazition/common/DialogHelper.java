/*
 * Static helpers that build and immediately show AlertDialogs, returning nothing, so callers
 * cannot dismiss them in code. Each helper does nothing when the context is null. Each cancel
 * button passes a null listener, so it only closes the dialog. Two dialogs handle refused location
 * and camera permissions and offer to open the app's system settings page. The others collect a
 * confirmation or typed text and hand it back through the listener given.
 */
package com.selretra.eduorgnazition.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.android.text.AfterTextWatcher;

public class DialogHelper
{
    /**
     * Says that finding nearby schools needs the location and offers to open the settings page,
     * where it can be granted by hand.
     */
    public static void showDialog_location(final Context context)
    {
        if (null != context)
        {
            new AlertDialog.Builder(context)
                    .setTitle("定位权限申请失败")
                    .setMessage("查看附近的学校需要获取您的位置信息，请您到设置页面手动授权")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Any failure to start the settings screen is swallowed, so the dialog
                            // simply closes.
                            try
                            {
                                // Opens the system app-details screen; the "package:" URI with
                                // this app's package name picks which app's page is shown.
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.parse("package:" + context.getPackageName()));
                                context.startActivity(intent);
                            }
                            catch (Exception e)
                            {

                            }
                        }
                    }).show();
        }
    }

    /**
     * Same flow as showDialog_location, with text saying that the scan feature needs the camera.
     */
    public static void showDialog_camera(final Context context)
    {
        if (null != context)
        {
            new AlertDialog.Builder(context)
                    .setTitle("相机权限申请失败")
                    .setMessage("扫一扫需要使用相机，请您到设置页面手动授权")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            try
                            {
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.parse("package:" + context.getPackageName()));
                                context.startActivity(intent);
                            }
                            catch (Exception e)
                            {

                            }
                        }
                    }).show();
        }
    }

    /**
     * On confirm, the listener gets the EditText's current Editable through afterTextChanged; the
     * field starts with the given text and hint.
     */
    public static void showDialog_Input(final Context context, CharSequence title, CharSequence text, CharSequence hint, final AfterTextWatcher listener)
    {
        if (null != context)
        {
            // Inflated with no parent because setView places the view inside the dialog's own
            // layout.
            View view = LayoutInflater.from(context).inflate(R.layout.view_edit, null);

            final EditText editText = (EditText)view.findViewById(R.id.view_edit);
            editText.setText(text);
            editText.setHint(hint);
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(view)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            // The listener is optional; without it, confirm only closes the
                            // dialog.
                            if (listener != null)
                            {
                                listener.afterTextChanged(editText.getText());
                            }
                        }
                    })
                    .show();
        }
    }


    /**
     * Confirm dialog whose listener is called with a null View, so callers must not rely on that
     * argument.
     */
    public static void showDialog(final Context context, String title, String message, final View.OnClickListener listener)
    {
        if (null != context)
        {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            if (listener != null)
                            {
                                listener.onClick(null);
                            }
                        }
                    }).show();
        }
    }


    /**
     * Passes a null inputType, which keeps the input type defined in the layout.
     */
    public static void showEditDialog(final Context context, String title, String message, String hint, final View.OnClickListener listener)
    {
        showEditDialog(context, title, message, hint, null, listener);
    }
    /**
     * Unlike showDialog_Input, no starting text is set, and the listener gets the EditText itself
     * as its View argument, to cast and read.
     */
    public static void showEditDialog(final Context context, String title, String message, String hint, Integer inputType, final View.OnClickListener listener)
    {
        if (null != context)
        {
            View view = LayoutInflater.from(context).inflate(R.layout.view_edit_text, null);
            final EditText editText = (EditText)view.findViewById(R.id.view_edit_text_content);
            // A null hint or inputType leaves the layout's own setting unchanged.
            if (null != hint)
            {
                editText.setHint(hint);
            }
            if (null != inputType)
            {
                editText.setInputType(inputType);
            }
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setView(view)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            if (listener != null)
                            {
                                listener.onClick(editText);
                            }
                        }
                    }).show();
        }
    }
}
