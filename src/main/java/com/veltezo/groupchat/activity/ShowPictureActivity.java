/*
 * Shows one chat picture at full screen width. The local file is used when present; otherwise the
 * content value is loaded as a URL through Picasso or read as a file path. The intent must carry
 * both a group id and a message id; without them the screen stops with its progress bar showing
 * and no listeners attached. Touch, click and long-click handling, the save menu and
 * PictureHandler are separate classes given this activity. onDestroy recycles only a bitmap this
 * screen decoded itself.
 */
package com.veltezo.groupchat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.FloatMath;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoUtilForTarget;
import com.veltezo.groupchat.util.CommonUtil;
import com.veltezo.groupchat.util.StorageDirs;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 展示图片界面
 */
public class ShowPictureActivity extends Activity {
    /**
     * 日志
     */
    final String logTag = ShowPictureActivity.class.getSimpleName();

    /**
     * 图片视图
     */
    ImageView imageView;

    /**
     * 进度条
     */
    ProgressBar progressBar;

    /**
     * 群组id
     */
    public static String groupIdExtra = "group_id";

    /**
     * 群组的id
     */
    private long groupId;

    /**
     * 消息id
     */
    public static String messageIdExtra = "message_id";

    /**
     * 消息的id
     */
    private long messageId;

    /**
     * 图片内容地址
     */
    public static String contentExtra = "content";

    /**
     * 图片内容地址
     */
    String contentUrl;

    /**
     * 本地图片地址
     */
    public static String localPathExtra = "local_path";

    /**
     * bitmap
     */
    Bitmap bitmap = null;
    
    /**
     * 本地得到的图片的地址
     */
    String localPath;   

    /**
     * 不移动
     */
    private final int MODE_NONE    = 0;
    
    /**
     * 拖动
     */
    private final int MODE_DRAG    = 1;
    
    /**
     * 放大缩小
     */
    private final int MODE_ZOOM    = 2;

    /**
     * touch模式
     */
    int touchMode = MODE_NONE;

    /**
     * 初始点
     */
    PointF startPoint = new PointF(); 
    
    /**
     * 中点
     */
    PointF midPoint = new PointF();   
    
    /**
     * 上一个点
     */
    PointF lastPoint = new PointF();
    
    /**
     * 当前点
     */
    PointF currentPoint = new PointF();

    /**
     * 放大的程度
     */
    float scale = 1.0f;

    /**
     * 一开始用点击比较好点
     */
    boolean firstShow = true;
    
    /**
     * 最小放大
     */
    private final float MIN_SCALE = 0.5f;

    /**
     * 最大放大
     */
    private final float MAX_SCALE = 10.0f;
    
    /**
     * 弹出菜单
     */
    PopupWindow popupMenu;

    /**
     * Handler
     */
    Handler handler = new PictureHandler(this);

    /**
     * 是否可以保存图片
     */
    boolean canSave = true;

