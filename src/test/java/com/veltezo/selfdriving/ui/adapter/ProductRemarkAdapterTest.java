package com.veltezo.selfdriving.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.remark.ProductRemark;
import com.veltezo.selfdriving.model.entity.remark.RemarkImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The remark list of RemarkActivity, set up as its initContentView and onRemarkLoaded do: a list
 * with header and footer over the flat ProductRemarkAdapter, refilled with each loaded page.
 * (The activity itself cannot start here: its progress dialog needs a decoded GIF Movie.)
 */
@RunWith(RobolectricTestRunner.class)
public class ProductRemarkAdapterTest {

    private static ProductRemark remark(String name, String content, RemarkImage... images) {
        ProductRemark remark = new ProductRemark();
        remark.setRealName(name);
        remark.setContent(content);
        remark.setImages(Arrays.asList(images));
        return remark;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesOfRemarksBecomeRowsAndRecycledRowsShowTheirOwnRemark() {
        Context context = RuntimeEnvironment.getApplication();
        ListView list = new ListView(context);
        list.addHeaderView(new View(context));
        list.addFooterView(new View(context));
        ProductRemarkAdapter adapter = new ProductRemarkAdapter(context, null);
        list.setAdapter(adapter);

        RemarkImage image = new RemarkImage();
        image.setThumbUrl("http://127.0.0.1/t.jpg");
        List<ProductRemark> remarks = new ArrayList<ProductRemark>();
        remarks.add(remark("Li", "Lake view", image));
        remarks.add(remark("Wu", ""));
        adapter.setRemarks(remarks);
        adapter.notifyDataSetChanged();
        assertEquals(1 + 2 + 1, list.getCount());

        ListAdapter rows = list.getAdapter();
        View row = rows.getView(1, null, list);
        assertEquals("Li", text(row, R.id.tv_remark_user_name));
        assertEquals("Lake view", text(row, R.id.tv_remark_content));
        assertEquals(View.VISIBLE, row.findViewById(R.id.gv_remark_images).getVisibility());
        // The same row view reused for the next remark drops the first one's content and photos.
        assertSame(row, rows.getView(2, row, list));
        assertEquals("Wu", text(row, R.id.tv_remark_user_name));
        assertEquals(context.getString(R.string.no_comment), text(row, R.id.tv_remark_content));
        assertEquals(View.GONE, row.findViewById(R.id.gv_remark_images).getVisibility());

        // The next page is appended to the same list.
        remarks.add(remark("Zhao", "Quiet roads"));
        adapter.notifyDataSetChanged();
        assertEquals(1 + 3 + 1, list.getCount());
        assertEquals("Zhao", text(rows.getView(3, null, list), R.id.tv_remark_user_name));
    }
}
