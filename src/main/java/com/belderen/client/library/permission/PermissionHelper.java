/*
 * Wraps the support library's runtime permission calls for both Fragment and Activity hosts.
 * hasPermissions checks the current state. requestPermissions either asks the system directly or
 * first shows a rationale dialog. The static onRequestPermissionsResult splits the system's
 * results into granted and denied groups for PermissionCallbacks. When a permission stays denied,
 * showSettingsDialog offers a jump to the app's system settings page.
 */
package com.belderen.client.library.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Desc 运行时权限：检查、申请（需要时先说明理由），以及被拒后引导到应用设置页。
 * 申请结果由页面的 onRequestPermissionsResult 交给 {@link #onRequestPermissionsResult}，
 * 再分发到 PermissionCallbacks。
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    /**
     * 权限申请结果回调
     */
    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * 是否已拥有全部权限
     */
    public static boolean hasPermissions(Context context, String... perms) {
        // Stops at the first missing permission; an empty list counts as granted.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 在 Fragment 中申请权限，系统建议说明时先显示 rationale
     */
    public static void requestPermissions(final Fragment fragment, String rationale,
                                          final int requestCode, final String... perms) {
        // One permission that needs an explanation is enough to show the rationale for the whole
        // set. For example, with three permissions where only the second returns true, the dialog
        // still covers all three.
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= fragment.shouldShowRequestPermissionRationale(perm);
        }
        if (!showRationale) {
            // When no rationale is needed, the system dialog is shown right away, and its result
            // arrives in the fragment's onRequestPermissionsResult.
            fragment.requestPermissions(perms, requestCode);
            return;
        }
        // The fragment is passed as host so that cancelling the rationale can reach its
        // PermissionCallbacks. A detached fragment has no activity, and then nothing is shown or
        // requested.
        showRationale(fragment.getActivity(), rationale, new Runnable() {
            @Override
            public void run() {
                fragment.requestPermissions(perms, requestCode);
            }
        }, fragment, requestCode, perms);
    }

    /**
     * 在 Activity 中申请权限，系统建议说明时先显示 rationale
     */
    public static void requestPermissions(final Activity activity, String rationale,
                                          final int requestCode, final String... perms) {
        boolean showRationale = false;
        for (String perm : perms) {
            // Uses the same any-permission rule as the Fragment overload, going through
            // ActivityCompat so the check also runs on older API levels.
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!showRationale) {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            return;
        }
        showRationale(activity, rationale, new Runnable() {
            @Override
            public void run() {
                ActivityCompat.requestPermissions(activity, perms, requestCode);
            }
        }, activity, requestCode, perms);
    }

    /**
     * 把申请结果分为已授予与被拒绝两组，回调给 callbacks（不是 PermissionCallbacks 时忽略）
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                  int[] grantResults, Object callbacks) {
        if (!(callbacks instanceof PermissionCallbacks)) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A missing grant result counts as denied. For example, permissions [A, B] with
            // grantResults [GRANTED] gives granted [A] and denied [B]. An empty grantResults, as
            // after an interrupted request, denies everything.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        PermissionCallbacks permissionCallbacks = (PermissionCallbacks) callbacks;
        // Granted is reported before denied, and an empty group produces no call, so a mixed
        // result triggers both callbacks in that order.
        if (!granted.isEmpty()) {
            permissionCallbacks.onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            permissionCallbacks.onPermissionsDenied(requestCode, denied);
        }
    }

    /**
     * 提示对话框，确认后打开本应用的设置页，返回时以 requestCode 回到 onActivityResult
     */
    public static void showSettingsDialog(final Fragment fragment, String rationale, String title,
                                          String positiveButton, String negativeButton,
                                          final int requestCode) {
        // Without an attached activity there is nothing to build the dialog on, so the call does
        // nothing.
        if (fragment.getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(title)
                .setMessage(rationale)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starting from the fragment routes the result to the fragment's own
                        // onActivityResult rather than the activity's.
                        fragment.startActivityForResult(appSettingsIntent(fragment.getActivity()), requestCode);
                    }
                })
                .setNegativeButton(negativeButton, null)
                .show();
    }

    /**
     * 同 showSettingsDialog，用于 Activity
     */
    public static void showSettingsDialog(final Activity activity, String rationale, String title,
                                          String positiveButton, String negativeButton,
                                          final int requestCode) {
        // Unlike the Fragment overload there is no null check here, so the activity must be
        // non-null.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(rationale)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivityForResult(appSettingsIntent(activity), requestCode);
                    }
                })
                .setNegativeButton(negativeButton, null)
                .show();
    }

    /**
     * 同 showSettingsDialog
     */
    public static void showAppSettingsDialog(Fragment fragment, String rationale, String title,
                                             String positiveButton, String negativeButton,
                                             int requestCode) {
        // Delegates unchanged; only the Fragment form exists under this name.
        showSettingsDialog(fragment, rationale, title, positiveButton, negativeButton, requestCode);
    }

    private static Intent appSettingsIntent(Context context) {
        // Opens the system details page for this package, using a package URI built from the
        // context's package name.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }

    /**
     * 说明对话框：确定后执行 request，取消视为拒绝
     */
    private static void showRationale(Context context, String rationale, final Runnable request,
                                      final Object host, final int requestCode, final String[] perms) {
        // A null context skips the dialog, so neither the request nor the denial callback runs.
        if (context == null) {
            return;
        }
        // The dialog is not cancelable, so back or outside taps cannot dismiss it. The user must
        // pick one of the two buttons, which leads to either a request or a denial callback.
        new AlertDialog.Builder(context)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling reports every requested permission as denied without asking
                        // the system.
                        if (host instanceof PermissionCallbacks) {
                            ((PermissionCallbacks) host).onPermissionsDenied(requestCode, Arrays.asList(perms));
                        }
                    }
                })
                .show();
    }
}
