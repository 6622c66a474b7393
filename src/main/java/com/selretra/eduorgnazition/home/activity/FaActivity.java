/*
 * Lets the user pick a requirement group, enter text and attach up to three cropped photos, then
 * posts the requirement and uploads each saved photo against the id the server returns. Each image
 * slot stores its number in flag and then opens the camera-or-gallery dialog. Either source goes
 * through the system crop activity, and onActivityResult reads flag to decide which view, Base64
 * string and file the returned bitmap belongs to. Camera shots go to image.jpg at the external
 * storage root, shared through the app's FileProvider. fabu posts nothing until groupId is set,
 * and it uploads photos only from its success callback.
 */
package com.selretra.eduorgnazition.home.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.CallBaseModel;
import com.selretra.eduorgnazition.base.bean.CallListModel;
import com.selretra.eduorgnazition.base.constants.RequestUrl;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.home.bean.RequirementGroup;
import com.selretra.eduorgnazition.utils.MyCallBack;
import com.selretra.eduorgnazition.utils.MyCallListBack;
import com.selretra.eduorgnazition.utils.MyParams;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FaActivity extends BaseActivity {
    EditText content;
    TextView num;
    TextView commit;
    private ImageView img;
    private ImageView img1;
    private ImageView img2;
    /**
     * Directory under the external storage root where each slot's cropped JPEG is written as
     * zulin1.jpg to zulin3.jpg; onActivityResult creates it if it is missing.
     */
    private String saveimage = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/jiazhuang";
    /**
     * The three request codes onActivityResult switches on; gallery and camera results are both
     * passed on to the crop step, which comes back under PHOTO_CLIP.
     */
    private static final int PHOTO_REQUEST = 1;
    private static final int CAMERA_REQUEST = 2;
    private static final int PHOTO_CLIP = 3;
    /**
     * Stay null until a slot's cropped image has been written to disk, and go back to null if that
     * write fails, so fabu uploads only the slots that hold a saved file.
     */
    private File file1;
    private File file2;
    private File file3;
    TextView group;
    /**
     * Slot number 1, 2 or 3 for the pending pick, set by the slot's click listener before the
     * dialog opens and read only when the crop result arrives, so the two must refer to the same
     * tap.
     */
    private int flag;
    private Bitmap photo;
    private String encodedImage;  //  上传的图片转换成base64
    private ArrayList<Bitmap> bitmaps;
    /**
     * Base64 PNG text of each slot's cropped bitmap, filled through bitmaptoString.
     */
    private String encodedImage1;
    private String encodedImage2;
    private String encodedImage3;
    /**
     * Content type attached to the file part that upImage sends.
     */
    private final MediaType MEDIA_TYPE_PNG = MediaType
            .parse("image/png");
    ProgressDialog progressDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_commit_requirement);
        content = findViewById(R.id.tv_reply);
        num = findViewById(R.id.tv_num);
        num.setVisibility(View.GONE);
        commit = findViewById(R.id.tv_commit);
        img = findViewById(R.id.img1);
        img1 = findViewById(R.id.img2);
        img2 = findViewById(R.id.img3);
        group = findViewById(R.id.tv_group);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("文件上传中,请耐心等待~!");
        // Listeners are attached only after every view has been looked up, because setLister
        // dereferences all of them.
        setLister();
    }

    @Override
    public void initDatas() {

    }

    // 选择图片来源的对话框
    private void Dialog() {
        // Item index 0 starts the camera and index 1 the gallery; the cancel button has no
        // handler, so flag keeps its value until the next slot tap.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("图片来源");
        builder.setNegativeButton("取消", null);
        builder.setItems(new String[]{"拍照", "相册"},
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                getPicFromCamera();
                                break;
                            case 1:
                                getPicFromPhoto();
                                break;
                        }
                    }
                });
        builder.create().show();
    }

    /**
     * Each image slot writes its own number into flag before showing the source dialog; the commit
     * button posts the requirement and the group label loads the group list.
     */
    private void setLister() {
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 1;
                Dialog();
            }
        });
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 2;
                Dialog();
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 3;
                Dialog();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fabu();
            }
        });
        group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGroupList();
            }
        });
    }

    /**
     * Null until a group is picked in the group dialog; fabu refuses to post while it is empty.
     */
    String groupId = null;

    private void getGroupList() {
        // Requests the group list with no parameters; the list goes to the selection dialog, and
        // any error only shows a toast.
        asyncHttp4Post(RequestUrl.RequirementGroup, MyParams.create().build(), new MyCallListBack<RequirementGroup>() {
            @Override
            public TypeToken getType() {
                // Supplies the generic list type the callback parses the response into.
                return new TypeToken<CallListModel<RequirementGroup>>() {

                };
            }

            @Override
            public void onResponse(final List<RequirementGroup> data) {
                showDialog_GroupList(data);
            }

            @Override
            public void onError(String msg) {
                toastUtils("获取失败");
            }
        });
    }

    private void showDialog_GroupList(final List<RequirementGroup> requirementGroup) {
        // A null or empty list shows no dialog, so the tap has no visible effect.
        if (requirementGroup != null && requirementGroup.size() > 0) {

            // Names are built in list order so that the tapped index i maps back to the same
            // group, e.g. tapping the second name selects get(1) and its id.
            String[] groupNames = new String[requirementGroup.size()];
            for (int i = 0; i < groupNames.length; i++) {
                groupNames[i] = requirementGroup.get(i).getName();
            }
            new AlertDialog.Builder(getThis())
                    .setTitle("选择需求分类")
                    .setItems(groupNames, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            groupId = requirementGroup.get(i).getId();
                            group.setText(requirementGroup.get(i).getName());
                        }
                    }).show();
        }
    }

    // 从相册选择
    private void getPicFromPhoto() {
        // Picks from external image storage; the chosen image's Uri comes back in data.getData()
        // under PHOTO_REQUEST.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, PHOTO_REQUEST);
    }

    // 拍照
    private void getPicFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 下面这句指定调用相机拍照后的照片存储的路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory(), "image.jpg")));
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    // 发布需求
    public void fabu() {
        // Posting is blocked until a group is chosen; the text and photos are optional.
        if (TextUtils.isEmpty(groupId)) {
            toastUtils("请选择需求分类");
        } else {
            // The poster id is the "orgId" value kept in shared preferences.
            MyParams myParams = new MyParams("fkUserId", SharedUtil.getString(getThis(), "orgId"));
            // Empty text is still sent, as an empty "content" value, rather than left out.
            if (TextUtils.isEmpty(content.getText().toString())) {
                myParams.add("content", "");
            } else {
                myParams.add("content", content.getText().toString());
            }
            myParams.add("groupId", groupId);
            asyncHttp4Post(RequestUrl.AddRequirement, myParams.build(), new MyCallBack<RequirementGroup>() {
                @Override
                public TypeToken getType() {
                    return new TypeToken<CallBaseModel<RequirementGroup>>() {
                    };
                }

                @Override
                public void onResponse(RequirementGroup data) {
                    // 上传图片
                    if (file1 != null) {
                        // The id of the new requirement links each uploaded photo to it; each
                        // non-null slot is uploaded in its own request.
                        upImage(data.getId(), file1);
                    }
                    if (file2 != null) {
                        upImage(data.getId(), file2);
                    }
                    if (file3 != null) {
                        upImage(data.getId(), file3);
                    }
                    toastUtils("发布成功");
                    finish();
                }

                @Override
                public void onError(String msg) {
                    toastUtils("发布失败");
                }
            });
        }
    }

    /**
     * Builds a multipart form with fileType, filePurpose, the requirement id as fkPurposeId and
     * the file itself, posts it, and shows the server's "msg" text or a connection error as a
     * toast.
     */
    public void upImage(String id, File file) {
        if (file == null) {
            toastUtils("至少需要上传一张图片");
        }
        RequestBody builder3 = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fileType", "image")
                .addFormDataPart("filePurpose", "imageRequirementPhoto")
                .addFormDataPart("fkPurposeId", id)
                .addFormDataPart("uploadFile", file.getName(),
                        RequestBody.create(MEDIA_TYPE_PNG, file))
                .build();

        asyncHttp4Post("http://203.0.113.10:8080/skl/file/uploadFile", builder3, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs its callbacks off the main thread, so dialog and toast calls are
                // posted back with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        toastUtils(getString(R.string.conn_error));

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in result for logging and parsing.
                String result = response.body().string();
                Log.e("aaa", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString gives an empty string when the reply has no "msg" key.
                    final String msg = jsonObject.optString("msg");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toastUtils(msg);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code is one step of the pick, then crop, then save flow.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_REQUEST:
                // Only the presence of data is checked here; the gallery Uri goes straight to the
                // crop activity.
                if (data != null) {
                    photoClip(data.getData());// 裁剪图片

                }
                break;
            case CAMERA_REQUEST:
                // Camera results count only with RESULT_OK, and only when the photo file was
                // actually written.
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        File file = new File(Environment.getExternalStorageDirectory() + "/image.jpg");
                        if (file.exists()) {
                            // The file is wrapped again as a content Uri so that the crop activity
                            // can read it with the read permission photoClip grants.
                            photoClip(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
                        }
                        break;
                }
                break;
            case PHOTO_CLIP:
                // The crop activity returns the bitmap itself under the "data" extra because
                // photoClip asks for return-data.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        bitmaps = new ArrayList<>();
                        photo = extras.getParcelable("data");
                        bitmaps.add(photo);

                        // mkdir creates only the last path level, which is enough here because the
                        // parent is the external storage root.
                        File file = new File(saveimage);
                        if (!file.exists()) {
                            file.mkdir();
                        }

                        // All three cases follow the same steps for their own slot: show the
                        // bitmap, encode it, write it as a JPEG and record the slot number under
                        // "applyTenantLeaseNum".
                        switch (flag) {
                            case 1:
                                img.setImageBitmap(photo);
                                // Filling slot 1 makes slot 2 visible, and slot 2 makes slot 3
                                // visible.
                                img1.setVisibility(View.VISIBLE);

                                encodedImage1 = bitmaptoString(photo);
                                // For example, flag 1 gives zulin1.jpg in saveimage, so picking
                                // again for the same slot overwrites the same file.
                                file1 = new File(saveimage, "zulin" + flag + ".jpg");

                                // Holds the last slot filled as text, e.g. "2" after the second
                                // slot.
                                SharedUtil.putString(getApplicationContext(), "applyTenantLeaseNum", flag + "");

                                BufferedOutputStream bos1 = null;
                                try {
                                    if (!file1.exists()) {
                                        file1.createNewFile();
                                    }
                                    bos1 = new BufferedOutputStream(new FileOutputStream(file1));
                                    // Quality 80 of 100 for the saved JPEG.
                                    photo.compress(Bitmap.CompressFormat.JPEG, 80, bos1);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    // Resetting to null makes fabu skip this slot instead of
                                    // uploading a partial file.
                                    file1 = null;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    file1 = null;
                                } finally {
                                    // Close sits in a nested finally, so it still runs when flush
                                    // throws.
                                    if (bos1 != null) {
                                        try {
                                            bos1.flush();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } finally {
                                            try {
                                                bos1.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }

                                break;
                            case 2:
                                img1.setImageBitmap(photo);

                                encodedImage2 = bitmaptoString(photo);
                                img2.setVisibility(View.VISIBLE);
                                file2 = new File(saveimage, "zulin" + flag + ".jpg");

                                SharedUtil.putString(getApplicationContext(), "applyTenantLeaseNum", flag + "");

                                BufferedOutputStream bos2 = null;
                                try {
                                    if (!file2.exists()) {
                                        file2.createNewFile();
                                    }
                                    bos2 = new BufferedOutputStream(new FileOutputStream(file2));
                                    photo.compress(Bitmap.CompressFormat.JPEG, 80, bos2);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    file2 = null;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    file2 = null;
                                } finally {
                                    if (bos2 != null) {
                                        try {
                                            bos2.flush();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } finally {
                                            try {
                                                bos2.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                break;
                            case 3:
                                // Slot 3 is the last one, so there is no further slot to reveal.
                                img2.setImageBitmap(photo);
                                encodedImage3 = bitmaptoString(photo);
                                file3 = new File(saveimage, "zulin" + flag + ".jpg");

                                SharedUtil.putString(getApplicationContext(), "applyTenantLeaseNum", flag + "");
                                BufferedOutputStream bos3 = null;
                                try {
                                    if (!file3.exists()) {
                                        file3.createNewFile();
                                    }
                                    bos3 = new BufferedOutputStream(new FileOutputStream(file3));
                                    photo.compress(Bitmap.CompressFormat.JPEG, 80, bos3);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    file3 = null;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    file3 = null;
                                } finally {
                                    if (bos3 != null) {
                                        try {
                                            bos3.flush();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } finally {
                                            try {
                                                bos3.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Starts the system crop activity on the Uri with a 1:1 aspect ratio and a 150 by 150 output;
     * the cropped bitmap comes back inline under PHOTO_CLIP.
     */
    public void photoClip(Uri uri) {
        // 调用系统中自带的图片剪裁
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // The read grant lets the crop activity open FileProvider content Uris.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_CLIP);
    }

    /**
     * Compresses to PNG, which is lossless, so the quality value 100 has no effect; Base64.DEFAULT
     * breaks the text into lines. The result is also kept in encodedImage.
     */
    public String bitmaptoString(Bitmap bitmap) {
        // 将Bitmap转换成字符串
        String string;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        encodedImage = Base64.encodeToString(bytes, Base64.DEFAULT);
        string = encodedImage;
        return string;
    }
}
