package com.belderen.client.library.widgets.target;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Glide 下载目标：配合 {@code Glide.with(ctx).load(url).downloadOnly(target)} 使用，
 * 下载完成后把缓存文件交给 {@link #showFile(File, Transition)}。
 * 子类可覆盖 {@link #onLoadStarted(Drawable)} 与 {@link #onLoadFailed(Drawable)}（并调用 super）。
 */
public abstract class FileTarget extends CustomTarget<File> {

    /**
     * 文件已下载到 Glide 的磁盘缓存中。
     */
    public abstract void showFile(@NonNull File resource, @Nullable Transition<? super File> transition);

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        showFile(resource, transition);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // The file stays in Glide's cache; there is nothing of ours to release.
    }
}
