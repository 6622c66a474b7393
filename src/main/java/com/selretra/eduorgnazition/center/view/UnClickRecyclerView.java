/*
 * Replaces the list's normal touch handling with a single no-argument item callback. Every touch
 * on the list goes to a gesture detector and is then consumed. A single tap puts a touch listener
 * on each child attached at that moment. Later touches on those children call the registered
 * OnRecyclerClickListener, so item callbacks begin only after a first tap on the list.
 */
package com.selretra.eduorgnazition.center.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.selretra.eduorgnazition.center.iinterface.OnRecyclerClickListener;

public class UnClickRecyclerView extends RecyclerView
{
    private GestureDetector gestureDetector;

    /**
     * Written by the tap loop; after the loop it holds the last attached child, whose adapter
     * position is printed.
     */
    private View childView;

    private OnRecyclerClickListener onRecyclerClickListener;

    public void setOnRecyclerClickListener(OnRecyclerClickListener onRecyclerClickListener)
    {
        this.onRecyclerClickListener = onRecyclerClickListener;
    }

    public UnClickRecyclerView(Context context)
    {
        this(context, null);
    }

    public UnClickRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onSingleTapUp(MotionEvent e)
            {
                System.out.println("*************");
                for (int i = 0; i < getChildCount(); i++)
                {
                    childView = getChildAt(i);
                    // Replaces any earlier touch listener on the child; it runs for each touch
                    // event the child receives and consumes that event.
                    childView.setOnTouchListener(new OnTouchListener()
                    {
                        @Override
                        public boolean onTouch(View v, MotionEvent event)
                        {
                            // With no listener set, touches on the child are still consumed but
                            // nothing is notified.
                            if (null != UnClickRecyclerView.this.onRecyclerClickListener)
                            {
                                UnClickRecyclerView.this.onRecyclerClickListener.onItemClick();
                            }
                            return true;
                        }
                    });
                }
                System.out.println(getChildAdapterPosition(childView));
                return true;
            }
        });
    }

    @Override
    public void setOnTouchListener(OnTouchListener l)
    {
        super.setOnTouchListener(l);
    }

    // Consumes every touch so the list itself never reacts to clicks
    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
        // Feeding the detector here is what triggers onSingleTapUp; its return value is ignored.
        gestureDetector.onTouchEvent(e);
        return true;
    }
    
}
