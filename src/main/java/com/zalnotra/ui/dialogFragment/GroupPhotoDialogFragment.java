/*
 * Shows a timed dialog in which a room participant chooses whether to join a group photo, and then
 * captures a camera frame and uploads it. Confirming posts a join request without a file and
 * publishes a "join" message; cancelling publishes "unjoin" and closes. The preview renders into
 * surface_view, and a frame listener keeps the latest frame in userBitmap. tv_start attaches that
 * listener, waits 100 ms, shows the frame and stops the preview. tv_unload saves the frame to the
 * media store and posts it as a file; a response with a filepath publishes an "uploaded" message
 * and dismisses. A countdown set through setData closes the dialog, and dismissal releases the
 * preview resources.
 */
package com.zalnotra.ui.dialogFragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.classroomsdk.Config;
import com.classroomsdk.http.HttpHelp;
import com.classroomsdk.http.ResponseCallBack;
import com.classroomsdk.thirdpartysource.http.RequestParams;
import com.classroomsdk.thirdpartysource.lang3.StringUtils;
import com.zalnotra.R;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomVariable;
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

/**
 * 合影弹窗
 */
public class GroupPhotoDialogFragment extends BaseFragmentDialog {

    private View contentView;
    private Activity mActivity;
    private TextView tv_cancel, tv_confirm, tv_down_desc;
    private LinearLayout llyt_content_select, llyt_content_reset;
    private TextView tv_start, tv_reset, tv_unload;
    private TkVideoRelativeLayout rlyt_video;
    private TkSurfaceViewRenderer surface_view;
    private EglBase eglBase;
    private ImageView iv_add_photo;
    private boolean isFrontCamera;
    /**
     * Sent as group_photo_id in the join request and as the id of the join and unjoin messages;
     * set through setData before the dialog is shown.
     */
    private String photoId;
    /**
     * Countdown length in seconds, converted to milliseconds in initView, so it must be set before
     * the view is built; a value of 0 makes the timer finish at once.
     */
    private int time = 0;
    private CountDownTimer countDownTimer;
    private EglRenderer.FrameListener listener;
    /**
     * Latest frame delivered by the frame listener; it is shown after a capture and is the bitmap
     * tv_unload saves.
     */
    private Bitmap userBitmap;
    /**
     * Records a setJoinClick call made before the views exist; initView replays it 300 ms later
     * and then clears it.
     */
    private boolean isShow;

    @SuppressLint("StaticFieldLeak")
    private static volatile GroupPhotoDialogFragment instance;

    /**
     * Must be called before the view is built, because getLayoutResId and initView read mActivity;
     * isFrontCamera is the camera side restored on dismiss.
     */
    public void setActivity(Activity mActivity, boolean isFrontCamera) {
        this.mActivity = mActivity;
        this.isFrontCamera = isFrontCamera;
    }