    /**
     * 两个触点之间的距离
     */
    static float spacing(MotionEvent event) {
        // Distance between the first two pointers: pointers at (0,0) and (30,40) give 50. The
        // event must hold at least two pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    /**
     * 两个触点的中点
     */
    static void computeMidPoint(PointF point, MotionEvent event) {
        // Writes into the given point instead of returning a new one, so pointers at (10,20) and
        // (30,40) set it to (20,30).
        point.set((event.getX(0) + event.getX(1)) / 2.0F, (event.getY(0) + event.getY(1)) / 2.0F);
    }

    /**
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        // Message 1 is queued to PictureHandler before the view is cleared.
        handler.sendEmptyMessage(1);
        // The bitmap behind the view is recycled if this screen decoded it itself, then the view
        // is cleared so it no longer holds it, and the callback is dropped so the drawable keeps
        // no reference to the view.
        Drawable drawable = imageView.getDrawable();
        if (bitmap != null && drawable instanceof BitmapDrawable
                && ((BitmapDrawable) drawable).getBitmap() == bitmap) {
            ((BitmapDrawable) drawable).getBitmap().recycle();
        }
        imageView.setImageBitmap(null);
        if (drawable != null) {
            drawable.setCallback(null);
        }
        super.onDestroy();
    }

    final String buildImagePath() {
        // The name depends only on the group and message ids, so a given picture always maps to
        // the same file: the CommonUtil.getMd5 value of a string such as groupId=5;messageId=9,
        // with a .png ending, in the picture directory.
        String path = "groupId=" + groupId + ";messageId=" + messageId;
        path = CommonUtil.getMd5(path);
        return StorageDirs.getPictureDir() + "/" + path + "." + "png";
    }

    final boolean saveBitmap(Bitmap bitmap) {
        boolean isSuccess = false;
        FileOutputStream output = null;
        Logger.warn(logTag, "saveBitmap");
        String imagePath = buildImagePath();
        try {
            // FileOutputStream truncates an existing file, so saving the same picture again
            // overwrites it.
            output = new FileOutputStream(imagePath);
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            output.flush();
            output.close();
            isSuccess = true;
        } catch (FileNotFoundException e) {
            Logger.warn(logTag, "saveBitmap:FileNotFoundException:" + e.toString());
            // A failed write removes any partial file, so no broken image is left behind.
            if (new File(imagePath).exists()) {
                new File(imagePath).delete();
            }
        } catch (IOException e) {
            Logger.warn(logTag, "saveBitmap:IOException:" + e.toString());
            if (new File(imagePath).exists()) {
                new File(imagePath).delete();
            }
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The bitmap passed in is recycled on success and on failure alike, so the caller must
            // not use it afterwards.
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        return isSuccess;
    }

    final void adjustImageHeight(Bitmap bm) {
        int imageHeight = 0;
        int imageWidth = 0;
        imageWidth = bm.getWidth();
        imageHeight = bm.getHeight();
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // The height is scaled so the image fills the screen width at its own aspect ratio. A
        // 1080-pixel screen and a 400x300 bitmap give 1080*300/400 = 810. The multiplication comes
        // before the integer division, so no fraction is lost early.
        lp.height = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth() * imageHeight / imageWidth;
        imageView.setLayoutParams(lp);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_chat_image);

        imageView = (ImageView) findViewById(R.id.activity_chat_image_iv);
        progressBar = (ProgressBar) findViewById(R.id.activity_chat_image_progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // -1 marks a missing id.
        groupId = intent.getLongExtra(groupIdExtra, -1);
        messageId = intent.getLongExtra(messageIdExtra, -1);
        localPath = intent.getStringExtra(localPathExtra);
        contentUrl = intent.getStringExtra(contentExtra);
        // If either id is missing, the progress bar stays visible and no listeners or popup are
        // set up.
        if (groupId == -1 || messageId == -1) {
            return;
        }
        Logger.warn(logTag, "local path = " + localPath + "; url path = " + contentUrl);
        // A local file that exists takes priority. If decoding it returns null, the progress bar
        // stays and no other source is tried.
        if (!StringUtils.isBlank(localPath) && new File(localPath).exists()) {
            bitmap = BitmapFactory.decodeFile(localPath); 
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                progressBar.setVisibility(View.GONE);
                adjustImageHeight(bitmap);     
            }
        } else if (contentUrl.matches("^(https?://).*")) {
            // The picture is requested twice: once through the target helper with
            // ShowPictureLoadListener, and once straight into the view with PictureLoadCallback.
            PicassoUtilForTarget.saveImageCacheByTarget(this, contentUrl, new ShowPictureLoadListener(this));

            // In this branch the bitmap field stays null, so onDestroy does not recycle the image
            // Picasso placed in the view.
            Picasso.with(getApplicationContext()).load(contentUrl).into(imageView, new PictureLoadCallback(this));
        } else if (new File(contentUrl).exists()) {
            bitmap = BitmapFactory.decodeFile(contentUrl);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                progressBar.setVisibility(View.GONE);
                adjustImageHeight(bitmap);
            }
        }
        imageView.setOnTouchListener(new PictureTouchListener(this));
        imageView.setOnClickListener(new PictureCloseClickListener(this));
        imageView.setOnLongClickListener(new PictureLongClickListener(this));
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The popup is inflated with no parent, so the root's layout params are not applied; its
        // width and height are set explicitly below.
        View layout = layoutInflater.inflate(R.layout.popup_picture_menu, null);
        TextView textSend = (TextView) layout.findViewById(R.id.popup_menu_save);
        TextView textDelete = (TextView) layout.findViewById(R.id.popup_menu_cancel);
        textSend.setOnClickListener(new PictureSaveClickListener(this));
        textDelete.setOnClickListener(new PictureMenuDismissClickListener(this));
        popupMenu = new PopupWindow(layout);
        popupMenu.setAnimationStyle(R.style.PopupAnimation);  
        popupMenu.setFocusable(true); 
        popupMenu.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);  
        popupMenu.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // With a background set and outside touches allowed, a touch outside the popup dismisses
        // it.
        popupMenu.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popup));  
        popupMenu.setOutsideTouchable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity without a view consuming it closes the screen.
        this.finish();
        return super.onTouchEvent(event);
    }
}
