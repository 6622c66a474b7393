package com.selretra.eduorgnazition.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;

import org.robolectric.shadows.ShadowDialog;


/** Helpers for the online education screens: a logged-in organisation, list rows, dialogs and started screens. */
public abstract class VideoScreenTest extends ScreenTest {

    /** Lays the list out tall enough to hold every row. */
    protected static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
    }

    /** Taps the row at the adapter position. */
    protected static void clickRow(RecyclerView list, int position) {
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String screen(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Waits for the screen started from an OkHttp thread. */
    protected static Intent waitStarted(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started(activity)) != null);
        return next[0];
    }

    /** The course name shown in a list row (layouts item_video and item_video_lesson). */
    protected static String rowName(RecyclerView list, int position) {
        layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_video_name)).getText().toString();
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static int size(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
