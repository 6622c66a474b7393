/*
 * Checks the click listener of UnClickRecyclerView on a two-row list that is laid out by hand at
 * 200 by 400 pixels and then fed raw touch events.
 */
package com.selretra.eduorgnazition.center;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selretra.eduorgnazition.center.view.UnClickRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnClickRecyclerViewTest {

    @Test
    public void aTapOnTheListHandsItsRowsTouchesToTheListener() {
        Context context = RuntimeEnvironment.getApplication();
        UnClickRecyclerView list = new UnClickRecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // A minimal adapter of two TextView rows gives the list children to touch.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        // Measuring and laying out at fixed sizes creates the row views; without it the list has
        // no children and getChildAt(1) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 400);
        // A one-element array lets the lambda count calls, since a captured local must be
        // effectively final.
        final int[] taps = {0};
        list.setOnRecyclerClickListener(() -> taps[0]++);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart go to the list, then a down at 100 ms is
        // dispatched to the second row; over all three the listener is expected to run exactly
        // once.
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        list.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(1, taps[0]);
    }
}
