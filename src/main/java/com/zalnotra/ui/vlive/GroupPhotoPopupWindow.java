/*
 * Runs a classroom group-photo popup as a single shared instance. The user sees a countdown, can
 * decline or join, and on joining gets a live camera preview. A tapped frame is captured, saved to
 * the media store and uploaded over HTTP, and each step is announced to the room's super users.
 * Call setActivity and setData before showPopupWindow, because the countdown is built from time
 * when the view is first created and the join and upload requests carry photoId. The frame
 * listener writes userBitmap and the upload path reads it. dismiss releases the view, popup, EGL
 * context and timer, so the next show rebuilds all of them.
 */
package com.zalnotra.ui.vlive;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.classroomsdk.Config;
import com.classroomsdk.http.HttpHelp;
import com.classroomsdk.http.ResponseCallBack;
import com.classroomsdk.thirdpartysource.http.RequestParams;
import com.classroomsdk.thirdpartysource.lang3.StringUtils;
import com.zalnotra.R;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomVariable;
import com.zalnotra.toolcase.answer.AnswerPopupWindow;
import com.zalnotra.toolcase.toolsmenu.SmallToolsType;
import com.zalnotra.toolcase.toolsmenu.ToolsPopupWindow;
import com.zalnotra.tools.PersonInfo_ImageUtils;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.holder.TkSurfaceViewRenderer;
import com.zalnotra.ui.holder.TkVideoRelativeLayout;
import com.talkcloud.room.TKRoomManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.tkwebrtc.EglBase;
import org.tkwebrtc.EglRenderer;

public class GroupPhotoPopupWindow implements android.view.View.OnClickListener {
    /**
     * Volatile so that the double-checked creation in getInstance never lets another thread see a
     * reference to a half-built object.
     */
    private static volatile GroupPhotoPopupWindow instance;
    private PopupWindow popupWindow;
    private Activity mActivity;
    private TextView tv_down_desc, tv_cancel, tv_confirm, tv_start, tv_reset, tv_unload;
    private ImageView iv_add_photo;
    private TkVideoRelativeLayout rlyt_video;
    private TkSurfaceViewRenderer surface_view;
    private EglBase eglBase;
    private LinearLayout llyt_content_select, llyt_content_reset;
    private View contentView;
    private CountDownTimer countDownTimer;
    private int time = 0;
    private String photoId;
    private EglRenderer.FrameListener listener;
    private Bitmap userBitmap;
    private boolean isFrontCamera;

    /**
     * Refuses to build a second object while the static reference is set, so getInstance stays the
     * only way to obtain one.
     */
    private GroupPhotoPopupWindow() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * Checks once without the lock for speed and again inside it, so two threads racing on first
     * use still create only one object.
     */
    public static GroupPhotoPopupWindow getInstance() {
        if (instance == null) {
            synchronized (AnswerPopupWindow.class) {
                if (instance == null) {
                    instance = new GroupPhotoPopupWindow();
                }
            }
        }
        return instance;
    }

    /**
     * Only drops the static reference, and the next getInstance builds a fresh object. It neither
     * dismisses a showing popup nor releases the camera preview.
     */
    public void resetInstance() {
        instance = null;
    }

    /**
     * Must run before showPopupWindow. The activity is used for inflation, permission checks and
     * strings, and isFrontCamera is passed to every startVideoTest call.
     */
    public void setActivity(Activity activity, boolean isFrontCamera) {
        this.mActivity = activity;
        this.isFrontCamera = isFrontCamera;
    }

