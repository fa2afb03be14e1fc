package com.baijiayun.liveuibase.widgets.setting;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPBleDevice;
import com.baijiayun.livecore.ppt.PPTView;
import com.baijiayun.liveuibase.base.RouterViewModel;
import com.baijiayun.liveuibase.utils.ViewQuery;

import java.util.List;

/**
 * A page of the setting window: inflates its layout, sets it up in init from the room the window
 * hands over (routerViewModel), and lets go of what it holds in dispose.
 */
public abstract class BaseSettingFragment extends Fragment {

    /** Clicks on a switch closer together than this are refused. */
    private static final long CLICK_INTERVAL_MS = 1000;

    public RouterViewModel routerViewModel;
    protected ViewQuery $;
    private long lastClickTime;

    protected abstract int getLayoutId();

    protected abstract void dispose();

    protected void init(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        $ = new ViewQuery(view);
        init(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        dispose();
        super.onDestroyView();
    }

    private LiveRoom liveRoom() {
        return routerViewModel.liveRoom;
    }

    protected LiveRoom.PartnerConfig getPartnerConfig() {
        return liveRoom().getPartnerConfig();
    }

    protected boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    protected boolean isClassStart() {
        return liveRoom().isClassStarted();
    }

    protected boolean isTeacherOrAssistant() {
        return liveRoom().isTeacherOrAssistant();
    }

    protected LPConstants.TemplateType getTemplateType() {
        return liveRoom().getRoomInfo().templateType;
    }

    protected int getWebrtcType() {
        return liveRoom().getRoomInfo().webrtcType;
    }

    /** Whether the teacher forbids students to switch courseware pages. */
    protected boolean getStudentSwitchPPTState() {
        return liveRoom().isForbidStudentSwitchPPT();
    }

    /** The student-preview switch: checked (0) lets students switch pages, unchecked (1) forbids it. */
    protected void switchChangePPTEnable(int isChecked) {
        liveRoom().requestForbidStudentSwitchPPT(isChecked != 0);
    }

    protected void setRemarksEnable(boolean enable) {
        PPTView pptView = routerViewModel.getPptViewData().getValue();
        if (pptView != null) {
            pptView.setRemarksEnable(enable);
        }
    }

    protected boolean enableMusicMode() {
        return getPartnerConfig().liveSupportMusicMode;
    }

    protected boolean isMusicModeOn() {
        return liveRoom().getRecorder().musicModeOn;
    }

    protected void changeMusicMode(boolean on) {
        liveRoom().getRecorder().musicModeOn = on;
    }

    /** Refuses a click that follows the last accepted one too closely, showing the tip. */
    protected boolean checkClickable(String tip) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < CLICK_INTERVAL_MS) {
            showToastMessage(tip);
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** Lists the handwriting boards the room has seen; the one chosen is connected. */
    protected void showBleDialog() {
        List<LPBleDevice> devices = liveRoom().getZxybvm().getRecentBleDevices();
        String[] names = new String[devices.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = devices.get(i).getName();
        }
        new AlertDialog.Builder(requireContext())
                .setItems(names, (dialog, which) -> liveRoom().getZxybvm().connect(devices.get(which)))
                .show();
    }

    protected void showToastMessage(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