    /**
     * Switches the dialog from the join choice to the live preview step; before initView has run
     * it only sets isShow so the switch happens later.
     */
    public void setJoinClick() {
        if (contentView == null) {
            isShow = true;
            return;
        }
		llyt_content_select.setVisibility(View.GONE);
		tv_start.setVisibility(View.VISIBLE);
        iv_add_photo.setVisibility(View.GONE);
        surface_view.setVisibility(View.VISIBLE);
        TKRoomManager.getInstance().startVideoTest(true, surface_view);
        // The new listener replaces any earlier one, but it is attached to the renderer only when
        // tv_start is pressed.
        listener = new EglRenderer.FrameListener() {
            @Override
            public void onFrame(Bitmap bitmap) {
                userBitmap = bitmap;
            }
        };
        // Collects whichever of camera and storage permission is missing and requests both
        // together with request code 101; tv_start checks again before it captures.
        List<String> missing = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.CAMERA);
        }

        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), 101);
        }
    }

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
            // The two permissions are checked one at a time, returning after each request, so a
            // capture starts only when both are granted.
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity,
                        new String[]{Manifest.permission.CAMERA},
                        101);
                return;
            }
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        101);
                return;
            }
            // A scale of 1f asks the renderer for frames at full size.
            surface_view.addFrameListener(listener, 1f);
            //启动延迟一点
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
					// Runs 100 ms after the listener is attached so a frame can arrive; if none
					// has, userBitmap may still be null and the image view keeps its current
					// image.
					tv_start.setVisibility(View.GONE);
                    llyt_content_reset.setVisibility(View.VISIBLE);
                    iv_add_photo.setVisibility(View.VISIBLE);
                    surface_view.setVisibility(View.GONE);
                    if (userBitmap != null) {
                        iv_add_photo.setImageBitmap(userBitmap);
                    }
                    TKRoomManager.getInstance().stopVideoTest();
                    // The listener is detached and dropped here; tv_reset builds a new one for the
                    // next capture.
                    surface_view.removeFrameListener(listener);
                    listener = null;
                }
            }, 100);
        } else if (id == R.id.tv_reset) {
            // Returns to the live preview; userBitmap keeps the old frame until a new capture
            // replaces it.
            llyt_content_reset.setVisibility(View.GONE);
			tv_start.setVisibility(View.VISIBLE);
            iv_add_photo.setVisibility(View.GONE);
            surface_view.setVisibility(View.VISIBLE);
            TKRoomManager.getInstance().startVideoTest(true, surface_view);
            listener = new EglRenderer.FrameListener() {
                @Override
                public void onFrame(Bitmap bitmap) {
                    userBitmap = bitmap;
                }
            };
        } else if (id == R.id.tv_unload) {
            Uri uri;
            try {
                // A null result from insertImage makes Uri.parse throw, so it ends in the failure
                // toast like any other exception in this block.
                uri = Uri.parse(MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), userBitmap, String.valueOf(System.currentTimeMillis()), null));
                if (!TextUtils.isEmpty(uri.toString())) {
                    try {
                        // Turns the content URI into a file path so the saved image can be posted
                        // as a multipart file.
                        String fileName = PersonInfo_ImageUtils.getRealFilePath(mActivity, PersonInfo_ImageUtils.getFileUri(uri, mActivity));
                        TKRoomManager.getInstance().getRoomProperties().getString("serial");
                        joinGroupPhoto(new File(fileName));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                TKToast.customToast(mActivity, mActivity.getString(R.string.tk_group_photo_upload_img_fail));
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        // Tablets and phones use different layouts; both are expected to contain every view id
        // that initView looks up.
        if (Tools.isPad(mActivity)) {
            return R.layout.tk_layout_tools_group_photo;
        } else {
            return R.layout.tk_layout_tools_group_photo_phone;
        }
    }

    public void setData(String photoId, int time) {
        this.photoId = photoId;
        this.time = time;
    }

    @Override
    protected void initView(View contentView) {
        this.contentView = contentView;
        tv_down_desc = contentView.findViewById(R.id.tv_down_desc);
        iv_add_photo = this.contentView.findViewById(R.id.iv_add_photo);
        tv_cancel = this.contentView.findViewById(R.id.tv_cancel);
        tv_confirm = this.contentView.findViewById(R.id.tv_confirm);
		rlyt_video = this.contentView.findViewById(R.id.rlyt_video);
        tv_start = this.contentView.findViewById(R.id.tv_start);
        tv_reset = this.contentView.findViewById(R.id.tv_reset);
        tv_unload = this.contentView.findViewById(R.id.tv_unload);
		llyt_content_select = this.contentView.findViewById(R.id.llyt_content_select);
        llyt_content_reset = this.contentView.findViewById(R.id.llyt_content_reset);

        surface_view = this.contentView.findViewById(R.id.surface_view);

        // The renderer gets its own new EGL context, both released on dismiss. Z-order on top
        // keeps the preview surface visible above the dialog window.
        eglBase = EglBase.create();
        surface_view.init(eglBase.getEglBaseContext(), null);
        surface_view.setZOrderMediaOverlay(true);
        surface_view.setZOrderOnTop(true);


        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_start.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_unload.setOnClickListener(this);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlyt_video.getLayoutParams();
		// Integer cross-multiplication tests the room ratio: wid 4 and hid 3 gives 12 == 12 (4:3);
		// wid 16 and hid 9 gives 144 == 144 (16:9). Any other ratio keeps the image set in the
		// layout.
		if(RoomInfo.getInstance().getWid_ratio() * 3 == RoomInfo.getInstance().getHid_ratio() * 4){
            iv_add_photo.setImageResource(R.drawable.tk_group_photo_4_3);

        }else if(RoomInfo.getInstance().getWid_ratio() * 9 == RoomInfo.getInstance().getHid_ratio() * 16){
            iv_add_photo.setImageResource(R.drawable.tk_group_photo);
        }
        if (Tools.isPad(mActivity)) {
            // On tablets only the height changes: a screen 2048 wide gives 2048*520/1024 = 1040,
            // minus 150 = 890, and at 4:3 this becomes 890*3/4 = 667 after integer division.
            params.height = (ScreenScale.getScreenWidth() * 520 / 1024 - 150) * RoomInfo.getInstance().getHid_ratio() / RoomInfo.getInstance().getWid_ratio();
        } else {
            // On phones the height is 330/768 of the screen height and the width follows the
            // ratio: a height of 1080 gives 464, and at 16:9 the width is 464*16/9 = 824.
            params.height = ScreenScale.getScreenHeight() * 330 / 768;
            params.width = params.height * RoomInfo.getInstance().getWid_ratio() / RoomInfo.getInstance().getHid_ratio();
        }
        rlyt_video.setLayoutParams(params);

        // Ticks once per second; integer division floors the display, so 59,900 ms left shows 59.
        countDownTimer = new CountDownTimer(time * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tv_down_desc.setText(mActivity.getString(R.string.tk_countdown_s, String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // Dismissing after the fragment state is saved would throw, so in that case the
                // timer ends without closing the dialog.
                if (getFragmentManager() != null && getFragmentManager().isStateSaved()) {
                    return;
                }
                // Closes only while the dialog is visible and the activity is still alive.
                if (isVisible() && mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing()){
					dismiss();
				}
            }
        };
        countDownTimer.start();

        if (isShow) {
			// The 300 ms delay lets the surface attach before the preview starts.
			surface_view.postDelayed(new Runnable() {
				@Override
				public void run() {
					setJoinClick();
				}
			}, 300);
        }

        // Cleared so a later rebuild of the view does not switch to the preview again.
        isShow = false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes the window transparent with no dim, sized to 620/1024 of the screen width, for
        // example 1240 px on a screen 2048 wide.
        Window window = getDialog().getWindow();
        // A touch outside does not close the dialog, so the user has to pick cancel or confirm, or
        // wait for the countdown.
        getDialog().setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0;
        params.width = ScreenScale.getScreenWidth() * 620 / 1024;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    protected void resolveBundle(Bundle bundle) {

    }

    @Override
    protected void initData() {

        // On every dismissal the preview is stopped, the renderer and its EGL context released and
        // the camera goes back to the side passed to setActivity. The timer is cancelled so
        // onFinish cannot fire on a closed dialog.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                TKRoomManager.getInstance().stopVideoTest();
                TKRoomManager.getInstance().selectCameraPosition(isFrontCamera);
                surface_view.release();
                eglBase.release();
                if (listener != null) {
                    listener = null;
                }

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        });

    }

    /**
     * 提交合影照
     */
    public void joinGroupPhoto(final File file) {
        // The endpoint is built from the configured request prefix and the room's host and port.
        String httpUrl = Config.REQUEST_HEADERS + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/joinGroupPhoto";
        RequestParams params = new RequestParams();
        params.add("serial", RoomInfo.getInstance().getSerial());
        params.add("companyid", RoomInfo.getInstance().getCompanyid());
        params.add("userid", TKRoomManager.getInstance().getMySelf().getPeerId());
        params.add("role", String.valueOf(TKRoomManager.getInstance().getMySelf().getRole()));
        params.add("nickname", TKRoomManager.getInstance().getMySelf().getNickName());
        params.add("group_photo_id", photoId);
        // The file is attached only for an upload; if it cannot be opened, a toast is shown and no
        // request is sent.
        if (file != null) {
            try {
                params.put("group_photo_filedata", file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                TKToast.customToast(mActivity, mActivity.getString(R.string.tk_group_photo_upload_img_fail));
                return;
            }
        }
        HttpHelp.getInstance().post(httpUrl, params, new ResponseCallBack() {
            @Override
            public void success(int code, JSONObject response) {
                response.optInt("code");

                // Only upload responses are handled; if filepath is empty, no message or toast
                // follows and the dialog stays open.
                if(file != null){
                    String group_photo_id = response.optString("group_photo_id");
                    String filepath = response.optString("filepath");
                    if(StringUtils.isNotEmpty(filepath)){
                        setuploadMsg(group_photo_id,filepath);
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
     * 参与合影照的人发消息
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
                    TKRoomManager.getInstance().pubMsg("GroupPhoto_responses", "GroupPhoto_responses_" + TKRoomManager.getInstance().getMySelf().getPeerId(), "__allSuperUsers", jsonObject.toString(), true, "GroupPhoto", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 参与合影照的人——上传状态 发消息
     */
    private void setuploadMsg(String group_photo_id,String group_photo_fileurl){
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("action", "uploaded");
            jsonObject.put("url", group_photo_fileurl);
            jsonObject.put("id", group_photo_id);
            jsonObject.put("nickname", TKRoomManager.getInstance().getMySelf().getNickName());


            TKRoomManager.getInstance().pubMsg("GroupPhoto_responses", "GroupPhoto_responses_" + TKRoomManager.getInstance().getMySelf().getPeerId(), "__allSuperUsers", jsonObject.toString(), true, "GroupPhoto", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showDialog(FragmentManager manager, Bundle args, String tag) {
        super.showDialog(manager, args, tag);

    }
}
