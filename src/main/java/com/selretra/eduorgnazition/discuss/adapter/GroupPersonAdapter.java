/*
 * Shows a group's members in a RecyclerView, optionally preceded by one header view that fills a
 * whole grid row, and lets the user open a member's details, open the list of students not yet in
 * the group, or remove a member. When a header is set, every data item sits one adapter position
 * later, so getRealPosition, getItemCount and the removal notification all apply the same one-row
 * offset. Each holder binds one IDataBean; the remove icon opens a confirm dialog whose buttons
 * route back to the same holder's onClick. That onClick posts the removal form and hands the
 * result through a Handler to the thread that built the holder, where the shared datas list is
 * edited and the adapter notified.
 */
package com.selretra.eduorgnazition.discuss.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.discuss.activity.ChatPersonDetailsActivity;
import com.selretra.eduorgnazition.discuss.activity.UnJoinStudentActivity;
import com.selretra.eduorgnazition.discuss.bean.GroupPersonBean;
import com.selretra.eduorgnazition.utils.HttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

public class GroupPersonAdapter extends RecyclerView.Adapter<GroupPersonAdapter.MyHolder> {
    private  Context context;
    /**
     * View type codes; ITEM_HEAD also serves as the header's adapter position in
     * notifyItemInserted, which works because both are 0.
     */
    private  final int ITEM_HEAD = 0;
    private  final int ITEM_CONTENT = 1;
    /**
     * Same list object the caller passed in; the removal handler deletes from it in place, so the
     * caller's list shrinks too.
     */
    private List<GroupPersonBean.DataBean.IDataBean> datas;
    private OnItemClickListener onItemClickListener;
    /**
     * Sent as the "groupId" extra when the add cell opens UnJoinStudentActivity, so it must be set
     * before that click or the extra is null.
     */
    private String groupId;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Optional header; when non-null it takes position 0 and every member row moves down one
     * position.
     */
    private View headView;
    public GroupPersonAdapter(Context context, List<GroupPersonBean.DataBean.IDataBean> iData) {
        this.context = context;
        this.datas = iData;
    }
    /**
     * Reports the header as one insertion at position 0, so existing rows shift down by one
     * instead of being rebound all at once.
     */
    public void setHeadView(View headView){
        this.headView=headView;
        notifyItemInserted(ITEM_HEAD);
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder;
        // The header view becomes the holder's root as is; MyHolder's constructor compares against
        // headView to skip the member-cell lookups.
        if(headView!=null&&viewType==ITEM_HEAD){
            holder=new MyHolder(headView);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_persons, parent, false);
            holder = new MyHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Header rows carry no member data, so only content rows are bound.
        if(getItemViewType(position)!=ITEM_HEAD) {
            if(holder instanceof MyHolder) {
                holder.setDatas();
            }
        }
    }
    /**
     * Maps a holder's layout position to a datas index, e.g. with a header, layout position 3
     * reads datas index 2.
     */
    private int getRealPosition(MyHolder holder) {
        int position = holder.getLayoutPosition();
        return headView == null ? position : position - 1;

    }
    @Override
    public int getItemCount() {
        // One extra row for the header, e.g. 5 members plus a header gives 6 rows.
        return headView==null?datas.size():datas.size()+1;
    }

