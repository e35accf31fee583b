package com.veltezo.selfdriving.ui.customview;

import android.support.v4.view.ViewPager;

/**
 * Interface of page indicator.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener
{

}