    /**
     * Runs only when contentView is null, that is on first show or after dismiss. It inflates the
     * pad or phone layout, creates a new EGL context for the preview surface, sizes the video area
     * to the room's aspect ratio, and builds the timer and popup.
     */
    private void initWindowView() {
        if (Tools.isPad(mActivity)) {
            contentView = LayoutInflater.from(mActivity).inflate(R.layout.tk_layout_tools_group_photo,
                    null);
        } else {
            contentView = LayoutInflater.from(mActivity).inflate(R.layout.tk_layout_tools_group_photo_phone,
                    null);
        }

        tv_down_desc = contentView.findViewById(R.id.tv_down_desc);
        iv_add_photo = contentView.findViewById(R.id.iv_add_photo);
        tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_confirm = contentView.findViewById(R.id.tv_confirm);
        rlyt_video = contentView.findViewById(R.id.rlyt_video);
        tv_start = contentView.findViewById(R.id.tv_start);
        tv_reset = contentView.findViewById(R.id.tv_reset);
        tv_unload = contentView.findViewById(R.id.tv_unload);
        llyt_content_select = contentView.findViewById(R.id.llyt_content_select);
        llyt_content_reset = contentView.findViewById(R.id.llyt_content_reset);
        surface_view = contentView.findViewById(R.id.surface_view);
        // The context created here is released in dismiss. Because dismiss also nulls contentView,
        // each rebuild gets its own context.
        eglBase = EglBase.create();
        surface_view.init(eglBase.getEglBaseContext(), null);
        // 让sv显示在最顶层
        surface_view.setZOrderMediaOverlay(true);
        // Placing the surface on top keeps the camera preview visible above the popup's own window
        // content.
        surface_view.setZOrderOnTop(true);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_start.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_unload.setOnClickListener(this);

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlyt_video.getLayoutParams();
        // Cross-multiplies to test the room ratio without division. For 4:3, 4*3 == 3*4 gives 12
        // == 12, and for 16:9 the next test gives 16*9 == 9*16. Any other ratio keeps the image
        // set in the layout.
        if (RoomInfo.getInstance().getWid_ratio() * 3 == RoomInfo.getInstance().getHid_ratio() * 4) {
            iv_add_photo.setImageResource(R.drawable.tk_group_photo_4_3);
        } else if (RoomInfo.getInstance().getWid_ratio() * 9 == RoomInfo.getInstance().getHid_ratio() * 16) {
            iv_add_photo.setImageResource(R.drawable.tk_group_photo);
        }

        if (Tools.isPad(mActivity)) {
            // On a pad only the height changes. For a 2048-wide screen at 16:9, 520*2048/1024 =
            // 1040, minus 150 is 890, and 890*9/16 gives 500 in integer maths.
            linearParams.height = ((520 * ScreenScale.getScreenWidth() / 1024) - 150) * RoomInfo.getInstance().getHid_ratio() / RoomInfo.getInstance().getWid_ratio();
        } else {
            // On a phone the height scales with screen height and the width follows the ratio. For
            // a 1080-high screen, 330*1080/768 = 464, and 464*16/9 truncates to 824.
            linearParams.height = (330 * ScreenScale.getScreenHeight()) / 768;
            linearParams.width = (linearParams.height * RoomInfo.getInstance().getWid_ratio())
                    / RoomInfo.getInstance().getHid_ratio();
        }

        rlyt_video.setLayoutParams(linearParams);

        // The length is read from time now, so a setData call made after the view exists has no
        // effect until dismiss forces a rebuild. With time still 0 the timer has no length and
        // finishes, dismissing the popup, as soon as it starts.
        countDownTimer = new CountDownTimer((time * 1000), 1000) {
            @Override
            public void onTick(long sec) {
                // Integer division truncates, so 9999 ms remaining shows as 9.
                tv_down_desc.setText(mActivity.getString(R.string.tk_countdown_s,
                        String.valueOf((sec / 1000))));
            }

            @Override
            public void onFinish() {
                // When the countdown runs out the whole tool is torn down, whatever step the user
                // is on.
                dismiss();
            }
        };

        contentView.measure(0, 0);
        /* Popwindow显示区域 */
        if (popupWindow == null) {
            // Reused when it already exists, but dismiss nulls it, so in practice a new popup is
            // made after each dismiss.
            popupWindow = new PopupWindow(mActivity);
        }
        popupWindow.setContentView(contentView);
        // The width is 620/1024 of the screen width, for example 1240 px on a 2048-wide screen.
        popupWindow.setWidth((620 * ScreenScale.getScreenWidth() / 1024));
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        contentView.setTag(1);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any dismissal of the popup, including from dismiss() or the countdown, resets
                // the tools menu entry of type answer.
                ToolsPopupWindow.getInstance().setSmallToolReset(SmallToolsType.answer);
            }
        });
    }

    /**
     * Does nothing unless the popup is showing. It switches to the live preview and prepares a
     * listener that keeps the latest rendered frame in userBitmap. The listener is attached to the
     * surface only when the start button is tapped.
     */
    public void setJoinClick() {
        if (popupWindow != null && popupWindow.isShowing()) {
            llyt_content_select.setVisibility(View.GONE);
            tv_start.setVisibility(View.VISIBLE);
            iv_add_photo.setVisibility(View.GONE);
            surface_view.setVisibility(View.VISIBLE);
            TKRoomManager.getInstance().startVideoTest(isFrontCamera, surface_view);
            listener = new EglRenderer.FrameListener() {
                @Override
                public void onFrame(Bitmap bitmap) {
                    userBitmap = bitmap;
                }
            };

            // The missing permissions are asked for in one request, code 101.
            List<String> missing = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(mActivity,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                missing.add(Manifest.permission.CAMERA);
            }
            if (ContextCompat.checkSelfPermission(mActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!missing.isEmpty()) {
                // 没有权限申请权限
                ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), 101);
            }
        }
    }

    /**
     * Cancel publishes unjoin and closes. Confirm posts a join request without a file, whose
     * success callback therefore does nothing, then publishes join and opens the preview.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            setJoinMsg(false);
            dismiss();
        } else if (id == R.id.tv_confirm) {
            joinGroupPhoto(null);
            setJoinMsg(true);
            setJoinClick();
        } else if (id == R.id.tv_start) {
            // Only one permission is requested per tap, and the tap returns without capturing. The
            // user has to tap start again once the permission is granted.
            if (ContextCompat.checkSelfPermission(mActivity,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // 没有权限申请权限
                ActivityCompat.requestPermissions(mActivity,
                        new String[]{Manifest.permission.CAMERA},
                        101);
                return;
            }
            if (ContextCompat.checkSelfPermission(mActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 没有权限申请权限
                ActivityCompat.requestPermissions(mActivity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        101);
                return;
            }
            // A scale of 1.0 asks the renderer for frames at full size.
            surface_view.addFrameListener(listener, 1.0f);
            // Show the captured frame and stop the preview after a short delay
            new Handler().postDelayed(new Runnable() {
                // The delay gives the renderer time to deliver a frame. If none has arrived,
                // userBitmap keeps whatever it held before, possibly null, and the placeholder
                // image stays.
                public void run() {
                    tv_start.setVisibility(View.GONE);
                    llyt_content_reset.setVisibility(View.VISIBLE);
                    iv_add_photo.setVisibility(View.VISIBLE);
                    surface_view.setVisibility(View.GONE);
                    if (userBitmap != null) {
                        iv_add_photo.setImageBitmap(userBitmap);
                    }
                    // Stopping the preview and detaching the listener here means tv_reset must
                    // start the preview and build a new listener before another capture.
                    TKRoomManager.getInstance().stopVideoTest();
                    surface_view.removeFrameListener(listener);
                    listener = null;
                }
            }, 100);
        } else if (id == R.id.tv_reset) {
            // Returns to the live preview with a fresh listener, which is attached again on the
            // next start tap.
            llyt_content_reset.setVisibility(View.GONE);
            tv_start.setVisibility(View.VISIBLE);
            iv_add_photo.setVisibility(View.GONE);
            surface_view.setVisibility(View.VISIBLE);
            TKRoomManager.getInstance().startVideoTest(isFrontCamera, surface_view);
            listener = new EglRenderer.FrameListener() {
                @Override
                public void onFrame(Bitmap bitmap) {
                    userBitmap = bitmap;
                }
            };
        } else if (id == R.id.tv_unload) {
            // Any failure here, including a null returned by insertImage, ends in the outer
            // catch, which tells the user that nothing was uploaded.
            try {
                // insertImage saves userBitmap to the media store under a timestamp title and
                // returns its URI as a string. That string is then turned back into a file path so
                // the upload can attach it as a file.
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(mActivity.getContentResolver(),
                        userBitmap, String.valueOf(System.currentTimeMillis()), null));
                if (!TextUtils.isEmpty(uri.toString())) {
                    try {
                        String ImagePath =
                                PersonInfo_ImageUtils.getRealFilePath(mActivity, PersonInfo_ImageUtils.getFileUri(uri, mActivity));
                        TKRoomManager.getInstance().getRoomProperties().getString("serial");
                        joinGroupPhoto(new File(ImagePath));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                TKToast.customToast(mActivity, mActivity.getString(R.string.tk_group_photo_upload_img_fail));
            }
        }
    }

    public void joinGroupPhoto(final File file) {
        // The URL is built from the room's host and port, giving Config.REQUEST_HEADERS + host +
        // ":" + port + "/ClientAPI/joinGroupPhoto".
        final String url = Config.REQUEST_HEADERS + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/joinGroupPhoto";
        RequestParams params = new RequestParams();
        params.add("serial", RoomInfo.getInstance().getSerial());
        params.add("companyid", RoomInfo.getInstance().getCompanyid());
        params.add("userid", TKRoomManager.getInstance().getMySelf().getPeerId());
        params.add("role", String.valueOf(TKRoomManager.getInstance().getMySelf().getRole()));
        params.add("nickname", TKRoomManager.getInstance().getMySelf().getNickName());
        // photoId comes from setData and is null until it has been called.
        params.add("group_photo_id", photoId);
        // If the file cannot be opened, the user is told and nothing is sent.
        if (file != null) {
            try {
                params.put("group_photo_filedata", file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                TKToast.customToast(mActivity, mActivity.getString(R.string.tk_group_photo_upload_img_fail));
                return;
            }
        }
        // One endpoint serves both calls. A null file means a join, and a non-null file means the
        // photo upload.
        HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
            @Override
            public void success(int code, JSONObject response) {
                response.optInt("code");
                // The upload counts as done only when the response carries a non-empty filepath.
                // Then the uploaded message is published, a success toast is shown and the tool is
                // dismissed. Otherwise the popup stays open.
                if (file != null) {
                    String group_photo_id = response.optString("group_photo_id");
                    String filepath = response.optString("filepath");
                    if (StringUtils.isNotEmpty(filepath)) {
                        setuploadMsg(group_photo_id, filepath);
                        TKToast.customToast(mActivity, mActivity.getResources().getString(R.string.tk_group_photo_upload_img_succ));
                        dismiss();
                    }
                }
            }

            @Override
            public void failure(int code, Throwable error, JSONObject response) {

            }
        });
    }

    /**
     * Publishes join or unjoin to all super users. The message id embeds the user's peer id, so
     * join, unjoin and uploaded messages from one user share that id.
     */
    private void setJoinMsg(boolean isJoin) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (isJoin) {
                jsonObject.put("action", "join");
            } else {
                jsonObject.put("action", "unjoin");
            }
            jsonObject.put("nickname", TKRoomManager.getInstance().getMySelf().getNickName());
            jsonObject.put("id", photoId);
            TKRoomManager.getInstance().pubMsg("GroupPhoto_responses", "GroupPhoto_responses_" + TKRoomManager.getInstance().getMySelf().getPeerId(), "__allSuperUsers",
                    jsonObject.toString(), true, "GroupPhoto", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The id sent here is the group_photo_id returned by the server, not the photoId passed to
     * setData.
     */
    private void setuploadMsg(String ids, String url) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "uploaded");
            jsonObject.put("url", url);
            jsonObject.put("id", ids);
            jsonObject.put("nickname", TKRoomManager.getInstance().getMySelf().getNickName());
            TKRoomManager.getInstance().pubMsg("GroupPhoto_responses", "GroupPhoto_responses_" + TKRoomManager.getInstance().getMySelf().getPeerId(), "__allSuperUsers",
                    jsonObject.toString(), true, "GroupPhoto", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the view lazily and ignores repeat calls while the popup is showing. The view is
     * built before the activity check, so a finishing activity still gets a view but no popup. The
     * countdown starts on each successful show.
     */
    public void showPopupWindow(View v) {
        if (contentView == null) {
            initWindowView();
        }
        if (popupWindow.isShowing()) {
            return;
        }

        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed() || mActivity.getWindow() == null) {
            return;
        }
        popupWindow.showAtLocation(v.getRootView(), Gravity.CENTER, 0, 0);
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * Must be called before the first show, since time is read only when initWindowView builds the
     * countdown.
     */
    public void setData(String photoId, int time) {
        this.photoId = photoId;
        this.time = time;
    }

    /**
     * Safe to call more than once, since each release is guarded by a null or showing check. It
     * always stops the camera test, even if no preview ran. Nulling contentView and popupWindow
     * forces the next showPopupWindow to rebuild the view, the EGL context and the timer.
     */
    public void dismiss() {
        if (listener != null) {
            listener = null;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        TKRoomManager.getInstance().stopVideoTest();
        if (eglBase != null) {
            // Releasing the surface before its EGL context keeps the renderer from holding a
            // context that has already been freed.
            surface_view.release();
            eglBase.release();
            eglBase = null;
        }
        contentView = null;
        popupWindow = null;
        // Also runs when dismiss is called from the timer's own onFinish, and cancelling an
        // already finished timer is harmless.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
