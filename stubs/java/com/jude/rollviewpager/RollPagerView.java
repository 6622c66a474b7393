// Stand-in for RollViewPager (com.jude.rollviewpager), which is not served: the rolling picture
// view. The app only names the type (as the owner of a LoopPagerAdapter).
package com.jude.rollviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RollPagerView extends FrameLayout {

    public RollPagerView(Context context) {
        super(context);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
