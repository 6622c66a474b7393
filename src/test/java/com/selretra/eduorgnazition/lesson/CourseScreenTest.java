package com.selretra.eduorgnazition.lesson;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selretra.eduorgnazition.ScreenTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** Records the course screens need (an organisation's teachers, courses and orders) and a few waits. */
public abstract class CourseScreenTest extends ScreenTest {

    protected static Map<String, Object> teacher(String orgId, String nickName) {
        Map<String, Object> teacher = map("id", backEnd.newId(), "orgId", orgId, "nickName", nickName,
                "userPhotoHead", "/upload/t.png", "sex", "1", "age", "30");
        backEnd.store.table("teachers").add(teacher);
        return teacher;
    }

    protected static Map<String, Object> course(String orgId, String name, String status) {
        List<Object> photos = new ArrayList<>(Collections.singletonList(map("location", "/upload/c.png")));
        Map<String, Object> course = map("id", backEnd.newId(), "orgId", orgId, "name", name, "price", "99",
                "buyCount", "3", "shareCount", "1", "avgScore", "4.5", "status", status, "briefIntro", name + "的简介",
                "fitPeople", "初中生", "photoList", photos);
        backEnd.store.table("courses").add(course);
        return course;
    }

    protected static Map<String, Object> order(Map<String, Object> course, String status, String buyer, String refundReason) {
        Map<String, Object> order = map("id", backEnd.newId(), "orgId", course.get("orgId"), "fkCourseId", course.get("id"),
                "status", status, "createTime", 1704067200000L, "contactName", buyer, "contactPhone", "13900000000",
                "refundReason", refundReason);
        backEnd.store.table("courseOrders").add(order);
        return order;
    }

    /** Like waitFor, but also lets the clock run, for screens that show an answer after a delay. */
    protected static boolean waitDelayed(Callable<Boolean> condition) throws Exception {
        return waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    /** Gives a request that should not have been sent half a second to reach the server. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    protected static int rows(RecyclerView recycler) {
        return recycler.getAdapter() == null ? -1 : recycler.getAdapter().getItemCount();
    }

    /** The row view at a position, laid out so its holder is bound. */
    protected static View row(RecyclerView recycler, int position) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 4000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }
}