    /**
     * Position 0 reports ITEM_HEAD when there is a header; every other position reports ITEM_CONTENT.
     */
    @Override
    public int getItemViewType(int position) {
        int temp=ITEM_CONTENT;
        if (position==0&&headView!=null){
            temp=ITEM_HEAD;
        }else {
            if(headView==null){
                temp=ITEM_CONTENT;
            }
        }
        return temp;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only grid layouts get the lookup: the header takes every span so it fills a whole row
        // (all 4 columns in a 4-span grid), while each member cell takes one span.
        if(manager instanceof GridLayoutManager){
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
                @Override
                public int getSpanSize(int position) {
                    int temp=1;
                    if(getItemViewType(position)==ITEM_HEAD){
                        temp = gridManager.getSpanCount();
                    }
                    return temp;
                }
            });
        }


    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_user_name;
        private ImageView iv_remove;
         private ImageView iv_user_sex;
        private ImageView iv_user_pic;
        private DisplayImageOptions options;
        private AlertDialog alertDialog;
        /**
         * Values for mHandler's what field; they only need to differ from each other.
         */
        private final int MSG_SUCCCESS=2000;
        private final int MSG_FAILED=4040;
        /**
         * Filled by setDatas on each bind and read later by onClick, so a click acts on whatever
         * item this holder last bound.
         */
        private GroupPersonBean.DataBean.IDataBean iDataBean;
        private String groupUserId;
        private String userId;
        private GroupPersonBean.DataBean.IDataBean.UserInfoBaseBean userInfoBase;
        /**
         * Parsed removal response, written on the network callback thread and read by the handler
         * for its toast text.
         */
        private MsgInfoBean msgInfoBean;
        public MyHolder(View itemView) {
            super(itemView);
            // Header holders lack the member-cell views, so lookups, image options and the remove
            // listener are set up only for inflated item layouts.
            if (itemView!=headView){
                 iv_user_pic= (ImageView) itemView.findViewById(R.id.iv_user_pic);
                iv_remove = (ImageView) itemView.findViewById(R.id.iv_remove);
                iv_user_sex = (ImageView) itemView.findViewById(R.id.iv_user_sex);
                tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
                options= new DisplayImageOptions.Builder()
                        .cacheOnDisk(true)
                        .cacheInMemory(true)
                        .showImageForEmptyUri(R.mipmap.icon_user_nomal)
                        .showImageOnFail(R.mipmap.icon_user_nomal)
                        .showImageOnLoading(R.mipmap.icon_user_nomal)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
                iv_remove.setOnClickListener(this);
            }
        }

        public void setDatas() {
            // Index comes from the layout position minus the header offset.
            final int realPosition = getRealPosition(this);
             iDataBean = datas.get(realPosition);
            System.out.println(iDataBean.toString());
            userInfoBase = iDataBean.getUserInfoBase();
             groupUserId=iDataBean.getId();
            // Assumes every item has a user info base; name, sex, role type and photo all come
            // from it.
            userId = userInfoBase.getId();
            tv_user_name.setText(userInfoBase.getNickName());
            String sex = userInfoBase.getSex();
            // A null sex shows the same secret icon as any value other than "0" or "1".
            if(sex!=null){
                iv_user_sex.setVisibility(View.VISIBLE);
                if("0".equals(sex)){
                    //女，显示女
                    iv_user_sex.setImageResource(R.mipmap.icon_women);
                }else if("1".equals(sex)){
                    //男，显示男
                    iv_user_sex.setImageResource(R.mipmap.icon_men);
                }else {
                    //未知，显示保密
                    iv_user_sex.setImageResource(R.mipmap.icon_sex_secret);

                }

            }else{
                iv_user_sex.setVisibility(View.VISIBLE);
                //未知，显示保密
                iv_user_sex.setImageResource(R.mipmap.icon_sex_secret);

            }
            // An item whose role type is "addPic" is a placeholder add button, not a member, so it
            // gets the add-person icon instead of a photo.
            if("addPic".equals(userInfoBase.getRoleType())){
                //隐藏删除和性别
                 iv_remove.setVisibility(View.GONE);
                 iv_user_sex.setVisibility(View.GONE);
                //加载图片
                iv_user_pic.setImageResource(R.mipmap.icon_group_add_person);

            }else {

                // Views are recycled, so the member branch must restore the visibility a previous
                // addPic binding may have hidden.
                iv_user_sex.setVisibility(View.VISIBLE);
                //显示删除和性别
                iv_remove.setVisibility(View.VISIBLE);
                // The photo path is appended to the server base; an empty path, loading or a
                // failed load shows the default user icon set in options.
                ImageLoader.getInstance().displayImage("http://203.0.113.1:8080/skl"+userInfoBase.getUserPhotoHead(),iv_user_pic,options);
            }
           // The whole cell is clickable; onClick then chooses the action by role type.
           itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Cell clicks are handled here first; the switch below then looks at the clicked
            // view's id.
            if(v==itemView){
                // Opens the unjoined-student list for this group and then finishes the hosting
                // screen, which requires context to be an Activity.
                if("addPic".equals(userInfoBase.getRoleType())){
                    //跳转到未加入群的好友
                    Intent unJoinIntent = new Intent(context,UnJoinStudentActivity.class);
                    unJoinIntent.putExtra("groupId",groupId);
                    context.startActivity(unJoinIntent);
                    ((Activity)context).finish();

                }else {
                    Intent intent = new Intent(context,ChatPersonDetailsActivity.class);
                    intent.putExtra("userId",userInfoBase.getId());
                    context.startActivity(intent);
                }
            }
            // The dialog's buttons use this holder as their listener too, so cancel and confirm
            // arrive here by view id.
            switch (v.getId()){
                //删除当前的头像，并移除群中的
                case R.id.iv_remove:
                        showDeleteDialog();
                    break;
                case R.id.tv_cancle:
                    alertDialog.dismiss();
                    break;
                case R.id.tv_sure:
                    alertDialog.dismiss();
                    System.out.println(userId);
                    //移除群成员
                    if(!"".equals(userId)){
                        // Builds a one-element JSON array by hand, e.g. an id of m7 becomes
                        // [{"id":"m7"}].
                        String memberIdListStr="[{\"id\":\""+groupUserId+"\"}]";
                        FormBody body = new FormBody.Builder()
                                .add("memberIdListStr", memberIdListStr)
                                .build();
                        System.out.println(memberIdListStr+"memberIdList");
                        // Captures the bound item now, because the holder may be rebound to
                        // another item before the response arrives; the handler removes this
                        // object, not a position.
                        final GroupPersonBean.DataBean.IDataBean removedBean = iDataBean;
                        HttpUtils.asyncPost("http://203.0.113.1:8080/skl/chat/removeMembers", body, new okhttp3.Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {

                                // Network failure is reported as a connection-error toast on the
                                // handler's thread.
                                mHandler.sendEmptyMessage(MSG_FAILED);
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // Runs off the UI thread, so all view and list work goes through
                                // mHandler; only errcode "0" sends a message, and any other code
                                // shows nothing.
                                String result=response.body().string();
                                System.out.println("remove "+result);
                                Gson gson = new Gson();
                                msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                                if("0".equals(msgInfoBean.getErrcode())){
                                    //已成功移除
                                    mHandler.obtainMessage(MSG_SUCCCESS, removedBean).sendToTarget();
                                }
                            }
                        });

                    }
                    break;
            }
        }
        /**
         * Uses the looper of the thread that created the holder, so network callbacks can change
         * datas and show toasts there.
         */
        private Handler mHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case MSG_SUCCCESS:
                        //删除
                        int index = datas.indexOf(msg.obj);
                        if (index >= 0) {
                            datas.remove(index);
                            // Converts the data index back to an adapter position, e.g. index 2
                            // with a header notifies position 3.
                            notifyItemRemoved(headView == null ? index : index + 1);
                        }
                        // Text comes from the most recent parsed response stored in msgInfoBean.
                        Toast.makeText(context,msgInfoBean.getMsg(),Toast.LENGTH_SHORT).show();

                        break;
                    case MSG_FAILED:
                        Toast.makeText(context,context.getString(R.string.conn_error),Toast.LENGTH_SHORT).show();
                        break;
                }

            }
        };
        /**
         * A new dialog is built on each remove click and kept in alertDialog so the cancel and
         * confirm branches can dismiss it.
         */
        private void showDeleteDialog() {
            //删除当前
             alertDialog = new AlertDialog.Builder(context).create();
            View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog, null);
            alertDialog.setView(view);
            TextView tv_yes = (TextView) view.findViewById(R.id.tv_sure);
            TextView tv_no = (TextView) view.findViewById(R.id.tv_cancle);
            TextView tv_dialog_content = (TextView) view.findViewById(R.id.tv_dialog_content);
            tv_dialog_content.setText("确定要移除该成员吗?");

            tv_yes.setOnClickListener(this);
            tv_no.setOnClickListener(this);
            alertDialog.show();
        }

    }
}
