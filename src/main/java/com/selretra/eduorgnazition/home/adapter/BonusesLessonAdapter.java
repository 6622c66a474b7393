/*
 * Lists lesson referral rewards, one row per entry, each built from item_bonuses_lesson. The
 * holder takes four nested parts of an entry: the course, the guide detail, the buyer's base info
 * and the order guide. It fills each group of text views from its part and writes a placeholder
 * when that part is null. Award and purchase times are both formatted through Utils.timeFormat.
 */
package com.selretra.eduorgnazition.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.home.bean.LessonBonusesBean;

import java.util.List;

/**
 * 课程奖励
 */

public class BonusesLessonAdapter extends RecyclerView.Adapter<BonusesLessonAdapter.MyHolder> {


    /**
     * Held by reference; getItemCount treats null as an empty list.
     */
    private List<LessonBonusesBean.DataBean.IDataBean> list;

    public BonusesLessonAdapter(List<LessonBonusesBean.DataBean.IDataBean> list) {
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bonuses_lesson, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The holder fetches its own entry by adapter position, so position is unused here.
        holder.setDatas();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        private TextView lessonName;
        private TextView tv_lesson_price;
        private TextView tv_lesson_bonuses;
        private TextView tv_get_money_time;
        private TextView tv_buy_user;
        private TextView tv_get_bonuses_time;
        private TextView tv_get_money;
        private TextView tv_guide_user;

        public MyHolder(View itemView) {

            super(itemView);
            lessonName = (TextView) itemView.findViewById(R.id.tv_lesson_name);
            tv_lesson_price = (TextView) itemView.findViewById(R.id.tv_lesson_price);
            tv_lesson_bonuses = (TextView) itemView.findViewById(R.id.tv_lesson_bonuses);
            tv_guide_user = (TextView) itemView.findViewById(R.id.tv_guide_user);
            tv_get_money_time = (TextView) itemView.findViewById(R.id.tv_get_money_time);
            tv_buy_user = (TextView) itemView.findViewById(R.id.tv_buy_user);
            tv_get_bonuses_time = (TextView) itemView.findViewById(R.id.tv_get_bonuses_time);
            tv_get_money = (TextView) itemView.findViewById(R.id.tv_get_money);

        }

        /**
         * Overwritten on every setDatas call, so these fields hold only the parts of the row bound
         * most recently.
         */
        private LessonBonusesBean.DataBean.IDataBean.UserInfoBaseBean userInfoBase;
        private LessonBonusesBean.DataBean.IDataBean.GuideDetailBean guideDetail;
        private LessonBonusesBean.DataBean.IDataBean.OrderGuideBean orderGuide;
        private LessonBonusesBean.DataBean.IDataBean.CourseBean course;

        public void setDatas() {

            LessonBonusesBean.DataBean.IDataBean iDataBean = list.get(getAdapterPosition());

            userInfoBase = iDataBean.getUserInfoBase();
            guideDetail = iDataBean.getGuideDetail();
            orderGuide = iDataBean.getOrderGuide();
            course = iDataBean.getCourse();

            // With no course, the name shows the "无" placeholder and the price shows zero.
            if (course != null) {
                lessonName.setText("课程名称: " + course.getName());
                tv_lesson_price.setText("课程价格: " + "¥" + course.getPrice());
            } else {
                lessonName.setText("课程名称: "+"无");
                tv_lesson_price.setText("课程价格: " + "¥0.00");
            }

            // The guide detail's money fills both the recommended-reward line and the
            // received-reward line. Without a guide detail, the reward line shows only the
            // currency sign, the award time shows "无" and the received amount shows zero.
            if (guideDetail != null) {
                tv_lesson_bonuses.setText("推荐奖励: " + "¥" + guideDetail.getMoney());
                tv_get_money_time.setText("获奖时间: " + Utils.timeFormat(guideDetail.getCreateTime()));
                tv_get_money.setText("获得奖励: " + "¥" + guideDetail.getMoney());
            } else {
                tv_lesson_bonuses.setText("推荐奖励: " + "¥");
                tv_get_money_time.setText("获奖时间: " + "无");
                tv_get_money.setText("获得奖励: " + "¥0.00");
            }


            // The buyer name comes from the user base info and falls back to "无" when that is
            // null.
            if (userInfoBase != null) {
                tv_buy_user.setText("购买人: " + userInfoBase.getNickName());
            } else {
                tv_buy_user.setText("购买人: " + "无");
            }

            // The recommender name comes from the order guide, with the same "无" fallback.
            if (orderGuide != null) {
                tv_guide_user.setText("推荐人: " + orderGuide.getNickName());
            } else {
                tv_guide_user.setText("推荐人: " + "无");
            }
            // The purchase time comes from the entry's own create time, unlike the award time
            // above, which comes from the guide detail.
            tv_get_bonuses_time.setText("购买时间: " + Utils.timeFormat(iDataBean.getCreateTime()));
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }
}
